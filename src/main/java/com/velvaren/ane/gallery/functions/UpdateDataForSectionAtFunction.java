/*
 * Passes a section index and a raw data argument to the horizontal controller, printing any
 * failure and returning null.
 */
package com.velvaren.ane.gallery.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.velvaren.ane.gallery.NativeGalleryExtensionContext;
import com.velvaren.ane.gallery.utils.FREObjectUtils;

public class UpdateDataForSectionAtFunction implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        try {
            // The section index is read inside the try block, so a conversion failure is swallowed
            // like a controller failure.
            int section = FREObjectUtils.getInt(args[0]);
            ((NativeGalleryExtensionContext) context).getHorizontalController().updateDataForSectionAt(section, args[1]);
        } catch(Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
