/*
 * Hides the gallery through the context's active controller and returns null; it reads no argument
 * and catches no exception.
 */
package com.velvaren.ane.gallery.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.velvaren.ane.gallery.NativeGalleryExtensionContext;

public class HideFunction implements FREFunction {
    public FREObject call(FREContext context, FREObject[] args) {
        ((NativeGalleryExtensionContext) context).getActiveController().hide();
        return null;
    }
}
