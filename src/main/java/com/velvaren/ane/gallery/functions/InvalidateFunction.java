/*
 * Asks the context's active controller to invalidate itself, taking no arguments and returning
 * null; no exceptions are caught here.
 */
package com.velvaren.ane.gallery.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.velvaren.ane.gallery.NativeGalleryExtensionContext;

public class InvalidateFunction implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        ((NativeGalleryExtensionContext) context).getActiveController().invalidate();
        return null;
    }
}
