/*
 * Reads banner settings from five arguments (the banner array, the snap and cyclical flags, width
 * and height) and hands them to the grid controller's setBanners, returning null.
 */
package com.velvaren.ane.gallery.functions;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.velvaren.ane.gallery.NativeGalleryExtensionContext;
import com.velvaren.ane.gallery.utils.FREObjectUtils;

public class SetBannersFunction implements FREFunction {

    public FREObject call(FREContext context, FREObject[] args) {
        // A null first argument is passed on as a null array. Only the setBanners call is guarded,
        // so its exceptions are printed and swallowed, while errors in reading the arguments are
        // not caught.
        FREArray banners = (args[0] == null) ? null : (FREArray) args[0];
        boolean bannersSnap = FREObjectUtils.getBoolean(args[1]);
        boolean bannersCyclical = FREObjectUtils.getBoolean(args[2]);
        double bannerWidth = FREObjectUtils.getDouble(args[3]);
        double bannerHeight = FREObjectUtils.getDouble(args[4]);

        try {
            ((NativeGalleryExtensionContext) context).getGridController().setBanners(banners, bannersSnap, bannersCyclical, bannerWidth, bannerHeight);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
