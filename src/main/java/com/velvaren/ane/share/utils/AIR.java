package com.velvaren.ane.share.utils;

import com.velvaren.ane.share.ShareExtensionContext;

/**
 * Keeps the share extension's current context, so code outside the functions can reach AIR.
 */
public class AIR {

    private static ShareExtensionContext sContext;

    public static ShareExtensionContext getContext() {
        return sContext;
    }

    public static void setContext(ShareExtensionContext context) {
        sContext = context;
    }
}
