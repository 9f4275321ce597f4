/*
 * Collects a font name, size, color and bold flag from four arguments and forwards them in one
 * call to the active controller's label format setter, returning null.
 */
package com.velvaren.ane.gallery.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.velvaren.ane.gallery.NativeGalleryExtensionContext;
import com.velvaren.ane.gallery.utils.FREObjectUtils;

public class SetLabelTextFormatFunction implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        // The argument order is fixed as name, size, color, bold. None of these conversions is
        // guarded, so any failure escapes to the caller.
        String fontName = FREObjectUtils.getString(args[0]);
        int fontSize = FREObjectUtils.getInt(args[1]);
        int colorHex = FREObjectUtils.getInt(args[2]);
        boolean bold = FREObjectUtils.getBoolean(args[3]);
        ((NativeGalleryExtensionContext)context).getActiveController().setLabelTextFormat(fontName, fontSize, colorHex, bold);
        return null;
    }

}
