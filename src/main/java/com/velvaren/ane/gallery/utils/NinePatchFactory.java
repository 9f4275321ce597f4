package com.velvaren.ane.gallery.utils;

import android.graphics.Bitmap;
import android.graphics.NinePatch;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Builds nine-patches from plain bitmaps, the way a scale9Grid stretches ActionScript art.
 */
public class NinePatchFactory {

	private static final int NO_COLOR = 0x00000001;
	private static final int HEADER_SIZE = 32;

	/**
	 * The rectangle at (left, top) of the given size is the stretchable area; the edges around it
	 * keep their size. Note the order: top, left, height, width.
	 */
	public static NinePatch createNinePatch(Bitmap bitmap, int top, int left, int height, int width, String name) {
		return new NinePatch(bitmap, getChunk(top, left, height, width), name);
	}

	/**
	 * The serialised chunk Android reads from a compiled .9.png: a header, two x and two y
	 * dividers, and a colour hint for each of the nine regions.
	 */
	private static byte[] getChunk(int top, int left, int height, int width) {
		ByteBuffer chunk = ByteBuffer.allocate(HEADER_SIZE + 4 * 4 + 9 * 4).order(ByteOrder.nativeOrder());
		chunk.put((byte) 1);
		chunk.put((byte) 2);
		chunk.put((byte) 2);
		chunk.put((byte) 9);
		// Offsets of the x dividers, the y dividers and the colours.
		chunk.putInt(HEADER_SIZE);
		chunk.putInt(HEADER_SIZE + 2 * 4);
		// Content padding: left, right, top, bottom.
		chunk.putInt(0);
		chunk.putInt(0);
		chunk.putInt(0);
		chunk.putInt(0);
		chunk.putInt(HEADER_SIZE + 4 * 4);

		chunk.putInt(left);
		chunk.putInt(left + width);
		chunk.putInt(top);
		chunk.putInt(top + height);
		for (int i = 0; i < 9; i++) {
			chunk.putInt(NO_COLOR);
		}

		return chunk.array();
	}
}
