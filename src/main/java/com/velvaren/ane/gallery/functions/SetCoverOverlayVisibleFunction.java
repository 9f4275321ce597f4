/*
 * Reads one boolean argument and passes it to the active controller's cover-overlay visibility
 * setter, then returns null so the ActionScript caller gets no value.
 */
package com.velvaren.ane.gallery.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.velvaren.ane.gallery.NativeGalleryExtensionContext;
import com.velvaren.ane.gallery.utils.FREObjectUtils;

public class SetCoverOverlayVisibleFunction implements FREFunction {

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        // This conversion is outside any try block, so if it fails the exception leaves call
        // instead of being logged.
        boolean value = FREObjectUtils.getBoolean(args[0]);
        ((NativeGalleryExtensionContext)context).getActiveController().setCoverOverlayVisible(value);
        return null;
    }

}
