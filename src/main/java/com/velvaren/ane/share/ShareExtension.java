/*
 * Builds a new ShareExtensionContext whenever a context is requested, hands it to AIR.setContext,
 * and sets it to null on dispose.
 */
package com.velvaren.ane.share;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.velvaren.ane.share.utils.AIR;

public class ShareExtension implements FREExtension {

    @Override
    public void initialize() {
    }

    @Override
    public FREContext createContext(String contextType) {
        // contextType is ignored, so every request gets a ShareExtensionContext.
        AIR.setContext(new ShareExtensionContext());

        return AIR.getContext();
    }

    @Override
    public void dispose() {
        AIR.setContext(null);
    }
}
