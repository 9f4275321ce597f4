/*
 * Removes the grid cell at the index given in the first argument and returns null. Reading the
 * index and the removal both sit inside the catch-all, so any failure is printed and swallowed.
 */
package com.velvaren.ane.gallery.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.velvaren.ane.gallery.NativeGalleryExtensionContext;
import com.velvaren.ane.gallery.utils.FREObjectUtils;

public class RemoveCellAtFunction implements FREFunction {
    public FREObject call(FREContext context, FREObject[] args) {

        try {
            int index = FREObjectUtils.getInt(args[0]);
            ((NativeGalleryExtensionContext) context).getGridController().removeCellAt(index);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
