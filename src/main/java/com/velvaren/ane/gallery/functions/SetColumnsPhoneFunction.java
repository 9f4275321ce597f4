/*
 * Reads a column count as an int and sets it as the phone column count on the active controller,
 * returning null; values pass through with no range check, including zero or negatives.
 */
package com.velvaren.ane.gallery.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.velvaren.ane.gallery.NativeGalleryExtensionContext;
import com.velvaren.ane.gallery.utils.FREObjectUtils;

public class SetColumnsPhoneFunction implements FREFunction {

    public FREObject call(FREContext context, FREObject[] args) {
        int columns = FREObjectUtils.getInt(args[0]);
        ((NativeGalleryExtensionContext) context).getActiveController().setColumnsPhone(columns);
        return null;
    }

}
