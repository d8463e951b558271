package com.prinoza.android.tveapps.utils

import android.content.Context
import com.prinoza.android.tveapps.core.utils.InternetConnectionObserver

/** Answers whether the device is online, from the app's [InternetConnectionObserver]. */
object InternetConnectionUtil {
    @Suppress("UNUSED_PARAMETER")
    fun isConnected(context: Context?): Boolean = InternetConnectionObserver.isConnected()
}
