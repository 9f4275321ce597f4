/*
 * Stand-in for the AIR runtime's FREExtension (com.adobe.fre): the class the runtime loads for a
 * native extension and asks for contexts.
 */
package com.adobe.fre;

public interface FREExtension {
    void initialize();

    FREContext createContext(String contextType);

    void dispose();
}
