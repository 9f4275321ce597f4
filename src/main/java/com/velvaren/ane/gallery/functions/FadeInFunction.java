/*
 * Reads a fade duration from the first argument and starts a fade-in on the context's active
 * controller, returning null; nothing is caught, so any exception propagates out of call.
 */
package com.velvaren.ane.gallery.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.velvaren.ane.gallery.NativeGalleryExtensionContext;
import com.velvaren.ane.gallery.utils.FREObjectUtils;

public class FadeInFunction implements FREFunction {
    public FREObject call(FREContext context, FREObject[] args) {
        double fadeDuration = FREObjectUtils.getDouble(args[0]);
        ((NativeGalleryExtensionContext) context).getActiveController().fadeIn(fadeDuration);
        return null;
    }
}
