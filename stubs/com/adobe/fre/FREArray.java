/*
 * Stand-in for the AIR runtime's FREArray (com.adobe.fre), which the AIR host provides on a
 * device: an ActionScript Array of FREObjects (null entries allowed).
 */
package com.adobe.fre;

import java.util.ArrayList;
import java.util.List;

public class FREArray extends FREObject {

    private final List<FREObject> mElements = new ArrayList<>();

    private FREArray() {
        super(null);
    }

    public static FREArray newArray(int numElements) throws FREWrongThreadException {
        FREArray array = new FREArray();
        for (int i = 0; i < numElements; i++) {
            array.mElements.add(null);
        }
        return array;
    }

    public long getLength() throws FREInvalidObjectException, FREWrongThreadException {
        return mElements.size();
    }

    public FREObject getObjectAt(long index) throws FREInvalidObjectException, FREWrongThreadException {
        return mElements.get((int) index);
    }

    /** Grows the array when index is past its end, as an ActionScript Array does. */
    public void setObjectAt(long index, FREObject value) throws FREInvalidObjectException, FREWrongThreadException {
        while (mElements.size() <= index) {
            mElements.add(null);
        }
        mElements.set((int) index, value);
    }
}
