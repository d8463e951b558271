package com.prinoza.android.tveapps.app.n0.f;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Watches the system settings that the volume lives in and tells its listener on every change,
 * so a volume control follows changes made elsewhere (hardware keys, other apps).
 */
public class VolumeObserver extends ContentObserver {

    /**
     * Told whenever the observed settings change.
     */
    public interface Listener {
        void onVolumeChange();
    }

    private final Listener listener;

    public VolumeObserver(Listener listener, Handler handler) {
        super(handler);
        this.listener = listener;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        listener.onVolumeChange();
    }
}
