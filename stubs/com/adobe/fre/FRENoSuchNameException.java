/*
 * Stand-in for the AIR runtime's FRENoSuchNameException (com.adobe.fre), which the AIR host provides on a device:
 * thrown when the named property does not exist.
 */
package com.adobe.fre;

public class FRENoSuchNameException extends Exception {
    public FRENoSuchNameException() {
        super();
    }

    public FRENoSuchNameException(String message) {
        super(message);
    }
}
