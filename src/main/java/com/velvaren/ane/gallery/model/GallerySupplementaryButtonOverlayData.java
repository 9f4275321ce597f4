/*
 * Describes an image overlay on a supplementary button: margins, alignment codes, size and the
 * image. parse reads these from an ActionScript object and computes an image scale as the screen
 * density divided by the given scale factor. A bitmap image is resized by that scale while
 * parsing, whereas a string is kept as a path or URL for later use. getImage therefore returns a
 * BitmapDrawable, a String or null.
 */
package com.velvaren.ane.gallery.model;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.adobe.fre.FREASErrorException;
import com.adobe.fre.FREArray;
import com.adobe.fre.FREBitmapData;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FRENoSuchNameException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.velvaren.ane.gallery.utils.BitmapDataUtils;
import com.velvaren.ane.gallery.utils.FREObjectUtils;

public class GallerySupplementaryButtonOverlayData
{
	/**
	 * Named values for entries of the align array; parse copies that array as given without
	 * checking its entries against these values.
	 */
	public static final int ALIGN_LEFT = 0;
	public static final int ALIGN_RIGHT = 1;
	public static final int ALIGN_TOP = 2;
	public static final int ALIGN_BOTTOM = 3;

	private float   marginTop = 0f;
	private float   marginBottom = 0f;
	private float   marginLeft = 0f;
	private float   marginRight = 0f;
	private int[]   align;

	private float   width = 0f;
	private float   height = 0f;

	/**
	 * Defaults to 1, but parse overwrites it for every instance it creates.
	 */
	private float    imageScale = 1f;
	private Object   image;


	public static GallerySupplementaryButtonOverlayData parse(FREObject freData, FREContext extCtx) throws FREASErrorException, FREInvalidObjectException, FREWrongThreadException, FRENoSuchNameException, FRETypeMismatchException
	{
		GallerySupplementaryButtonOverlayData result = null;

		if (freData != null) {
			result = new GallerySupplementaryButtonOverlayData();

			result.marginTop    = FREObjectUtils.getFloatProperty(freData, "marginTop");
			result.marginBottom = FREObjectUtils.getFloatProperty(freData, "marginBottom");
			result.marginLeft   = FREObjectUtils.getFloatProperty(freData, "marginLeft");
			result.marginRight  = FREObjectUtils.getFloatProperty(freData, "marginRight");
			result.align        = FREObjectUtils.getArrayOfInt((FREArray)freData.getProperty("align"));

			float scaleFactor = FREObjectUtils.getFloatProperty(freData, "scaleFactor");
			// For example, density 3.0 and scaleFactor 2 give 1.5, so a 40x20 bitmap becomes
			// 60x30. A scaleFactor of 0 gives an infinite scale.
			float imageScale = extCtx.getActivity().getResources().getDisplayMetrics().density / scaleFactor;

			float width = FREObjectUtils.getFloatProperty(freData, "width");
			float height = FREObjectUtils.getFloatProperty(freData, "height");
			result.width = width;
			result.height = height;
			result.imageScale = imageScale;
			// The image is read only after imageScale is known, because a bitmap is resized with
			// it.
			result.image = getOverlayImageSource(freData, extCtx, imageScale);
		}
		return result;
	}


	private static Object getOverlayImageSource(FREObject freData, FREContext extCtx, float imageScale) throws FREASErrorException, FREInvalidObjectException, FREWrongThreadException, FRENoSuchNameException, FRETypeMismatchException
	{
		FREObject freImageSource = freData.getProperty("image");
		Object result;

		// A missing property gives null, bitmap data becomes a scaled drawable, and any other
		// value is read as a string holding a path or URL.
		if (freImageSource == null) {
			result = null;
		} else if (freImageSource instanceof FREBitmapData) {
			Bitmap bmp = BitmapDataUtils.getBitmap((FREBitmapData)freImageSource);
			// At a scale of exactly 1 no copy is made. Sizes are truncated, so a 41-pixel width at
			// 1.5 becomes 61.
			if (imageScale != 1f) {
				final int newWidth  = (int)(bmp.getWidth()  * imageScale);
				final int newHeight = (int)(bmp.getHeight() * imageScale);
				// If scaling throws, the unscaled bitmap is used, so the drawable can be at source
				// size while getImageScale still reports the computed scale.
				try {
					bmp = Bitmap.createScaledBitmap(bmp, newWidth, newHeight, false);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			result = new BitmapDrawable(
					extCtx.getActivity().getResources(),
					bmp
			);
		} else {
			// string path, might be url or asset on app
			result = FREObjectUtils.getString(freImageSource);
		}

		return result;
	}


	public int[] getAlign()
	{
		return this.align;
	}


	public float getMarginTop()
	{
		return this.marginTop;
	}


	public float getMarginBottom()
	{
		return this.marginBottom;
	}


	public float getMarginLeft()
	{
		return this.marginLeft;
	}


	public float getMarginRight()
	{
		return this.marginRight;
	}


	public float getImageScale()
	{
		return this.imageScale;
	}


	public Object getImage()
	{
		return this.image;
	}


	public float getWidth()
	{
		return this.width;
	}


	public float getHeight()
	{
		return this.height;
	}
}
