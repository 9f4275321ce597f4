/*
 * Content of one gallery cell: an image source, an optional label with a bold flag, and lists of
 * background and overlay layers. Everything is fixed at construction except the overlays, which
 * setOverlays can replace afterwards.
 */
package com.velvaren.ane.gallery.model;

import java.util.List;

public class
GalleryItemData
{
    private String mImageSource = null;
    private String mLabel = null;
    private List<GalleryCellBackgroundData> mBackgrounds = null;
    private List<GalleryCellOverlayData>    mOverlays = null;
    private boolean mBoldLabel = false;


    /**
     * Image-only item: the label, backgrounds and overlays are null rather than empty, and the
     * label is not bold.
     */
    public GalleryItemData(String image)
    {
        this(image, null, null, null, false );
    }


    public GalleryItemData(String image, String label, List<GalleryCellBackgroundData> backgrounds, List<GalleryCellOverlayData> overlays, boolean boldLabel)
    {
        this.mImageSource = image;
        this.mLabel = label;
        this.mBackgrounds = backgrounds;
        this.mOverlays = overlays;
        this.mBoldLabel = boldLabel;
    }


    public String getImageSource()
    {
        return this.mImageSource;
    }

    public String getLabel()
    {
        return this.mLabel;
    }


    public List<GalleryCellBackgroundData> getBackgrounds()
    {
        return this.mBackgrounds;
    }


    /**
     * Returns the stored list without copying; it may be null.
     */
    public List<GalleryCellOverlayData> getOverlays()
    {
        return this.mOverlays;
    }


    /**
     * Stores the given reference without copying, so later changes to that list show through here.
     */
    public void setOverlays(List<GalleryCellOverlayData> overlays)
    {
        this.mOverlays = overlays;
    }


    public boolean isLabelBold()
    {
        return this.mBoldLabel;
    }
}
