/*
 * Reads four integer padding values and applies them to the active controller, returning null.
 */
package com.velvaren.ane.gallery.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.velvaren.ane.gallery.NativeGalleryExtensionContext;
import com.velvaren.ane.gallery.utils.FREObjectUtils;

public class SetPaddingFunction implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        // The arguments arrive as top, left, bottom, right, and they are passed to setPadding in
        // that same order. Reordering either side would swap edges.
        int top = FREObjectUtils.getInt(args[0]);
        int left = FREObjectUtils.getInt(args[1]);
        int bottom = FREObjectUtils.getInt(args[2]);
        int right = FREObjectUtils.getInt(args[3]);
        ((NativeGalleryExtensionContext)context).getActiveController().setPadding(top, left, bottom, right);

        return null;
    }

}
