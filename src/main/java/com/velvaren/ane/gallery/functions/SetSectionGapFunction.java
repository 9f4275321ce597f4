/*
 * Sets the gap between sections on the horizontal controller specifically, not on the active one,
 * and returns null.
 */
package com.velvaren.ane.gallery.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.velvaren.ane.gallery.NativeGalleryExtensionContext;
import com.velvaren.ane.gallery.utils.FREObjectUtils;

public class SetSectionGapFunction implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        // Unlike the position and size setters, this value keeps full double precision. It is not
        // narrowed to float.
        double value = FREObjectUtils.getDouble(args[0]);
        ((NativeGalleryExtensionContext)context).getHorizontalController().setSectionGap(value);
        return null;
    }

}
