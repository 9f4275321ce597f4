/*
 * Returns the active controller's vertical scroll position as an ActionScript int. Only
 * FREWrongThreadException is caught, printed and turned into a null result; other exceptions from
 * the controller call propagate out of call.
 */
package com.velvaren.ane.gallery.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.velvaren.ane.gallery.NativeGalleryExtensionContext;

public class GetScrollPositionYFunction implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        FREObject pos = null;

        try {
            int scrollPositionY = ((NativeGalleryExtensionContext) context).getActiveController().getScrollPositionY();
            pos = FREObject.newObject(scrollPositionY);
        } catch (FREWrongThreadException e) {
            e.printStackTrace();
        }

        return pos;
    }
}
