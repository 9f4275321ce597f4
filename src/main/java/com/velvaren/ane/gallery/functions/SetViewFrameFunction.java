/*
 * Reads x, y, width and height and applies them in a single call to the active controller's view
 * frame, returning null.
 */
package com.velvaren.ane.gallery.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.velvaren.ane.gallery.NativeGalleryExtensionContext;
import com.velvaren.ane.gallery.utils.FREObjectUtils;

public class SetViewFrameFunction implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        // Each of the four doubles is narrowed to float in x, y, width, height order, matching the
        // setViewFrame parameters. None of these conversions is guarded.
        float x = FREObjectUtils.getDouble(args[0]).floatValue();
        float y = FREObjectUtils.getDouble(args[1]).floatValue();
        float width = FREObjectUtils.getDouble(args[2]).floatValue();
        float height = FREObjectUtils.getDouble(args[3]).floatValue();
        ((NativeGalleryExtensionContext)context).getActiveController().setViewFrame(x, y, width, height);
        return null;
    }

}
