/*
 * Reads the cell image ratio as a Double, narrows it to float and applies it on the active
 * controller, returning null; no range check happens here, so zero or negative values reach the
 * controller unchanged.
 */
package com.velvaren.ane.gallery.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.velvaren.ane.gallery.NativeGalleryExtensionContext;
import com.velvaren.ane.gallery.utils.FREObjectUtils;

public class SetCellImageRatioFunction implements FREFunction {

    public FREObject call(FREContext context, FREObject[] args) {
        float ratio = FREObjectUtils.getDouble(args[0]).floatValue();
        ((NativeGalleryExtensionContext) context).getActiveController().setCellImageRatio(ratio);
        return null;
    }

}
