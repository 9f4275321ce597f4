/*
 * Drives the gallery extension end to end in Robolectric: it makes a grid with a 640 by 960 frame
 * and three solid-colour PNGs and shows it. It then finds the first drawn cell, prints its size
 * and drawable, taps it and prints the status events the tap produced. Last, it builds a share
 * extension host to show that its context can be created. Output goes to standard out, and nothing
 * is asserted.
 */
package com.velvaren.ane.example;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.velvaren.ane.AirHost;
import com.velvaren.ane.gallery.NativeGalleryExtension;
import com.velvaren.ane.gallery.views.GalleryCellView;
import com.velvaren.ane.share.ShareExtension;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The AIR app's part, run in a Robolectric Activity: it shows a grid of three local images, taps
 * the first cell and prints the events the ActionScript side receives. Run it with the README's
 * example command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryExample {

    @Test
    public void run() {
        AirHost gallery = new AirHost(new NativeGalleryExtension());
        gallery.call("init", "grid");
        gallery.call("setViewFrame", 0.0, 0.0, 640.0, 960.0);
        gallery.call("setData", AirHost.array(AirHost.png(32, 32, Color.RED),
                AirHost.png(32, 32, Color.GREEN), AirHost.png(32, 32, Color.BLUE)));
        gallery.call("show");
        // Runs the main looper and lets the image loader's threads decode the temporary PNGs
        // before any cell is inspected.
        gallery.settle();

        GalleryCellView cell = findCell(gallery.activity.getWindow().getDecorView());
        System.out.println("first cell: " + cell.getWidth() + "x" + cell.getHeight() + " px, image "
                + cell.getImageView().getDrawable());
        cell.performClick();
        for (String event : gallery.events()) {
            System.out.println("event: " + event);
        }

        AirHost share = new AirHost(new ShareExtension());
        System.out.println("share context: " + share.context.getClass().getSimpleName());
    }

    /**
     * Depth-first search from the window's decor view, in child order; returns the first
     * GalleryCellView met, or null if none is attached.
     */
    private static GalleryCellView findCell(View view) {
        if (view instanceof GalleryCellView) {
            return (GalleryCellView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GalleryCellView cell = findCell(((ViewGroup) view).getChildAt(i));
                if (cell != null) {
                    return cell;
                }
            }
        }
        return null;
    }
}
