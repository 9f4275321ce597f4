/*
 * Converts an ActionScript BitmapData into an Android Bitmap and sets it as the cell image
 * placeholder on the active controller, returning null.
 */
package com.velvaren.ane.gallery.functions;

import android.graphics.Bitmap;

import com.adobe.fre.FREBitmapData;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.velvaren.ane.gallery.NativeGalleryExtensionContext;
import com.velvaren.ane.gallery.utils.BitmapDataUtils;

public class SetCellImagePlaceholderFunction implements FREFunction {

    public FREObject call(FREContext context, FREObject[] args) {
        FREBitmapData bmpData = (FREBitmapData) args[0];
        Bitmap bmp;

        try {
            // Conversion and the setter share one try block, so if getBitmap throws
            // FREWrongThreadException or FREInvalidObjectException, the error is printed and
            // setCellImagePlaceholder is never called.
            bmp = BitmapDataUtils.getBitmap(bmpData);
            ((NativeGalleryExtensionContext) context).getActiveController().setCellImagePlaceholder(bmp);
        } catch (FREWrongThreadException e) {
            e.printStackTrace();
        } catch (FREInvalidObjectException e) {
            e.printStackTrace();
        }

        return null;
    }

}
