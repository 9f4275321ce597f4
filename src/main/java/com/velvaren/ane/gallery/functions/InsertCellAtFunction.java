/*
 * Inserts a cell at an index in the grid controller, passing the cell data string and a flag for
 * whether that string is JSON, then returns null.
 */
package com.velvaren.ane.gallery.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.velvaren.ane.gallery.NativeGalleryExtensionContext;
import com.velvaren.ane.gallery.utils.FREObjectUtils;

public class InsertCellAtFunction implements FREFunction {
    public FREObject call(FREContext context, FREObject[] args) {

        int index = FREObjectUtils.getInt(args[0]);
        String cellData = FREObjectUtils.getString(args[1]);
        boolean isJSON = FREObjectUtils.getBoolean(args[2]);

        // Only the controller call is guarded here; failures in it are printed and swallowed.
        try {
            ((NativeGalleryExtensionContext) context).getGridController().insertCellAt(index, cellData, isJSON);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
