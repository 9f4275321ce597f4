/*
 * Calls show on the active controller, ignoring every argument, and returns null.
 */
package com.velvaren.ane.gallery.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.velvaren.ane.gallery.NativeGalleryExtensionContext;

public class ShowFunction implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        ((NativeGalleryExtensionContext)context).getActiveController().show();
        return null;
    }

}
