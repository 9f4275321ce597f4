/*
 * Receives a key, an AIR BitmapData and an optional rectangle from ActionScript, turns them into a
 * GalleryBackgroundImageData and hands it to the context's active controller through
 * addCellImageBackground. It always returns null to the caller. Wrong-thread and invalid-object
 * failures are printed and swallowed, so nothing is added in that case.
 */
package com.velvaren.ane.gallery.functions;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.adobe.fre.FREBitmapData;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.velvaren.ane.gallery.NativeGalleryExtensionContext;
import com.velvaren.ane.gallery.model.GalleryBackgroundImageData;
import com.velvaren.ane.gallery.utils.BitmapDataUtils;
import com.velvaren.ane.gallery.utils.FREObjectUtils;

public class AddCellImageBackgroundFunction implements FREFunction {

    public FREObject call(FREContext context, FREObject[] args) {
        String key = FREObjectUtils.getString(args[0]);
        FREBitmapData bmpData = (FREBitmapData) args[1];
        FREObject rectFREObject = args[2];
        Bitmap bmp;
        Rect rect = null;

        try {
            bmp = BitmapDataUtils.getBitmap(bmpData);

            // A null third argument leaves rect null, and that null is passed on as is. Each
            // property is cast to int, which truncates toward zero; x 10.7 and width 20.9 give
            // left 10 and right 30.
            if (rectFREObject != null) {
                int x = (int) FREObjectUtils.getFloatProperty(rectFREObject, "x");
                int y = (int) FREObjectUtils.getFloatProperty(rectFREObject, "y");
                int w = (int) FREObjectUtils.getFloatProperty(rectFREObject, "width");
                int h = (int) FREObjectUtils.getFloatProperty(rectFREObject, "height");
                rect = new Rect(x, y, x + w, y + h);
            }

            GalleryBackgroundImageData data = new GalleryBackgroundImageData(key, bmp, rect, context.getActivity().getResources());
            ((NativeGalleryExtensionContext) context).getActiveController().addCellImageBackground(data);
        } catch (FREWrongThreadException e) {
            e.printStackTrace();
        } catch (FREInvalidObjectException e) {
            e.printStackTrace();
        }

        return null;
    }
}
