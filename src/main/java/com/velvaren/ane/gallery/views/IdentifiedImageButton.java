/*
 * An ImageButton that stores a string identifier through IIdentifiedButton, so touch handlers can
 * tell which button fired; the identifier is null until set.
 */
package com.velvaren.ane.gallery.views;

import android.content.Context;
import android.widget.ImageButton;

/**
 * Image-only button that carries a string identifier, like IdentifiedButton.
 */
public class IdentifiedImageButton extends ImageButton implements IIdentifiedButton {

    private String identifier;

    public IdentifiedImageButton(Context context) {
        super(context);
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
}
