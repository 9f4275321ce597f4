/*
 * Reads a numeric height from ActionScript and applies it to the active controller, returning
 * null.
 */
package com.velvaren.ane.gallery.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.velvaren.ane.gallery.NativeGalleryExtensionContext;
import com.velvaren.ane.gallery.utils.FREObjectUtils;

public class SetHeightFunction implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        // The double is narrowed to float. For example, 100.5 stays exact, but values needing more
        // precision lose low digits.
        float value = FREObjectUtils.getDouble(args[0]).floatValue();
        ((NativeGalleryExtensionContext)context).getActiveController().setHeight(value);
        return null;
    }

}
