/*
 * Reads the first argument as an int horizontal gap between cells and applies it on the active
 * controller, unlike the vertical gap, which goes to the grid controller; returns null.
 */
package com.velvaren.ane.gallery.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.velvaren.ane.gallery.NativeGalleryExtensionContext;
import com.velvaren.ane.gallery.utils.FREObjectUtils;

public class SetCellHorizontalGapFunction implements FREFunction {

    public FREObject call(FREContext context, FREObject[] args) {
        int cellHorizontalGap = FREObjectUtils.getInt(args[0]);
        ((NativeGalleryExtensionContext) context).getActiveController().setCellHorizontalGap(cellHorizontalGap);
        return null;
    }

}
