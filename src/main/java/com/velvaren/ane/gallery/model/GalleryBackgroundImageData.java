/*
 * Holds a named bitmap with an optional stretch rectangle and turns it into a Drawable. Without a
 * rectangle the result is a plain BitmapDrawable; with one, a nine-patch built from that
 * rectangle.
 */
package com.velvaren.ane.gallery.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import com.velvaren.ane.gallery.utils.NinePatchFactory;

public class
GalleryBackgroundImageData
{
    public Resources resources;
    public String name;
    public Bitmap image;
    /**
     * Stretch region in bitmap pixels; null means the image is drawn without stretching.
     */
    public Rect rect;


    public
    GalleryBackgroundImageData(String name, Bitmap image, Rect rect, Resources resources)
    {
        this.name = name;
        this.image = image;
        this.rect = rect;
        this.resources = resources;
    }


    /**
     * Builds a new Drawable on each call; nothing is cached between calls.
     */
    public Drawable getDrawable()
    {
        Drawable drawable;
        if (this.rect == null) {
            drawable = new BitmapDrawable(this.resources, this.image);
        }
        else {
            // The rectangle is passed as top, left, height, width in that order. For example,
            // Rect(10, 20, 30, 50) gives top 20, left 10, height 30 and width 20.
            NinePatch np = NinePatchFactory.createNinePatch(this.image, this.rect.top, this.rect.left, this.rect.height(), this.rect.width(), this.name);
            drawable = new NinePatchDrawable(this.resources, np);
        }

        return drawable;
    }
}
