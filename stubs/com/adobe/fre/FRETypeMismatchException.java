/*
 * Stand-in for the AIR runtime's FRETypeMismatchException (com.adobe.fre), which the AIR host provides on a device:
 * thrown when the value is not of the type asked for.
 */
package com.adobe.fre;

public class FRETypeMismatchException extends Exception {
    public FRETypeMismatchException() {
        super();
    }

    public FRETypeMismatchException(String message) {
        super(message);
    }
}
