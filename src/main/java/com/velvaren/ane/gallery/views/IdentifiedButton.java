/*
 * Builds a tappable button from supplementary-view button data. A label yields a text button, with
 * any icon drawn to its left; an icon alone yields an image button; neither throws. Both variants
 * carry a string identifier, take the given view id, send touches to the controller, dim to half
 * opacity when disabled and scale their horizontal padding by the given factor.
 */
package com.velvaren.ane.gallery.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import com.velvaren.ane.gallery.IGalleryController;
import com.velvaren.ane.gallery.model.GallerySupplementaryButtonData;

public class IdentifiedButton  extends Button implements IIdentifiedButton {

    /**
     * Free-form string copied from the button data, separate from the view id.
     */
    private String identifier;

    public IdentifiedButton(Context context) {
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

    public static View fromData(GallerySupplementaryButtonData btnData, float scaleFactor, IGalleryController controller, int id){

        View button;
        // A label takes precedence; the icon alone is only used when there is no label.
        if(btnData.getLabel() != null) {
            IdentifiedButton txtButton = new IdentifiedButton(controller.getExtensionContext().getActivity().getApplicationContext());
            button = txtButton;
            txtButton.setId(id);
            txtButton.setIdentifier(btnData.getIdentifier());
            txtButton.setText(btnData.getLabel());
            txtButton.setEnabled(btnData.isEnabled());
            txtButton.setAlpha(btnData.isEnabled() ? 1.0f : 0.5f);
            txtButton.setPadding((int) (btnData.getPaddingLeft() * scaleFactor), 0, (int) (btnData.getPaddingRight() * scaleFactor), 0);
            txtButton.setOnTouchListener(controller);

            if (btnData.hasLabelShadow()) {
                // The 0 to 1 alpha becomes two hex digits prefixed to the masked RGB; e.g. 0.5
                // gives 127, "7F", so a black shadow becomes "#7F000000".
                int shadowAlpha = (int) (btnData.getLabelShadowAlpha() * 255.0f);
                String alphaHex = String.format("%02X", shadowAlpha & 0xFF);
                String shadowHex = String.format("%06X", (0xFFFFFF & btnData.getLabelShadowColor()));
                String shadowColor = "#" + alphaHex + shadowHex;
                txtButton.setShadowLayer(btnData.getLabelShadowRadius(), btnData.getLabelShadowOffsetX(), btnData.getLabelShadowOffsetY(), Color.parseColor(shadowColor));
            }

            // Clearing the transformation method shows the label as given rather than as the theme
            // would transform it, such as all caps.
            txtButton.setTransformationMethod(null);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                txtButton.setBackgroundDrawable(btnData.getBackground());
            } else {
                txtButton.setBackground(btnData.getBackground());
            }

            // Negative values leave the theme's text color in place.
            if (btnData.getLabelColor() >= 0) {
                // The color is masked to six hex digits, so any alpha bits above them are not
                // kept.
                String color = "#" + String.format("%06X", (0xFFFFFF & btnData.getLabelColor()));
                txtButton.setTextColor(Color.parseColor(color));
            }

            // Size is applied in sp only when positive; otherwise the default size stays.
            if (btnData.getFontSize() > 0) {
                txtButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, btnData.getFontSize());
            }

            if (btnData.isLabelBold()) {
                txtButton.setTypeface(null, Typeface.BOLD);
            }

            if (btnData.getIcon() != null) {
                txtButton.setCompoundDrawables(btnData.getIcon(), null, null, null);
                // The icon gap is 8 units, scaled like the padding.
                txtButton.setCompoundDrawablePadding((int) (8 * scaleFactor));
            }
        } else if (btnData.getIcon() != null) {
            IdentifiedImageButton imageButton = new IdentifiedImageButton(controller.getExtensionContext().getActivity().getApplicationContext());
            button = imageButton;
            imageButton.setId(id);
            imageButton.setIdentifier(btnData.getIdentifier());
            imageButton.setEnabled(btnData.isEnabled());
            imageButton.setAlpha(btnData.isEnabled() ? 1.0f : 0.5f);
            imageButton.setPadding((int) (btnData.getPaddingLeft() * scaleFactor), 0, (int) (btnData.getPaddingRight() * scaleFactor), 0);
            imageButton.setOnTouchListener(controller);
            imageButton.setImageDrawable(btnData.getIcon());

            // Without a background in the data, the image button keeps its default one.
            if (btnData.getBackground() != null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    imageButton.setBackgroundDrawable(btnData.getBackground());
                } else {
                    imageButton.setBackground(btnData.getBackground());
                }
            }
        } else {
            throw new IllegalArgumentException("Button is missing both a label and icon.");
        }
        return button;
    }
}
