/*
 * Reads a section number from the first argument and has the horizontal controller scroll that
 * section to its next page, returning null; nothing is caught here.
 */
package com.velvaren.ane.gallery.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.velvaren.ane.gallery.NativeGalleryExtensionContext;
import com.velvaren.ane.gallery.utils.FREObjectUtils;

public class ScrollToNextPageFunction implements FREFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        int section = FREObjectUtils.getInt(args[0]);
        ((NativeGalleryExtensionContext) context).getHorizontalController().scrollToNextPage(section);
        return null;
    }
}
