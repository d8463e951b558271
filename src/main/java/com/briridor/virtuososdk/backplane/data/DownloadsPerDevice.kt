/*
 * Holds one device's download count as read from JSON and exposes it through
 * IAssetPermission.IDownloadsPerDevice, whose getters return the two properties unchanged.
 */
package com.briridor.virtuososdk.backplane.data

import com.briridor.virtuososdk.client.IAssetPermission
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadsPerDevice(
    @Json(name = "device") val device: String,
    @Json(name = "total_downloads") val totalDownloads: Int
) : IAssetPermission.IDownloadsPerDevice {

    override fun getDeviceId(): String = device
    override fun getTotalDeviceDownloads(): Int = totalDownloads
}
