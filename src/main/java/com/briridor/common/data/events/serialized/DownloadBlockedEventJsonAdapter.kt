/*
 * Converts a download-blocked event to and from a JSON object of twelve keys, with event_data
 * nested through the data object's adapter. fromJson gathers values into nullable locals, and each
 * of the nine keys from event_name to bearer clears one bit of a mask when it is read. If all nine
 * were read, it calls the primary constructor directly. Otherwise it passes the mask to Kotlin's
 * default-argument constructor, found once by reflection and cached, so that absent keys take the
 * class's declared defaults. toJson writes every key in list order.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class DownloadBlockedEventJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadBlockedEvent>() {

    /**
     * Branch numbers in fromJson are indexes into this list, and from event_name onward each index
     * is also the bit cleared in mask, so reordering the list breaks both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("asset_id", "asset_uuid", "event_data", "event_name",
        "event_custom", "uuid", "timestamp", "user_id", "application_state", "device_type", "operating_system", "bearer")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "assetId")

    /**
     * This adapter is kept apart from stringAdapter because asset_uuid is the only string that may
     * be JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "assetUuid")

    private val downloadBlockedEventDataAdapter: JsonAdapter<DownloadBlockedEventData> = moshi.adapter(
        DownloadBlockedEventData::class.java, emptySet(), "extraData")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "custom")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "timestamp")

    /**
     * The field is volatile so that a constructor found on one thread is visible to others; two
     * racing threads only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<DownloadBlockedEvent>? = null

    override fun toString(): String {
        return StringBuilder(42).append("GeneratedJsonAdapter(").append("DownloadBlockedEvent").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): DownloadBlockedEvent {
        var assetIdString: String? = null
        var assetUuidString: String? = null
        var extraDataEventData: DownloadBlockedEventData? = null
        var eventString: String? = null
        // custom and timestamp start as false and 0 rather than null because their constructor
        // parameters are primitive, and newInstance cannot unbox null.
        var custom: Boolean? = false
        var uuidString: String? = null
        var timestamp: Long? = 0
        var userIdString: String? = null
        var appStateString: String? = null
        var deviceTypeString: String? = null
        var osString: String? = null
        var bearerString: String? = null
        // The mask starts with every bit set, and each defaultable key clears its own bit when
        // read, so any bits still set mark absent keys.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // asset_id and event_data clear no bit, because they have no default path; their
                // presence is checked when the object is built.
                0 -> assetIdString = stringAdapter.fromJson(reader) ?: throw unexpectedNull("assetId", "asset_id", reader)
                // An explicit null and an absent key both leave assetUuidString null.
                1 -> assetUuidString = nullableStringAdapter.fromJson(reader)
                2 -> extraDataEventData = downloadBlockedEventDataAdapter.fromJson(reader) ?: throw unexpectedNull("extraData",
                    "event_data", reader)
                3 -> {
                    eventString = stringAdapter.fromJson(reader) ?: throw unexpectedNull("event", "event_name", reader)
                    // 0xfffffff7 clears bit 3, matching the index of event_name; each later branch
                    // clears the bit of its own index, up to 0xfffff7ff for bit 11.
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    custom = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("custom", "event_custom", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    uuidString = stringAdapter.fromJson(reader) ?: throw unexpectedNull("uuid", "uuid", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    timestamp = longAdapter.fromJson(reader) ?: throw unexpectedNull("timestamp", "timestamp", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    userIdString = stringAdapter.fromJson(reader) ?: throw unexpectedNull("userId", "user_id", reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    appStateString = stringAdapter.fromJson(reader) ?: throw unexpectedNull("appState", "application_state",
                        reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    deviceTypeString = stringAdapter.fromJson(reader) ?: throw unexpectedNull("deviceType", "device_type",
                        reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    osString = stringAdapter.fromJson(reader) ?: throw unexpectedNull("os", "operating_system", reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    bearerString = stringAdapter.fromJson(reader) ?: throw unexpectedNull("bearer", "bearer", reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are dropped and change no bit in the mask.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffff007 has bits 3 to 11 clear and bits 0 to 2 set, so this holds only when all nine
        // keys were read, and each !! applies to a value the loop assigned. If bearer is missing,
        // bit 11 stays set, mask is 0xfffff807, and the else branch runs.
        if (mask == 0xfffff007.toInt()) {
            return DownloadBlockedEvent(
                assetIdString ?: throw missingProperty("assetId", "asset_id", reader),
                assetUuidString,
                extraDataEventData ?: throw missingProperty("extraData", "event_data", reader),
                eventString!!,
                custom!!,
                uuidString!!,
                timestamp!!,
                userIdString!!,
                appStateString!!,
                deviceTypeString!!,
                osString!!,
                bearerString!!
            )
        } else {
            // The parameter list mirrors the primary constructor and then adds the Int mask and
            // the marker type that select the default-argument constructor.
            val localConstructor = constructorRef ?:
                DownloadBlockedEvent::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    DownloadBlockedEventData::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    String::class.java,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // asset_id and event_data are still required here, while absent fields pass as null
            // and the mask tells the constructor which arguments to replace with defaults; the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                assetIdString ?: throw missingProperty("assetId", "asset_id", reader),
                assetUuidString,
                extraDataEventData ?: throw missingProperty("extraData", "event_data", reader),
                eventString,
                custom,
                uuidString,
                timestamp,
                userIdString,
                appStateString,
                deviceTypeString,
                osString,
                bearerString,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DownloadBlockedEvent?) {
        // Writing a null event throws; wrap the adapter with nullSafe to emit JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("asset_id")
        stringAdapter.toJson(writer, value.assetId)
        // When assetUuid is null, a JSON null is emitted, and the writer drops it together with
        // this key unless it is set to serialize nulls.
        writer.name("asset_uuid")
        nullableStringAdapter.toJson(writer, value.assetUuid)
        writer.name("event_data")
        downloadBlockedEventDataAdapter.toJson(writer, value.extraData)
        writer.name("event_name")
        stringAdapter.toJson(writer, value.event)
        writer.name("event_custom")
        booleanAdapter.toJson(writer, value.custom)
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("timestamp")
        longAdapter.toJson(writer, value.timestamp)
        writer.name("user_id")
        stringAdapter.toJson(writer, value.userId)
        writer.name("application_state")
        stringAdapter.toJson(writer, value.appState)
        writer.name("device_type")
        stringAdapter.toJson(writer, value.deviceType)
        writer.name("operating_system")
        stringAdapter.toJson(writer, value.os)
        writer.name("bearer")
        stringAdapter.toJson(writer, value.bearer)
        writer.endObject()
    }
}
