/*
 * Sends an array of indices and an optional array of overlays to the grid controller, and returns
 * null in every case.
 */
package com.velvaren.ane.gallery.functions;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.velvaren.ane.gallery.NativeGalleryExtensionContext;

public class UpdateCellImageOverlayAtIndicesFunction implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            // The cast is inside the try block, so a first argument that is not an FREArray is
            // printed and swallowed.
            FREArray freIndices = (FREArray) args[0];
            FREArray freOverlays = null;
            // When the second argument is null, freOverlays stays null and the controller receives
            // null overlays.
            if(args[1] != null)
                freOverlays = (FREArray) args[1];

            ((NativeGalleryExtensionContext) context).getGridController().updateCellImageOverlayAtIndices(freIndices, freOverlays);
        } catch(Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
