/*
 * Reads a numeric width, narrows it to float and applies it to the active controller, returning
 * null.
 */
package com.velvaren.ane.gallery.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.velvaren.ane.gallery.NativeGalleryExtensionContext;
import com.velvaren.ane.gallery.utils.FREObjectUtils;

public class SetWidthFunction implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        // Narrowing to float can lose precision on values that need more digits than a float
        // holds.
        float value = FREObjectUtils.getDouble(args[0]).floatValue();
        ((NativeGalleryExtensionContext)context).getActiveController().setWidth(value);
        return null;
    }

}
