/*
 * Stand-in for the AIR runtime's FREBitmapData (com.adobe.fre), which the AIR host provides on a
 * device: an ActionScript BitmapData whose pixels are 32-bit premultiplied ARGB words in the
 * machine's (little-endian) byte order, one row every getLineStride32() words. Its bits may only
 * be read between acquire() and release().
 */
package com.adobe.fre;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FREBitmapData extends FREObject {

    private final int mWidth;
    private final int mHeight;
    private final boolean mTransparent;
    private final ByteBuffer mBits;
    private boolean mAcquired;

    private FREBitmapData(int width, int height, boolean transparent) {
        super(null);
        mWidth = width;
        mHeight = height;
        mTransparent = transparent;
        mBits = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** fillColor holds alpha, red, green and blue, unpremultiplied, as ActionScript gives them. */
    public static FREBitmapData newBitmapData(int width, int height, boolean transparent, Byte[] fillColor)
            throws FREASErrorException, FREWrongThreadException {
        FREBitmapData data = new FREBitmapData(width, height, transparent);
        int a = transparent ? (fillColor[0] & 0xFF) : 0xFF;
        int r = (fillColor[1] & 0xFF) * a / 255;
        int g = (fillColor[2] & 0xFF) * a / 255;
        int b = (fillColor[3] & 0xFF) * a / 255;
        int word = (a << 24) | (r << 16) | (g << 8) | b;
        for (int i = 0; i < width * height; i++) {
            data.mBits.putInt(i * 4, word);
        }
        return data;
    }

    public void acquire() throws FREInvalidObjectException, FREWrongThreadException {
        mAcquired = true;
    }

    public void release() throws FREInvalidObjectException, FREWrongThreadException {
        mAcquired = false;
    }

    public int getWidth() throws FREInvalidObjectException, FREWrongThreadException {
        return mWidth;
    }

    public int getHeight() throws FREInvalidObjectException, FREWrongThreadException {
        return mHeight;
    }

    public boolean hasAlpha() throws FREInvalidObjectException, FREWrongThreadException {
        return mTransparent;
    }

    public boolean isPremultiplied() throws FREInvalidObjectException, FREWrongThreadException {
        return true;
    }

    public int getLineStride32() throws FREInvalidObjectException, FREWrongThreadException {
        return mWidth;
    }

    /** The pixel words; like AIR's buffer, it reports Java's default byte order. */
    public ByteBuffer getBits() throws FREInvalidObjectException, FREWrongThreadException {
        if (!mAcquired) {
            throw new FREInvalidObjectException("bitmap data not acquired");
        }
        return mBits.duplicate();
    }
}
