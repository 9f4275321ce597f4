package com.velvaren.ane.share;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * The share extension's context. It exports no functions yet.
 */
public class ShareExtensionContext extends FREContext {

    @Override
    public Map<String, FREFunction> getFunctions() {
        return new HashMap<>();
    }

    @Override
    public void dispose() {
    }
}
