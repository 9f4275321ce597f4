/*
 * Describes an image overlay placed on a gallery cell, parsed from JSON by fromJSON. Each of x, y,
 * width and height is either an absolute number or, when that is zero or missing, a fraction of
 * the controller's cell width. Both forms can be adjusted for the cell image padding. The
 * controller supplies the dp conversion, the cell width and the padding that this calculation
 * needs.
 */
package com.velvaren.ane.gallery.model;

import com.velvaren.ane.gallery.IGalleryController;

import org.json.JSONException;
import org.json.JSONObject;

public class GalleryCellOverlayData
{
    private String  mSource = null;
    private float   mX = 0f;
    private float   mY = 0f;
    private float   mWidth = 0f;
    private float   mHeight = 0f;
    private boolean mRepeat = false;
    private float   mBorderRadius = 0f;
    private boolean mIsTappable;


    public GalleryCellOverlayData(String source, float x, float y, float width, float height, boolean repeat, float borderRadius, boolean isTappable)
    {
        this.mSource = source;
        this.mX = x;
        this.mY = y;
        this.mWidth = width;
        this.mHeight = height;
        this.mRepeat = repeat;
        this.mBorderRadius = borderRadius;
        this.mIsTappable = isTappable;
    }


    public static GalleryCellOverlayData fromJSON(JSONObject overlay, IGalleryController galleryController) throws JSONException
    {
        // source is the only required key: getString throws JSONException when it is missing,
        // while every other key falls back to a default.
        String source = overlay.getString("source");
        // Every relative value, y and height included, is a fraction of the cell width.
        float x = getPropertyPairValue(overlay, "x", "rx", galleryController);
        float y = getPropertyPairValue(overlay, "y", "ry", galleryController);
        float width = getPropertyPairValue(overlay, "w", "rw", galleryController);
        float height = getPropertyPairValue(overlay, "h", "rh", galleryController);
        boolean repeat = overlay.optBoolean("repeat", false);
        float borderRadius = getPropertyFloat(overlay, "borderRadius");
        boolean tappable = getPropertyBool(overlay, "tappable");
        return new GalleryCellOverlayData(source, x, y, width, height, repeat, borderRadius, tappable);
    }


    public String getSource() {
        return mSource;
    }


    public float getX() {
        return mX;
    }


    public float getY() {
        return mY;
    }


    public float getWidth() {
        return mWidth;
    }


    public float getHeight() {
        return mHeight;
    }


    /**
     * A non-zero absolute value always wins, so an explicit 0 falls through to the relative key.
     * With cell width 200, padding 10 and rw 0.5: without insidePadding the width is 100; with
     * insidePadding alone it is (200 - 20) * 0.5 = 90; with absolutePadding as well it is 200 *
     * 0.5 - 20 = 80. For rx 0.5 with insidePadding the result is (200 - 20) * 0.5 + 10 = 100.
     */
    private static float getPropertyPairValue(JSONObject overlay, String property, String relativeProperty, IGalleryController galleryController) throws JSONException
    {
        float result = 0f;

        // check, if inside padding must be taken into consideration
        boolean insidePadding = overlay.optBoolean("insidePadding", false);
        boolean absolutePadding = overlay.optBoolean("absolutePadding", false);

        float padding = 0f;
        boolean isPositionProperty = isPositionProperty(property);

        // The padding offset is added only to x and y, which shifts the overlay inside the padded
        // area; width and height get no offset.
        if (insidePadding && isPositionProperty) {
            padding = galleryController.getCellImagePadding();
        }

        float pixel = getPropertyFloat(overlay, property);
        if (pixel != 0f) {
            // property is an absolute number
            result = galleryController.convertToDp((int) pixel) + padding;
        } else {
            float percent = getPropertyFloat(overlay, relativeProperty);
            int cellWidth = galleryController.getCellWidth();
            float newWidth = cellWidth;

            if (!insidePadding) {
                // full scale is calculated on cell
                newWidth = cellWidth * percent;

            } else {
                // scale on image only without padding
                if (absolutePadding && !isPositionProperty) {
                    // padding is subtracted after scaling
                    newWidth = cellWidth * percent;
                    // absolutePadding only affects width and height; x and y always take the
                    // branch that subtracts before scaling.
                    newWidth -= 2 * galleryController.getCellImagePadding();
                } else {
                    // padding is subtracted before scaling
                    newWidth -= 2 * galleryController.getCellImagePadding();
                    newWidth *= percent;
                }
            }

            // Math.round yields a whole number, so every relative result is integral; for example,
            // 90.5 becomes 91.
            result = Math.round(newWidth + padding);
        }

        return result;
    }


    private static float getPropertyFloat(JSONObject overlay, String property) throws JSONException
    {
        // A missing or non-numeric value yields 0, which for paired keys means that the relative
        // key is used instead.
        return (float) overlay.optDouble(property, 0.0);
    }


    private static boolean getPropertyBool(JSONObject overlay, String property) throws JSONException
    {
        return overlay.optBoolean(property, false);
    }


    private static boolean isPositionProperty(String property)
    {
        // Only x and y count as positions; w and h are sizes.
        return property.equals("x") || property.equals("y");
    }


    public boolean repeat() {
        return this.mRepeat;
    }
    public float getBorderRadius() { return this.mBorderRadius; }
    public boolean getIsTappable() {
        return this.mIsTappable;
    }
}
