package com.velvaren.ane;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREBitmapData;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;
import com.bumptech.glide.Glide;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The AIR host's part, as the app runs an extension: it creates the extension's context in a real
 * Activity, calls functions by name with ActionScript values and collects the status events the
 * context sends.
 */
public class AirHost {

    public final Activity activity;
    public final FREContext context;
    private final List<String> mEvents = new ArrayList<>();

    public AirHost(FREExtension extension) {
        // The image loader is a singleton that would outlive the previous test's Activity.
        Glide.tearDown();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        extension.initialize();
        context = extension.createContext("");
        context.attachHost(activity, new FREContext.StatusEventListener() {
            @Override
            public void onStatusEvent(FREContext context, String code, String level) {
                mEvents.add(code + " " + level);
            }
        });
    }

    /** Calls a function by name; Java values are passed as the ActionScript values they stand for. */
    public FREObject call(String name, Object... args) {
        FREObject[] freArgs = new FREObject[args.length];
        for (int i = 0; i < args.length; i++) {
            freArgs[i] = value(args[i]);
        }
        return context.getFunctions().get(name).call(context, freArgs);
    }

    /** Lets the main thread and the image loader's threads run what is due. */
    public void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The events delivered so far, once the main thread has run what is due. */
    public List<String> events() {
        shadowOf(Looper.getMainLooper()).idle();
        return mEvents;
    }

    public static FREObject value(Object value) {
        try {
            if (value == null || value instanceof FREObject) {
                return (FREObject) value;
            } else if (value instanceof Integer) {
                return FREObject.newObject((Integer) value);
            } else if (value instanceof Number) {
                return FREObject.newObject(((Number) value).doubleValue());
            } else if (value instanceof Boolean) {
                return FREObject.newObject((Boolean) value);
            }
            return FREObject.newObject(value.toString());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** An ActionScript Object from property names and values, in turns. */
    public static FREObject object(Object... namesAndValues) {
        try {
            FREObject object = FREObject.newObject("Object", null);
            for (int i = 0; i < namesAndValues.length; i += 2) {
                object.setProperty((String) namesAndValues[i], value(namesAndValues[i + 1]));
            }
            return object;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static FREArray array(Object... values) {
        try {
            FREArray array = FREArray.newArray(values.length);
            for (int i = 0; i < values.length; i++) {
                array.setObjectAt(i, value(values[i]));
            }
            return array;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** BitmapData of one colour (unpremultiplied ARGB), as ActionScript would hand it over. */
    public static FREBitmapData bitmapData(int width, int height, int argb) {
        try {
            return FREBitmapData.newBitmapData(width, height, true, new Byte[] {
                    (byte) (argb >>> 24), (byte) (argb >> 16), (byte) (argb >> 8), (byte) argb });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** A PNG file of one colour; returns its absolute path. */
    public static String png(int width, int height, int argb) {
        try {
            File file = File.createTempFile("image", ".png");
            file.deleteOnExit();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(argb);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
