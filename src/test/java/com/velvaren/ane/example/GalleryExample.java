package com.velvaren.ane.example;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREObject;
import com.velvaren.ane.AirHost;
import com.velvaren.ane.gallery.NativeGalleryExtension;
import com.velvaren.ane.gallery.views.GalleryCellView;
import com.velvaren.ane.share.ShareExtension;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The AIR app's part, run in a Robolectric Activity: it shows a grid of three local images, taps
 * the first cell and prints the events the ActionScript side receives. Run it with the README's
 * example command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryExample {

    @Test
    public void run() throws Exception {
        AirHost gallery = new AirHost(new NativeGalleryExtension());
        gallery.call("init", FREObject.newObject("grid"));
        gallery.call("setViewFrame", FREObject.newObject(0.0), FREObject.newObject(0.0),
                FREObject.newObject(640.0), FREObject.newObject(960.0));

        int[] colors = { Color.RED, Color.GREEN, Color.BLUE };
        FREArray images = FREArray.newArray(colors.length);
        for (int i = 0; i < colors.length; i++) {
            File file = File.createTempFile("cell" + i, ".png");
            Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colors[i]);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            images.setObjectAt(i, FREObject.newObject(file.getAbsolutePath()));
        }
        gallery.call("setData", images);
        gallery.call("show");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        GalleryCellView cell = findCell(gallery.activity.getWindow().getDecorView());
        System.out.println("first cell: " + cell.getWidth() + "x" + cell.getHeight() + " px");
        cell.performClick();
        for (String event : gallery.events()) {
            System.out.println("event: " + event);
        }

        AirHost share = new AirHost(new ShareExtension());
        System.out.println("share context: " + share.context.getClass().getSimpleName());
    }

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
