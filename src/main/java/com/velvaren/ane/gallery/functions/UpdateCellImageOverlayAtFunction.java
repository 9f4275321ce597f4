/*
 * Passes a cell index and a raw overlay argument to the grid controller, printing any failure and
 * returning null.
 */
package com.velvaren.ane.gallery.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.velvaren.ane.gallery.NativeGalleryExtensionContext;
import com.velvaren.ane.gallery.utils.FREObjectUtils;

public class UpdateCellImageOverlayAtFunction implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            // The index is read inside the try block, so a conversion failure here is also printed
            // and swallowed, not thrown.
            int index = FREObjectUtils.getInt(args[0]);
            ((NativeGalleryExtensionContext) context).getGridController().updateCellImageOverlayAt(index, args[1]);
        } catch(Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
