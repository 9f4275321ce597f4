package com.velvaren.ane.gallery.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.velvaren.ane.gallery.NativeGalleryExtensionContext;

public class SetFooterFunction implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        // A failed footer update is logged, and the function still returns null.
        try {
            ((NativeGalleryExtensionContext) context).getGridController().setFooter(args[0]);
        } catch(Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
