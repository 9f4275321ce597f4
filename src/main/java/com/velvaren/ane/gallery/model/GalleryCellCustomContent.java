/*
 * Builds the custom content of a gallery cell from an ActionScript object. The content is either a
 * supplementary button or an image, and the image is a decoded bitmap, a remote source string kept
 * for later loading, or a local overlay drawable looked up through the controller. fromFREObject
 * is the only way to create an instance. It returns null unless one of button, image source or
 * image ends up set. Position and size are read only for a result that passes that check.
 */
package com.velvaren.ane.gallery.model;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.adobe.fre.FREASErrorException;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FRENoSuchNameException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.velvaren.ane.gallery.NativeGalleryController;
import com.velvaren.ane.gallery.utils.FREObjectUtils;

public class
GalleryCellCustomContent
{
    /**
     * In any result from fromFREObject exactly one of mImageSource, mImage and mButton is
     * non-null.
     */
    private String                       mImageSource = null;
    private Drawable                     mImage;
    private GallerySupplementaryButtonData mButton;
    private float                        mHeight = 0f;
    private float                        mWidth = 0f;
    private float                        mY = 0f;
    private float                        mX = 0f;


    /**
     * Private so that every instance comes from fromFREObject and passes its validity check.
     */
    private GalleryCellCustomContent()
    {
    }


    public static GalleryCellCustomContent fromFREObject(FREObject freContent, NativeGalleryController controller) throws FREASErrorException, FREInvalidObjectException, FREWrongThreadException, FRENoSuchNameException, FRETypeMismatchException
    {
        GalleryCellCustomContent result = null;
        if (freContent != null) {
            // All three flags are read first. The button takes priority, so when hasButton is true
            // any image settings are ignored.
            boolean hasButton = FREObjectUtils.getBooleanProperty(freContent, "hasButton");
            boolean hasImage = FREObjectUtils.getBooleanProperty(freContent, "hasImage");
            boolean hasBitmapData = FREObjectUtils.getBooleanProperty(freContent, "hasBitmapData");

            result = new GalleryCellCustomContent();

            if (hasButton) {
                FREObject freButton = freContent.getProperty("button");
                result.mButton = GallerySupplementaryButtonData.fromFREObject(freButton, controller.getExtensionContext());
            } else if (hasImage) {
                if (hasBitmapData) {
                    Bitmap bmp = FREObjectUtils.getImageProperty(freContent, "image");
                    // A null bitmap aborts at once with null, before position and size are read.
                    if (bmp == null) return null;  // invalidate the whole custom content
                    result.mImage = new BitmapDrawable(
                        controller.getExtensionContext().getActivity().getResources(),
                        bmp
                    );
                } else {
                    String source = FREObjectUtils.getStringProperty(freContent, "image");
                    // Any string that starts with "http", which covers https addresses too, is
                    // kept unresolved for later loading. Any other string is resolved now through
                    // controller.getOverlay, and a null from that is caught by the check below.
                    if (source.indexOf("http") == 0) { result.mImageSource = source; }
                    else {
                        // File is a local resource on app.
                        result.mImage = controller.getOverlay(source);
                    }
                }
            }
            // This also rejects the case where hasButton and hasImage are both false, and a button
            // whose parser returned null.
            if (result.mButton == null && result.mImageSource == null && result.mImage == null) {
                // one of button, image source or image must be set.
                result = null;
            } else {
                // Position and size are copied as given; no unit conversion happens here.
                result.mX = FREObjectUtils.getFloatProperty(freContent, "x");
                result.mY = FREObjectUtils.getFloatProperty(freContent, "y");
                result.mWidth = FREObjectUtils.getFloatProperty(freContent, "width");
                result.mHeight = FREObjectUtils.getFloatProperty(freContent, "height");
            }
        }

        return result;
    }


    public String getImageSource()
    {
        return this.mImageSource;
    }


    public float getX()
    {
        return this.mX;
    }


    public float getY()
    {
        return this.mY;
    }


    public float getWidth()
    {
        return this.mWidth;
    }


    public float getHeight()
    {
        return this.mHeight;
    }


    public Drawable getImage() {
        return this.mImage;
    }


    public GallerySupplementaryButtonData getButton() {
        return this.mButton;
    }
}
