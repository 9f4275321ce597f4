/*
 * Stand-in for the AIR runtime's FREWrongThreadException (com.adobe.fre), which the AIR host provides on a device:
 * thrown when a call came from a thread the runtime does not serve.
 */
package com.adobe.fre;

public class FREWrongThreadException extends Exception {
    public FREWrongThreadException() {
        super();
    }

    public FREWrongThreadException(String message) {
        super(message);
    }
}
