package com.briridor.virtuososdk.backplane.internal

import com.briridor.common.comms.internal.RequestPayload
import com.briridor.virtuososdk.backplane.data.AssetData
import com.briridor.virtuososdk.backplane.data.DownloadEndData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The signed request header every backplane payload carries, as RequestPayload makes it. */
private fun requestHeader(): MutableMap<String, Any?> = HashMap<String, Any?>(RequestPayload().request_header)

/** Assets the user viewed. */
@JsonClass(generateAdapter = true)
class AssetsRequestPayload(@Json(name = "completion_list") var completionList: List<AssetData> = emptyList()) {
    @Json(name = "request_header")
    var request_header: MutableMap<String, Any?> = requestHeader()
}

/** Downloads that finished. */
@JsonClass(generateAdapter = true)
class DownloadEndRequestPayload(@Json(name = "completion_list") var compList: List<DownloadEndData> = emptyList()) {
    @Json(name = "request_header")
    var request_header: MutableMap<String, Any?> = requestHeader()
}

/** Downloads that were removed, by id and in detail. */
@JsonClass(generateAdapter = true)
class DownloadRemovedRequestPayload(
    @Json(name = "assets") var assetList: List<String> = emptyList(),
    @Json(name = "assets_detailed") var detailedList: List<AssetData> = emptyList()
) {
    @Json(name = "request_header")
    var request_header: MutableMap<String, Any?> = requestHeader()
}

/** A request for permission to start downloading an asset, with the asset's download limit. */
@JsonClass(generateAdapter = true)
class DownloadStartRequestPayload(
    @Json(name = "asset") val asset: String = "",
    @Json(name = "uuid") val uuid: String = "",
    @Json(name = "asset_mad") var mad: Int = 0
) {
    @Json(name = "request_header")
    var request_header: MutableMap<String, Any?> = requestHeader()
}
