package com.velvaren.ane.gallery.views;

/**
 * A button that carries the identifier its touches are reported under.
 */
public interface IIdentifiedButton {
    String getIdentifier();

    void setIdentifier(String identifier);
}
