/*
 * Reads one boolean and passes it to the active controller to choose whether labels go inside
 * cells, then returns null.
 */
package com.velvaren.ane.gallery.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.velvaren.ane.gallery.NativeGalleryExtensionContext;
import com.velvaren.ane.gallery.utils.FREObjectUtils;

public class SetLabelsInsideCellsFunction implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        // This conversion is not guarded, so a failure here propagates out of call.
        boolean value = FREObjectUtils.getBoolean(args[0]);
        ((NativeGalleryExtensionContext)context).getActiveController().setLabelsInsideCells(value);
        return null;
    }

}
