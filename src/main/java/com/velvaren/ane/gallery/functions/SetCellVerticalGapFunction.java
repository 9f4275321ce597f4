/*
 * Reads the vertical cell gap as an int and applies it on the grid controller specifically, not on
 * the active controller that the horizontal gap setter uses; returns null.
 */
package com.velvaren.ane.gallery.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.velvaren.ane.gallery.NativeGalleryExtensionContext;
import com.velvaren.ane.gallery.utils.FREObjectUtils;

public class SetCellVerticalGapFunction implements FREFunction {

    public FREObject call(FREContext context, FREObject[] args) {
        int cellVerticalGap = FREObjectUtils.getInt(args[0]);
        ((NativeGalleryExtensionContext) context).getGridController().setCellVerticalGap(cellVerticalGap);
        return null;
    }

}
