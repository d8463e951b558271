/*
 * Receives messages on a cast channel and hands the raw message text to one listener;
 * ProgressTracker registers itself here. Setting a listener replaces the previous one, and with
 * none set, messages are only logged and dropped.
 */
package com.prinoza.watch.chromecast;

import com.prinoza.watch.utils.LogUtils;
import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;

public class CustomCastChannel implements Cast.MessageReceivedCallback {
    private final String               TAG = getClass().getSimpleName();
    private CustomCastChannelListener mCustomCastChannelListener;

    public CustomCastChannelListener getCustomChannelListener() {
        return mCustomCastChannelListener;
    }


    public void setCustomChannelListener(CustomCastChannelListener castChannelListener) {
        mCustomCastChannelListener = castChannelListener;
    }


    @Override
    public void onMessageReceived(CastDevice castDevice, String namespace, String message) {
        LogUtils.writeDebugLog(TAG, "message::" + message + " castChannelListener::" + mCustomCastChannelListener);

        if (mCustomCastChannelListener != null) {
            mCustomCastChannelListener.onCustomMessageReceived(message);
        }
    }


    public interface CustomCastChannelListener {
        void onCustomMessageReceived(String message);
    }

}
