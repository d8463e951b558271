/*
 * Creates one shared FileFetcher on first request and reuses it afterwards; isInited reports true
 * only once getFileFetcher has been called at least once.
 */
package com.prinoza.libs.core;

import android.content.Context;

import com.prinoza.utils.FileFetcher;

public class AECacheManager {
    private static final String TAG = AECacheManager.class.getCanonicalName();
    private static FileFetcher fileFetcher;

    private static boolean mIsInited;

    public static FileFetcher getFileFetcher(Context context) {
        if(fileFetcher == null) fileFetcher = new FileFetcher();
        mIsInited = true;
        return fileFetcher;
    }

    public static boolean isInited() {
        return mIsInited;
    }

}
