/*
 * Initialises the extension context with a gallery type chosen from the first argument, then
 * returns null.
 */
package com.velvaren.ane.gallery.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.velvaren.ane.gallery.NativeGalleryExtensionContext;
import com.velvaren.ane.gallery.utils.FREObjectUtils;

public class InitFunction implements FREFunction {

    public FREObject call(FREContext context, FREObject[] args) {
        String galleryTypeRaw = FREObjectUtils.getString(args[0]);
        // Only the exact, case-sensitive string "grid" selects GRID; every other value, such as
        // "Grid" or "horizontal", selects HORIZONTAL.
        NativeGalleryExtensionContext.GalleryType galleryType = (galleryTypeRaw.equals("grid")) ?
                NativeGalleryExtensionContext.GalleryType.GRID : NativeGalleryExtensionContext.GalleryType.HORIZONTAL;
        ((NativeGalleryExtensionContext) context).init(galleryType);
        return null;
    }

}
