/*
 * Passes the first argument, unconverted, to the active controller's setData and returns null.
 */
package com.velvaren.ane.gallery.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.velvaren.ane.gallery.NativeGalleryExtensionContext;

public class SetDataFunction implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        FREObject dataRaw = args[0];

        // Any exception from setData is printed and discarded, so the caller gets null whether or
        // not the data was applied.
        try {
            ((NativeGalleryExtensionContext) context).getActiveController().setData(dataRaw);
        } catch(Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
