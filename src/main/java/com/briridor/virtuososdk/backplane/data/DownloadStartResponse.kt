package com.briridor.virtuososdk.backplane.data

import com.briridor.common.comms.internal.ResponseHeader
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The backplane's answer to a download-start permission request, with the limits it applied. */
@JsonClass(generateAdapter = true)
data class DownloadStartResponse(
    @Json(name = "response_header") val header: ResponseHeader,
    @Json(name = "download_allowed") val downloadAllowed: Boolean,
    @Json(name = "account_max") val accountMax: Long,
    @Json(name = "asset_max") val assetMax: Long,
    @Json(name = "copies_max") val copiesMax: Long,
    @Json(name = "asset") val asset: AssetDownloadInfoData,
    @Json(name = "account") val account: DownloadInfoData
)
