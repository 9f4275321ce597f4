/*
 * Settings for one background layer of a cell: source, rotation, translation, a full-cover flag
 * and an inside-padding flag. They are set once by the constructor and read through getters. The
 * fields are package-private, so code in the same package can still write them directly.
 */
package com.velvaren.ane.gallery.model;

public class GalleryCellBackgroundData
{
    String mSource = null;
    float  mRotation = 0.0f;
    float  mTranslationX = 0.0f;
    float  mTranslationY = 0.0f;
    boolean mFullCover;
    boolean mInsidePadding;


    /**
     * The argument order puts the fillCoverSpace flag between rotation and the two translation
     * values; it is stored as mFullCover and read back through isFullCover.
     */
    public
    GalleryCellBackgroundData(String source, float rotation, boolean fillCoverSpace, float x, float y, boolean insidePadding)
    {
        this.mSource = source;
        this.mRotation = rotation;
        this.mFullCover = fillCoverSpace;
        this.mTranslationX = x;
        this.mTranslationY = y;
        this.mInsidePadding = insidePadding;
    }


    public String getSource()
    {
        return this.mSource;
    }

    public float getRotation()
    {
        return this.mRotation;
    }

    public float getTranslationX()
    {
        return this.mTranslationX;
    }

    public float getTranslationY()
    {
        return this.mTranslationY;
    }

    public boolean isFullCover()
    {
        return this.mFullCover;
    }

    public boolean insidePadding()
    {
        return this.mInsidePadding;
    }
}
