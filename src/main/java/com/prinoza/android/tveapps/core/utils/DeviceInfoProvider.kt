package com.prinoza.android.tveapps.core.utils

/**
 * Facts about this device that requests and reports carry.
 */
interface DeviceInfoProvider {

    /** A stable id of this device for this app. */
    val id: String

    fun isPhone(): Boolean
}
