/*
 * Stand-in for the AIR runtime's FREObject (com.adobe.fre), which the AIR host provides on a
 * device: one ActionScript value (int, Number, String or Boolean) or an object with named
 * properties. An ActionScript null reaches Java as a null FREObject.
 */
package com.adobe.fre;

import java.util.HashMap;
import java.util.Map;

public class FREObject {

    private final Object mValue;
    private final Map<String, FREObject> mProperties;

    FREObject(Object value) {
        mValue = value;
        mProperties = (value == null) ? new HashMap<String, FREObject>() : null;
    }

    public static FREObject newObject(int value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    public static FREObject newObject(double value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    public static FREObject newObject(boolean value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    public static FREObject newObject(String value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    /** A new, empty ActionScript object; the class name and arguments are not used here. */
    public static FREObject newObject(String className, FREObject[] constructorArgs) throws FREWrongThreadException {
        return new FREObject(null);
    }

    public int getAsInt() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
        if (mValue instanceof Integer) {
            return (Integer) mValue;
        }
        // An ActionScript Number holding a whole value is read as an int.
        if (mValue instanceof Double && (Double) mValue == Math.rint((Double) mValue)) {
            return ((Double) mValue).intValue();
        }
        throw new FRETypeMismatchException("not an int: " + mValue);
    }

    public double getAsDouble() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
        if (mValue instanceof Number) {
            return ((Number) mValue).doubleValue();
        }
        throw new FRETypeMismatchException("not a Number: " + mValue);
    }

    public String getAsString() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
        if (mValue instanceof String) {
            return (String) mValue;
        }
        throw new FRETypeMismatchException("not a String: " + mValue);
    }

    public boolean getAsBool() throws FRETypeMismatchException, FREInvalidObjectException, FREWrongThreadException {
        if (mValue instanceof Boolean) {
            return (Boolean) mValue;
        }
        throw new FRETypeMismatchException("not a Boolean: " + mValue);
    }

    /** A property the object does not have reads as null (undefined). */
    public FREObject getProperty(String propertyName)
            throws FRETypeMismatchException, FREInvalidObjectException, FREASErrorException, FRENoSuchNameException, FREWrongThreadException {
        if (mProperties == null) {
            throw new FRETypeMismatchException("a " + mValue.getClass().getSimpleName() + " has no properties");
        }
        return mProperties.get(propertyName);
    }

    public void setProperty(String propertyName, FREObject propertyValue)
            throws FRETypeMismatchException, FREInvalidObjectException, FREASErrorException, FRENoSuchNameException, FREWrongThreadException {
        if (mProperties == null) {
            throw new FRETypeMismatchException("a " + mValue.getClass().getSimpleName() + " has no properties");
        }
        mProperties.put(propertyName, propertyValue);
    }
}
