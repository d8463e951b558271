/*
 * A contract for two boolean queries about the kind of running device.
 */
package com.prinoza.android.tveapps.data.device

interface IDeviceTypeIdentifier {

    fun isPhone(): Boolean

    fun isAmazonDevice(): Boolean
}
