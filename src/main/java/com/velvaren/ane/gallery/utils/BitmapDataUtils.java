package com.velvaren.ane.gallery.utils;

import android.graphics.Bitmap;

import com.adobe.fre.FREBitmapData;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREWrongThreadException;

import java.nio.ByteOrder;
import java.nio.IntBuffer;

/**
 * Turns ActionScript BitmapData into Android bitmaps.
 */
public class BitmapDataUtils {

	/**
	 * Copies the pixels into a new ARGB_8888 bitmap. AIR hands them as 32-bit ARGB words in the
	 * machine's little-endian order, premultiplied by alpha, which Bitmap.createBitmap does not
	 * expect, so each colour is divided by its alpha again.
	 */
	public static Bitmap getBitmap(FREBitmapData bitmapData) throws FREWrongThreadException, FREInvalidObjectException {
		bitmapData.acquire();
		try {
			int width = bitmapData.getWidth();
			int height = bitmapData.getHeight();
			int stride = bitmapData.getLineStride32();
			boolean hasAlpha = bitmapData.hasAlpha();
			boolean premultiplied = bitmapData.isPremultiplied();
			IntBuffer words = bitmapData.getBits().order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();

			int[] colors = new int[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					int word = words.get(y * stride + x);
					if (!hasAlpha) {
						word |= 0xFF000000;
					} else if (premultiplied) {
						word = unpremultiply(word);
					}
					colors[y * width + x] = word;
				}
			}

			return Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888);
		} finally {
			bitmapData.release();
		}
	}

	private static int unpremultiply(int word) {
		int alpha = word >>> 24;
		if (alpha == 0 || alpha == 0xFF) {
			return alpha == 0 ? 0 : word;
		}

		int red = Math.min(255, ((word >> 16) & 0xFF) * 255 / alpha);
		int green = Math.min(255, ((word >> 8) & 0xFF) * 255 / alpha);
		int blue = Math.min(255, (word & 0xFF) * 255 / alpha);
		return (alpha << 24) | (red << 16) | (green << 8) | blue;
	}
}
