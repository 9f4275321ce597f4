/*
 * Stand-in for the AIR runtime's FREFunction (com.adobe.fre): a function of the extension that
 * ActionScript calls by the name its context's getFunctions() maps it to.
 */
package com.adobe.fre;

public interface FREFunction {
    FREObject call(FREContext context, FREObject[] args);
}
