/*
 * Reads the padding as a Double and narrows it to float before applying it on the active
 * controller, so any precision beyond float is dropped; returns null.
 */
package com.velvaren.ane.gallery.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.velvaren.ane.gallery.NativeGalleryExtensionContext;
import com.velvaren.ane.gallery.utils.FREObjectUtils;

public class SetCellImagePaddingFunction implements FREFunction {

    public FREObject call(FREContext context, FREObject[] args) {
        float padding = FREObjectUtils.getDouble(args[0]).floatValue();
        ((NativeGalleryExtensionContext) context).getActiveController().setCellImagePadding(padding);
        return null;
    }

}
