/*
 * Builds the request_header map that heads the default JSON payload, filling it at construction
 * from the global app context, stored server settings, the clock and the platform build info.
 * Moshi's generated adapter serializes the object, and the setters overwrite single header entries
 * after construction. Each new instance reads settings again, so the timestamp marks when that
 * payload was made.
 */
package com.briridor.common.comms.internal

import android.content.Context
import android.os.Build
import android.util.Base64
import com.briridor.common.data.ServerSettings
import com.briridor.common.internal.interfaces.IVirtuosoClock
import com.briridor.common.repository.interfaces.GlobalAppContext
import com.briridor.common.repository.interfaces.ISettingsRepository
import com.briridor.common.utility.CommonUtil
import com.briridor.common.utility.DeviceUidUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Generates header with moshi
 */
@JsonClass(generateAdapter = true)
open class RequestPayload {

    /**
     * Keys used in request_header, plus the default protocol version and magic value.
     */
    companion object {
        const val TIMESTAMP = "timestamp"
        const val DEVICE_ID = "device_id"
        const val USER_ID = "user_id"
        const val EXTERNAL_DEVICE_ID = "external_device_id"
        const val REQUEST_HEADER = "request_header"
        const val KEY = "key"
        const val CLIENT_VERSION = "client_version"
        const val PROTOCOL_VERSION = "protocol_version"
        const val DEVICE_VERSION = "device_version"
        const val DEVICE_MODEL = "device_model"
        const val MAGIC_NUMBER = "magic_number"
        const val DEFAULT_MAGIC_NUMBER = "70b3ee562e77dee7"
        const val DEFAULT_PROTOCOL_VERSION = "0.5"
    }
    @Json(name = REQUEST_HEADER)
    var request_header = mutableMapOf<String, Any>()
    /**
     * Taken from the global app context, so an instance can be made without passing a Context in.
     */
    val ctx : Context = GlobalAppContext.getInstance().get()
    val serverSettings: ServerSettings = ISettingsRepository.getInstance(ctx).serverSettings
    init {
        // Timestamp in seconds from IVirtuosoClock, taken when the object is built.
        request_header[TIMESTAMP] = IVirtuosoClock.getInstance(ctx).timeInSeconds()
        // A missing device id is generated and stored back through the settings repository, so
        // later payloads can read it from settings.
        val deviceID =
            if (serverSettings.deviceId == null) DeviceUidUtils.getDeviceUUID(
                ctx
            )
                .also {
                    ISettingsRepository.getInstance(ctx)
                        .setDeviceId(it)
                } else serverSettings.deviceId.toString()
        request_header[DEVICE_ID] = deviceID
        val deviceUserId = serverSettings.deviceUserId
        // User id, external device id and key are added only when set; a null value leaves its key
        // out of the map entirely.
        if (deviceUserId != null) {
            request_header[USER_ID] = deviceUserId
        }
        val externalDeviceID = serverSettings.externalDeviceId
        if (externalDeviceID != null) {
            request_header[EXTERNAL_DEVICE_ID] = externalDeviceID
        }
        val key = serverSettings.publicKey
        if (key != null) {
            // The public key is Base64 encoded with NO_WRAP so no line breaks enter the JSON
            // string.
            request_header[KEY] = Base64.encodeToString(
                key.toByteArray(),
                Base64.NO_WRAP
            )
        }
        request_header[CLIENT_VERSION] = CommonUtil.getMajorMinorVersion(
            ctx
        )
        request_header[PROTOCOL_VERSION] = DEFAULT_PROTOCOL_VERSION
        // E.g. release 13 on API level 33 gives "13 (33)".
        request_header[DEVICE_VERSION] = "${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})"
        request_header[DEVICE_MODEL] = Build.MODEL
        request_header[MAGIC_NUMBER] = DEFAULT_MAGIC_NUMBER

    }

    /**
     * sets the device id override
     */
    fun setDeviceId(deviceId: String) {
        // Overwrites the generated or stored id in this payload only; the stored setting is left
        // unchanged.
        request_header[DEVICE_ID] = deviceId
    }
    fun setProtocolVersion(protocol: String) {
        request_header[PROTOCOL_VERSION] = protocol
    }
    fun setDeviceVersion(version : String) {
        request_header[DEVICE_VERSION] = version
    }
    fun setDeviceModel(model : String) {
        request_header[DEVICE_MODEL] = model
    }
}
