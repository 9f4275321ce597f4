/*
 * Static helpers that read values out of FREObject instances and turn failures into default
 * results instead of exceptions. The scalar getters and the Property variants wrap getAsInt,
 * getAsDouble, getAsString or getAsBool in try blocks, and the array readers loop over FREArray
 * elements. getImageProperty and getDrawableFromBitmap convert BitmapData into Android bitmaps and
 * drawables, the latter as a nine-patch when a scale-9 rectangle is given. The default differs per
 * helper, so callers must know which one to test for.
 */
package com.velvaren.ane.gallery.utils;

import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREBitmapData;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class FREObjectUtils {

	/**
	 * Returns null when the conversion throws, including when object itself is null.
	 */
	public static Integer getInt(FREObject object) {
		Integer result = null;
		try {
			result = object.getAsInt();
		}
		catch (Exception e) {}
		
		return result;
	}
	
	public static Double getDouble(FREObject object) {
		Double result = null;
		try {
			result = object.getAsDouble();
		}
		catch (Exception e) {}
		
		return result;
	}
	
	public static String getString(FREObject object) {
		String result = null;
		try {
			result = object.getAsString();
		}
		catch (Exception e) {}
		
		return result;
	}
	
	/**
	 * Unlike the other scalar getters, a failure gives false rather than null.
	 */
	public static Boolean getBoolean(FREObject object) {
		Boolean result = false;
		try {
			result = object.getAsBool();
		}
		catch (Exception e) {}
		
		return result;
	}
	
	public static String[] getArrayOfString(FREArray arr) {
		String[] result = null;
		
		try {
			// A failure reading the length leaves the whole result null, while a failure on one
			// element only leaves that slot at its default.
			int length = Long.valueOf(arr.getLength()).intValue();
			result = new String[length];
			for (int i = 0; i < length; i++) {
				try {
					result[i] = FREObjectUtils.getString(arr.getObjectAt(i));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	public static int[] getArrayOfInt(FREArray arr) {
		int[] result = null;
		
		try {
			int length = Long.valueOf(arr.getLength()).intValue();
			result = new int[length];
			for (int i = 0; i < length; i++) {
				try {
					// getInt returns null for an element that cannot be read as an int, and
					// unboxing that null throws, which the inner catch absorbs, so the slot keeps
					// 0; for example elements 1, unreadable, 3 give {1, 0, 3}.
					result[i] = FREObjectUtils.getInt(arr.getObjectAt(i));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (FREInvalidObjectException e) {
			e.printStackTrace();
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	public static float getFloatProperty(FREObject object, String propertyName) {
		float result = 0.0f;
		try {
			// If getProperty throws or returns null, the resulting exception is caught and 0 is
			// returned.
			result = (float)object.getProperty(propertyName).getAsDouble();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static int getIntProperty(FREObject object, String propertyName) {
		// -1 is the failure value; the title color parser tests for it.
		int result = -1;
		try {
			result = object.getProperty(propertyName).getAsInt();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static boolean getBooleanProperty(FREObject object, String propertyName) {
		// Failures are swallowed here without a stack trace and give false.
		boolean result = false;
		try {
			result = object.getProperty(propertyName).getAsBool();
		}
		catch (Exception e) {}
		return result;
	}
	
	public static Bitmap getImageProperty(FREObject object, String propertyName) {
		
		Bitmap result = null;
		
		try {
			FREObject freImage = object.getProperty(propertyName);
			// Only BitmapData objects are converted; anything else, or a failed conversion, gives
			// null.
			if (freImage instanceof FREBitmapData) {
				result = BitmapDataUtils.getBitmap((FREBitmapData)freImage);
			}
		}
		catch (Exception e) {}
		
		return result;
	}
	
	public static String getStringProperty(FREObject object, String propertyName) {
		String result = null;
		try {
			result = object.getProperty(propertyName).getAsString();
		}
		catch (Exception e) {}
		return result;
	}
	
	/**
	 * A null scale9Grid selects a plain BitmapDrawable. Otherwise the grid's x, y, width and
	 * height are truncated to int and passed to NinePatchFactory in y, x, height, width order
	 * together with the name. Both branches need the context's activity for its resources.
	 */
	public static Drawable getDrawableFromBitmap(FREContext freContext, String name, Bitmap bitmap, FREObject scale9Grid) {
		Drawable drawable;
		
		// Background.
		if (scale9Grid == null) {
			drawable = new BitmapDrawable(freContext.getActivity().getResources(), bitmap);
		}
		else {
			
			int x      = (int)FREObjectUtils.getFloatProperty(scale9Grid,  "x");
			int y      = (int)FREObjectUtils.getFloatProperty(scale9Grid,  "y");
			int width  = (int)FREObjectUtils.getFloatProperty(scale9Grid,  "width");
			int height = (int)FREObjectUtils.getFloatProperty(scale9Grid,  "height");
			
			NinePatch patch = NinePatchFactory.createNinePatch(bitmap, y, x, height, width, name);
			drawable = new NinePatchDrawable(freContext.getActivity().getResources(), patch);
		}
		
		return drawable;
	}

}
