/*
 * Wraps FREObject's typed getters so a failed conversion prints its stack trace and yields a
 * fallback instead of throwing. The Integer, Double and String readers fall back to null, and the
 * Boolean reader falls back to false.
 */
package com.velvaren.ane.share.utils;

import com.adobe.fre.FREObject;

public class FREObjectUtils {
    public static Integer getInt( FREObject object ) {
        Integer result = null;

        try {
            // A null argument throws NullPointerException here, which the catch absorbs, so null
            // is returned.
            result = object.getAsInt();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static Double getDouble( FREObject object ) {
        Double result = null;

        try {
            result = object.getAsDouble();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String getString( FREObject object ) {
        String result = null;

        try {
            result = object.getAsString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static Boolean getBoolean( FREObject object ) {
        // Starting at false means a failed read looks the same as a real false.
        Boolean result = false;

        try {
            result = object.getAsBool();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
