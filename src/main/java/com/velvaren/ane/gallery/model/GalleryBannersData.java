/*
 * Value object for a banner strip: the image sources plus the snapping, cyclical and size
 * settings. parse builds it from an ActionScript array and yields null when there is nothing to
 * show, so callers test for null rather than counting images.
 */
package com.velvaren.ane.gallery.model;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREWrongThreadException;
import com.velvaren.ane.gallery.utils.FREObjectUtils;

public class GalleryBannersData
{
    private String[] mImages;
    private boolean  mSnapToItems;
    private boolean  mCyclical;
    private int      mWidth;
    private int      mHeight;


    /**
     * Width and height arrive as doubles and are truncated toward zero by the int cast, so 120.9
     * becomes 120.
     */
    public GalleryBannersData(String[] images, boolean snapToItems, boolean cyclical, double w, double h)
    {
        this.mImages     = images;
        this.mSnapToItems = snapToItems;
        this.mCyclical = cyclical;
        this.mWidth    = (int) w;
        this.mHeight   = (int) h;
    }


    /**
     * Returns null both for a null array and for an array whose string conversion is null or
     * empty. Exceptions raised while reading the array are passed on to the caller.
     */
    public static GalleryBannersData parse(FREArray freBanners, boolean snapToItems, boolean cyclical, double w, double h) throws FREWrongThreadException, FREInvalidObjectException
    {
        GalleryBannersData bannersData  = null;

        if (freBanners != null) {
            String[] images = FREObjectUtils.getArrayOfString(freBanners);
            if (images != null && images.length != 0) {
                bannersData = new GalleryBannersData(
                        images,
                        snapToItems,
                        cyclical,
                        w,
                        h
                );
            }
        }

        return bannersData;
    }


    /**
     * Returns the stored array itself, so changes a caller makes to it show through in this
     * object.
     */
    public String[] getImages()
    {
        return this.mImages;
    }

    public boolean snapToItems()
    {
        return this.mSnapToItems;
    }

	public boolean isCyclical()
	{
		return this.mCyclical;
	}

	public int     getWidth()
	{
		return this.mWidth;
	}

	public int     getHeight()
	{
		return this.mHeight;
	}
}
