/*
 * Advances the grid controller to its next banner; it reads no argument, returns null and catches
 * no exceptions.
 */
package com.velvaren.ane.gallery.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.velvaren.ane.gallery.NativeGalleryExtensionContext;

public class ScrollToNextBannerFunction implements FREFunction {
    public FREObject call(FREContext context, FREObject[] args) {
        ((NativeGalleryExtensionContext) context).getGridController().scrollToNextBanner();
        return null;
    }
}
