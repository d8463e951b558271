/*
 * Keeps the watch list as a set of platform ids stored in shared preferences, with a static copy
 * cached in memory. The list and count getters re-read storage on each call, while add and remove
 * change the cached set and then write the whole set back.
 */
package com.prinoza.watch.core;

import com.prinoza.watch.utils.LogUtils;
import com.prinoza.watch.utils.SharedPrefUtils;

import java.util.HashSet;

public class WatchListManager {

    private static final String TAG = WatchListManager.class.getSimpleName();
    private static HashSet<String> mWatchListItems = null;
    private static WatchListManager sInstance;

    public static WatchListManager getInstance() {

        if (sInstance == null) {
            sInstance = new WatchListManager();
            mWatchListItems = SharedPrefUtils.readWatchList();
        }

        return sInstance;
    }

    public HashSet<String> getWatchListItems() {
        mWatchListItems = SharedPrefUtils.readWatchList();
        return mWatchListItems;
    }

    public int getNumberOfWatchListItems() {
        mWatchListItems = SharedPrefUtils.readWatchList();
        return mWatchListItems != null ? mWatchListItems.size() : 0;
    }

    public void addToWatchList(String platformId) {

        // Null or empty ids are logged and skipped; adding an id already present leaves the set
        // unchanged but still rewrites it.
        if ((platformId != null) && (!platformId.isEmpty())) {
            mWatchListItems.add(platformId);
            LogUtils.writeDebugLog(TAG, "addToWatchList:platformId" + platformId);
            SharedPrefUtils.writeWatchList(mWatchListItems);
        } else {
            LogUtils.writeDebugLog(TAG, "addToWatchList: null or empty" + platformId);
        }

    }

    public void removeFromWatchList(String platformId) {
        mWatchListItems.remove(platformId);
        SharedPrefUtils.writeWatchList(mWatchListItems);
    }

    public boolean isAddedToWatchList(String videoId) {

        // Reads storage only when nothing is cached, so this check may rely on the set from the
        // last read or write.
        if (mWatchListItems == null) {
            mWatchListItems = SharedPrefUtils.readWatchList();
        }
        return mWatchListItems.contains(videoId);
    }
}
