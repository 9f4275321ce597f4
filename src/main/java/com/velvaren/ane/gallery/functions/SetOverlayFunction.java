/*
 * Sends an overlay color and an array argument to the grid controller. Every failure is printed,
 * and null is returned.
 */
package com.velvaren.ane.gallery.functions;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.velvaren.ane.gallery.NativeGalleryExtensionContext;
import com.velvaren.ane.gallery.utils.FREObjectUtils;

public class SetOverlayFunction implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            // Reading the color through a double and then a long keeps values above the int range.
            // For example, 4278190080 fits in a long but not in an int. Any fraction is dropped.
            long color = FREObjectUtils.getDouble(args[0]).longValue();
            ((NativeGalleryExtensionContext) context).getGridController().setOverlay(color, (FREArray) args[1]);
        } catch(Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
