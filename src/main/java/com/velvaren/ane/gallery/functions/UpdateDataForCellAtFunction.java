/*
 * Reads a cell index, a data string and a JSON flag, then asks the grid controller to update that
 * cell, returning null.
 */
package com.velvaren.ane.gallery.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.velvaren.ane.gallery.NativeGalleryExtensionContext;
import com.velvaren.ane.gallery.utils.FREObjectUtils;

public class UpdateDataForCellAtFunction implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        // These three conversions are outside the try block. A failure in any of them escapes call
        // before the controller is reached.
        int index = FREObjectUtils.getInt(args[0]);
        String data = FREObjectUtils.getString(args[1]);
        boolean isJson = FREObjectUtils.getBoolean(args[2]);

        // Only exceptions from the controller update itself are printed and discarded.
        try {
            ((NativeGalleryExtensionContext) context).getGridController().updateDataForCellAt(index, data, isJson);
        } catch(Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
