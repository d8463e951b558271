/*
 * Caches saved playback positions per video and forwards progress changes to a PulseApi wrapper.
 * The singleton listens for shared preference changes and reloads its static cached list whenever
 * a video progress key changes. Reads use that cache, loading it lazily, while writes and deletes
 * go through the wrapper. Until setPulseWrapper is called, reads return 0 and updates are ignored.
 */
package com.prinoza.watch.core;

import android.content.SharedPreferences;

import com.prinoza.pulse.entities.PulseProgressObject;
import com.prinoza.pulse.interactors.PulseApi;
import com.prinoza.watch.utils.LogUtils;
import com.prinoza.watch.utils.SharedPrefUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class VideoProgressManager implements SharedPreferences.OnSharedPreferenceChangeListener {

    private static final String TAG = VideoProgressManager.class.getSimpleName();
    private static ArrayList<PulseProgressObject> mVideoProgressListV2 = null;
    private static VideoProgressManager sInstance;
    private PulseApi mPulseWrapper;

    public static VideoProgressManager getInstance() {

        if (sInstance == null) {
            sInstance = new VideoProgressManager();
            // At first creation no wrapper is set yet, so this fetch does nothing until
            // refreshProgressItems is called again.
            sInstance.refreshProgressItems();
            SharedPrefUtils.registerOnSharedPreferenceChangeListener(sInstance);

        }

        return sInstance;
    }

    public void setPulseWrapper(PulseApi wrapper) {
        mPulseWrapper = wrapper;
    }

    public void refreshProgressItems() {
        if (mPulseWrapper != null) {
            mPulseWrapper.fetchAllPulseProgress();
        }
    }

    private void loadLocalPulseProgress() {
        if (mPulseWrapper != null) {
            mVideoProgressListV2 = mPulseWrapper.getPulseProgressLocal();
        }
    }

    /**
     * Matches the id ignoring case and converts the stored seconds to the requested unit, e.g. a
     * position of 90 with MILLISECONDS gives 90000, then casts to int.
     */
    public int getProgress(String videoId, TimeUnit returnTimeUnit) {

        if (mVideoProgressListV2 == null) {
            loadLocalPulseProgress();
        }
        if (mVideoProgressListV2 != null) {
            for (PulseProgressObject pp : mVideoProgressListV2) {
                if (pp.videoId.equalsIgnoreCase(videoId)) {
                    LogUtils.writeDebugLog(TAG, "Updating with pulse item:" + pp.position);
                    return (int) returnTimeUnit.convert(pp.position, TimeUnit.SECONDS);
                }
            }
        }
        // If here, no progress saved for the videoId
        return 0;
    }


    public void removeFromProgressList(String id) {
        LogUtils.writeVerboseLog(TAG, "removeFromProgressList():progress for:" + id);

        mPulseWrapper.deletePulseProgress(id);

    }

    /**
     * Only positions above 1 second are posted, so 0 or 1 is dropped.
     */
    public void updateProgressItem(String id, long progressSeconds, long durationSeconds) {
        LogUtils.writeDebugLog(TAG, "updateProgressItem(). id:" + id + " progressSeconds: " + progressSeconds + " durationSeconds::" + durationSeconds);

        //post and save the progress through the pulse wrapper
        if (mPulseWrapper != null && progressSeconds > 1) {
            PulseProgressObject pp = new PulseProgressObject();
            pp.position = progressSeconds;
            pp.videoId = id;
            pp.runtime = durationSeconds;
            mPulseWrapper.postAndSavePulseProgress(pp);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Other preference writes leave the cache untouched.
        if (SharedPrefUtils.isVideoProgressKey(key)) {
            loadLocalPulseProgress();
        }
    }

}
