/*
 * Returns the display density of the hosting activity's resources as a Number, where 1.0 is 160
 * dpi and 2.0 is 320 dpi. If wrapping fails, the error is printed and null is returned.
 */
package com.velvaren.ane.gallery.functions;

import android.content.res.Resources;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class GetScaleFactorFunction implements FREFunction {

    public FREObject call(FREContext context, FREObject[] args) {
        Resources resources = context.getActivity().getResources();
        float scaleFactor = resources.getDisplayMetrics().density;
        FREObject scale = null;
        try {
            scale = FREObject.newObject(scaleFactor);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return scale;
    }

}
