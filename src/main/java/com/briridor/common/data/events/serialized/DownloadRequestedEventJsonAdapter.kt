/*
 * Converts DownloadRequestedEvent to and from a JSON object with Moshi. fromJson matches each key
 * against options and reads values with per-type delegate adapters, recording in a bit mask which
 * defaulted fields appeared. It then calls either the primary constructor or, if any defaulted
 * field was absent, the Kotlin defaults constructor, which it finds by reflection and caches in
 * constructorRef. toJson writes all twelve keys in a fixed order. Unknown keys are skipped, and
 * null or missing required values raise Moshi errors.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class DownloadRequestedEventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DownloadRequestedEvent>() {
    /**
     * Positions in this list are the indices selectName returns to the when in fromJson, so
     * reordering names requires matching changes to the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("asset_id",
        "asset_uuid", "event_data", "event_name", "event_custom", "uuid", "timestamp",
        "user_id", "application_state", "device_type", "operating_system", "bearer")

    /**
     * Reused in both directions for all eight non-null string properties, from assetId through
     * bearer.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "assetId")

    /**
     * Only asset_uuid uses this adapter, so a JSON null there is accepted and stored as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "assetUuid")

    private val downloadRequestedEventDataAdapter: JsonAdapter<DownloadRequestedEventData> =
        moshi.adapter(DownloadRequestedEventData::class.java, emptySet(), "extraData")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "custom")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "timestamp")

    @Volatile
    private var constructorRef: Constructor<DownloadRequestedEvent>? = null

    override fun toString(): String {
        // A capacity of 44 equals the literal's length, so the builder never has to grow.
        return buildString(44){
            append("GeneratedJsonAdapter(DownloadRequestedEvent)")
        }
    }

    override fun fromJson(reader: JsonReader): DownloadRequestedEvent {
        // Starts with every bit set; each of parameters 3 to 11 (event through bearer) clears its
        // own bit when read, and a bit still set later tells the defaults constructor to use that
        // parameter's default. Example: reading only event_name gives -1 and not 0x8, which is
        // 0xfffffff7.
        var mask0 = -1
        var assetId: String? = null
        var assetUuid: String? = null
        var extraData: DownloadRequestedEventData? = null
        var event: String? = null
        // false and 0L are placeholders for non-null primitive slots; they reach the constructor
        // only while bit 4 or 6 is still set, and the defaults constructor then replaces them with
        // the declared defaults.
        var custom: Boolean? = false
        var uuid: String? = null
        var timestamp: Long? = 0L
        var userId: String? = null
        var appState: String? = null
        var deviceType: String? = null
        var os: String? = null
        var bearer: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also discards a nested object or array, so unknown keys of any
                    // shape are tolerated.
                    reader.skipValue()
                }
                0 -> {
                    // assetId has no default: a JSON null throws here, while an absent key is
                    // caught only when the object is built.
                    assetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetId",
                        "asset_id", reader)
                }
                1 -> {
                    assetUuid = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    extraData = downloadRequestedEventDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extraData", "event_data", reader)
                }
                3 -> {
                    event = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event", "event_name", reader)
                    // Clearing bit 3 (0x8) marks the event parameter, at constructor position 3,
                    // as supplied; the following branches do the same for positions 4 through 11.
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    custom = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("custom", "event_custom", reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    appState = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appState", "application_state", reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    deviceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceType", "device_type", reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    os = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("os", "operating_system", reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    bearer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bearer", "bearer", reader)
                    // Bit 11 is the highest used; bits 0 to 2 belong to the three parameters
                    // without defaults and are never cleared.
                    mask0 = mask0 and 0x00000800.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffff007 is -1 with bits 3 through 11 cleared, reached only when all nine defaulted
        // keys appeared, so every !! below has a value. A duplicate key overwrites the earlier
        // value and clears the same bit again, leaving the mask unchanged.
        if (mask0 == 0xfffff007.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return DownloadRequestedEvent(
                assetId = assetId ?: throw Util.missingProperty("assetId", "asset_id",
                    reader),
                assetUuid = assetUuid,
                extraData = extraData ?: throw Util.missingProperty("extraData", "event_data", reader),
                event = event!!,
                custom = custom!!,
                uuid = uuid!!,
                timestamp = timestamp!!,
                userId = userId!!,
                appState = appState!!,
                deviceType = deviceType!!,
                os = os!!,
                bearer = bearer!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val constructor = constructorRef ?: DownloadRequestedEvent::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, DownloadRequestedEventData::class.java,
                String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
                Long::class.javaPrimitiveType, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The int mask tells the constructor which parameters to replace with defaults, and
            // the trailing null fills the marker slot; a missing asset_id or event_data throws
            // while the arguments are evaluated, before the call.
            return constructor.newInstance(assetId ?: throw Util.missingProperty("assetId",
                "asset_id", reader), assetUuid, extraData ?:
                throw Util.missingProperty("extraData", "event_data", reader), event, custom, uuid,
                timestamp, userId, appState, deviceType, os, bearer, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: DownloadRequestedEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every defaulted key is written and none is null, so reading this output back clears bits
        // 3 through 11 and takes the direct constructor path; type is not written.
        writer.beginObject()
        writer.name("asset_id")
        stringAdapter.toJson(writer, value_.assetId)
        writer.name("asset_uuid")
        nullableStringAdapter.toJson(writer, value_.assetUuid)
        writer.name("event_data")
        downloadRequestedEventDataAdapter.toJson(writer, value_.extraData)
        writer.name("event_name")
        stringAdapter.toJson(writer, value_.event)
        writer.name("event_custom")
        booleanAdapter.toJson(writer, value_.custom)
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.uuid)
        writer.name("timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("user_id")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("application_state")
        stringAdapter.toJson(writer, value_.appState)
        writer.name("device_type")
        stringAdapter.toJson(writer, value_.deviceType)
        writer.name("operating_system")
        stringAdapter.toJson(writer, value_.os)
        writer.name("bearer")
        stringAdapter.toJson(writer, value_.bearer)
        writer.endObject()
    }
}
