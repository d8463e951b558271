package com.briridor.common.comms.data

import com.briridor.common.comms.PushRegistrationData
import com.briridor.common.comms.internal.RequestPayload
import com.squareup.moshi.JsonClass

/** A sync request: the assets on the device, whether downloads are paused, the permitted assets, the push registration. */
@JsonClass(generateAdapter = true)
class SyncRequestPayload : RequestPayload() {
    var curAssets: List<String> = emptyList()
    var dlPaused: Boolean = false
    var permAssets: List<String> = emptyList()
    var pushReg: PushRegistrationData? = null
}
