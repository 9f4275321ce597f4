/*
 * Sends a cell index and an optional array of contents to the grid controller, and returns null
 * whether or not the update succeeds.
 */
package com.velvaren.ane.gallery.functions;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.velvaren.ane.gallery.NativeGalleryExtensionContext;
import com.velvaren.ane.gallery.utils.FREObjectUtils;

public class SetCustomCellContentAtFunction implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        int index = FREObjectUtils.getInt(args[0]);
        FREArray contents;
        // A null second argument reaches the controller as null contents; any other value must be
        // an FREArray.
        if(args[1] != null) {
            contents = (FREArray) args[1];
        } else {
            contents = null;
        }

        // Only the controller call is guarded, and its exceptions are printed and swallowed. A
        // failure while reading the index above still escapes.
        try {
            ((NativeGalleryExtensionContext)context).getGridController().setCustomCellContentAt(index, contents);
        } catch(Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
