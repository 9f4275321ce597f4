/*
 * Reads an integer vertical scroll position and hands it unchanged to the active controller,
 * returning null.
 */
package com.velvaren.ane.gallery.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.velvaren.ane.gallery.NativeGalleryExtensionContext;
import com.velvaren.ane.gallery.utils.FREObjectUtils;

public class SetScrollPositionYFunction implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        // No range check is made here. The value reaches setScrollPositionY as given.
        int pos = FREObjectUtils.getInt(args[0]);
        ((NativeGalleryExtensionContext)context).getActiveController().setScrollPositionY(pos);
        return null;
    }

}
