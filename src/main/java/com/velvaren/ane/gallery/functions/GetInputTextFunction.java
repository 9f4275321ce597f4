/*
 * Looks up the text of an input by its id through the horizontal controller and returns it as an
 * ActionScript String.
 */
package com.velvaren.ane.gallery.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.velvaren.ane.gallery.NativeGalleryExtensionContext;
import com.velvaren.ane.gallery.utils.FREObjectUtils;

public class GetInputTextFunction implements FREFunction {
    public FREObject call(FREContext context, FREObject[] args) {
        FREObject result = null;

        try {
            String inputId = FREObjectUtils.getString(args[0]);
            String inputText = ((NativeGalleryExtensionContext) context).getHorizontalController().getInputText(inputId);

            // A null text yields a null result rather than an empty string, and a wrong-thread
            // failure also leaves the result null.
            if (inputText != null) {
                result = FREObject.newObject(inputText);
            }

        } catch (FREWrongThreadException e) {
            e.printStackTrace();
        }

        return result;
    }
}
