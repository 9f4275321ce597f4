/*
 * Stand-in for the AIR runtime's FREASErrorException (com.adobe.fre), which the AIR host provides on a device:
 * thrown when an ActionScript error was thrown while the runtime ran a call.
 */
package com.adobe.fre;

public class FREASErrorException extends Exception {
    public FREASErrorException() {
        super();
    }

    public FREASErrorException(String message) {
        super(message);
    }
}
