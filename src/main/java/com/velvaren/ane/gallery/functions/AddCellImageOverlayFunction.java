/*
 * Converts an ActionScript BitmapData and an optional rectangle into a Drawable through
 * FREObjectUtils.getDrawableFromBitmap, then registers it with the active controller under the
 * given key. It returns null, and wrong-thread or invalid-object errors are only printed, which
 * skips the add.
 */
package com.velvaren.ane.gallery.functions;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.adobe.fre.FREBitmapData;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.velvaren.ane.gallery.NativeGalleryExtensionContext;
import com.velvaren.ane.gallery.utils.BitmapDataUtils;
import com.velvaren.ane.gallery.utils.FREObjectUtils;

public class AddCellImageOverlayFunction implements FREFunction {

    public FREObject call(FREContext context, FREObject[] args) {

        String key = FREObjectUtils.getString(args[0]);
        FREBitmapData bmpData = (FREBitmapData) args[1];
        FREObject rectFREObject = args[2];
        Bitmap bmp;

        try {
            bmp = BitmapDataUtils.getBitmap(bmpData);
            // The rectangle argument is passed on unchanged, including null, so handling it is
            // left to getDrawableFromBitmap; the same key goes both here and to
            // addCellImageOverlay.
            Drawable drawable = FREObjectUtils.getDrawableFromBitmap(context, key, bmp, rectFREObject);

            ((NativeGalleryExtensionContext) context).getActiveController().addCellImageOverlay(drawable, key);
        } catch (FREWrongThreadException e) {
            e.printStackTrace();
        } catch (FREInvalidObjectException e) {
            e.printStackTrace();
        }

        return null;
    }
}
