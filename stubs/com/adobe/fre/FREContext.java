/*
 * Stand-in for the AIR runtime's FREContext (com.adobe.fre), which the AIR host provides on a
 * device. The host hands a context its Activity and a listener for the status events the context
 * sends; events are delivered later on the main thread, as AIR delivers them asynchronously.
 */
package com.adobe.fre;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public abstract class FREContext {

    /** The host's side of dispatchStatusEventAsync. */
    public interface StatusEventListener {
        void onStatusEvent(FREContext context, String code, String level);
    }

    private Activity mActivity;
    private StatusEventListener mListener;

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    /** Called by the host once it has created the context. */
    public void attachHost(Activity activity, StatusEventListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void dispatchStatusEventAsync(final String code, final String level) {
        final StatusEventListener listener = mListener;
        if (listener == null) {
            return;
        }

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStatusEvent(FREContext.this, code, level);
            }
        });
    }
}
