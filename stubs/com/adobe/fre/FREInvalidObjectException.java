/*
 * Stand-in for the AIR runtime's FREInvalidObjectException (com.adobe.fre), which the AIR host provides on a device:
 * thrown when the object is not valid (or a bitmap is not acquired).
 */
package com.adobe.fre;

public class FREInvalidObjectException extends Exception {
    public FREInvalidObjectException() {
        super();
    }

    public FREInvalidObjectException(String message) {
        super(message);
    }
}
