// Stand-in for the download SDK's device identity helper (outside code, not served).
package com.briridor.common.utility

import android.content.Context
import java.util.UUID

object DeviceUidUtils {
    /** A random id made once per installation and kept in the app's preferences. */
    @JvmStatic
    fun getDeviceUUID(context: Context): String {
        val prefs = context.getSharedPreferences("virtuoso_device", Context.MODE_PRIVATE)
        return prefs.getString("uuid", null) ?: UUID.randomUUID().toString().also { prefs.edit().putString("uuid", it).apply() }
    }
}
