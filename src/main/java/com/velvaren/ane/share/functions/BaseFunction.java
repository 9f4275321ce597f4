/*
 * Casts the calling context to ShareExtensionContext and stores it through AIR.setContext; any
 * other context type throws ClassCastException here.
 */
package com.velvaren.ane.share.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.velvaren.ane.share.ShareExtensionContext;
import com.velvaren.ane.share.utils.AIR;

public class BaseFunction implements FREFunction {
    @Override
    public FREObject call(FREContext freContext, FREObject[] freObjects) {
        //Set ANE's context
        AIR.setContext((ShareExtensionContext) freContext);
        // Nothing is produced for the caller; only the stored context matters.
        return null;
    }
}
