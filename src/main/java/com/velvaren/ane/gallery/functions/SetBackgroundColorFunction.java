/*
 * Passes the first argument, read as an int color, to the active controller's setBackgroundColor
 * and returns null; how the color's channels are laid out is left to the controller.
 */
package com.velvaren.ane.gallery.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.velvaren.ane.gallery.NativeGalleryExtensionContext;
import com.velvaren.ane.gallery.utils.FREObjectUtils;

public class SetBackgroundColorFunction implements FREFunction {

    public FREObject call(FREContext context, FREObject[] args) {
        int color = FREObjectUtils.getInt(args[0]);
        ((NativeGalleryExtensionContext) context).getActiveController().setBackgroundColor(color);
        return null;
    }

}
