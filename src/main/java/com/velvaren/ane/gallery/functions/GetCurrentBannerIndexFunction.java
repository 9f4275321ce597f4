/*
 * Reads the current banner index from the grid controller and wraps it as an ActionScript int. If
 * FREWrongThreadException is thrown, the error is printed and null is returned instead of a
 * number.
 */
package com.velvaren.ane.gallery.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.velvaren.ane.gallery.NativeGalleryExtensionContext;

public class GetCurrentBannerIndexFunction implements FREFunction {

    public FREObject call(FREContext context, FREObject[] args) {
        FREObject pos = null;
        try {
            int bannerIndex = ((NativeGalleryExtensionContext) context).getGridController().getCurrentBannerIndex();
            pos = FREObject.newObject(bannerIndex);
        } catch (FREWrongThreadException e) {
            e.printStackTrace();
        }

        return pos;
    }
}
