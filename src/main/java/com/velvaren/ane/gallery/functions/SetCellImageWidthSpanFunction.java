/*
 * Reads the image width span as a double and passes it unchanged to the horizontal controller's
 * setImageWidthSpan, unlike the padding and ratio setters, which narrow to float; returns null.
 */
package com.velvaren.ane.gallery.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.velvaren.ane.gallery.NativeGalleryExtensionContext;
import com.velvaren.ane.gallery.utils.FREObjectUtils;

public class SetCellImageWidthSpanFunction implements FREFunction {
    public FREObject call(FREContext context, FREObject[] args) {
        double imageWidthSpan = FREObjectUtils.getDouble(args[0]);
        ((NativeGalleryExtensionContext) context).getHorizontalController().setImageWidthSpan(imageWidthSpan);
        return null;
    }
}
