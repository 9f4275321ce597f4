package com.velvaren.ane;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The AIR host's part, as the app runs an extension: it creates the extension's context in a real
 * Activity, calls functions by name and collects the status events the context sends.
 */
public class AirHost {

    public final Activity activity;
    public final FREContext context;
    private final List<String> mEvents = new ArrayList<>();

    public AirHost(FREExtension extension) {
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

    public FREObject call(String name, FREObject... args) {
        return context.getFunctions().get(name).call(context, args);
    }

    /** The events delivered so far, once the main thread has run what is due. */
    public List<String> events() {
        shadowOf(Looper.getMainLooper()).idle();
        return mEvents;
    }
}
