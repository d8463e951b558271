/*
 * Converts PlayStopEvent to and from a JSON object with snake_case keys using Moshi. Reading walks
 * the object once and hands each key to a delegate adapter chosen by its index in options. It also
 * records in a bit mask which properties with defaults appeared. If every one did, the primary
 * constructor is called directly; otherwise the Kotlin synthetic defaults constructor is looked up
 * once by reflection, cached in constructorRef, and given the mask so absent properties take their
 * declared defaults. Writing emits all twelve keys in one fixed order through the same delegates.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlayStopEventJsonAdapter(moshi: Moshi) : JsonAdapter<PlayStopEvent>() {
    /**
     * Order matters: selectName returns a key's position in this list, and the when branches and
     * mask bits in fromJson are keyed to those positions, so inserting a name shifts every later
     * case.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("asset_id", "asset_uuid",
            "event_data", "event_name", "event_custom", "uuid", "timestamp", "user_id",
            "application_state", "device_type", "operating_system", "bearer")

    /**
     * Delegates are resolved once per adapter instance and shared by all properties of the same
     * type; the third argument is only the property name Moshi uses in its messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "assetId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "assetUuid")

    private val longEventDataAdapter: JsonAdapter<LongEventData> = moshi.adapter<LongEventData>(
            LongEventData::class.java, emptySet(), "extraData")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "custom")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(),
            "timestamp")

    @Volatile
    private var constructorRef: Constructor<PlayStopEvent>? = null

    override fun toString(): String {
        // Yields "GeneratedJsonAdapter(PlayStopEvent)" for debug output.
        return StringBuilder(35).apply { append("GeneratedJsonAdapter") }.append("(").append("PlayStopEvent").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): PlayStopEvent {
        // These start non-null because on the reflective path they fill primitive boolean and long
        // constructor slots, which cannot take null even when the default will replace them.
        var custom: Boolean?  = false
        var timestamp: Long? = 0L

        reader.beginObject()
        // Starts with all bits set; reading the key at options index n clears bit n, for n from 3
        // to 11, which are the properties with defaults.
        var mask = -1
        var bearer:String? = null
        var os:String? = null
        var deviceType:String? = null
        var appState:String? = null
        var userId:String? = null
        var uuid:String? = null
        var event:String? = null
        var extraData: LongEventData? = null
        var assetId: String? = null
        var assetUuid:String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values instead of failing the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a non-null property throws here; a missing key is
                    // handled after the loop instead.
                    assetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetId", "asset_id", reader)
                }
                // asset_uuid accepts null and clears no mask bit.
                1 -> assetUuid = nullableStringAdapter.fromJson(reader)
                2 -> {
                    extraData = longEventDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extraData", "event_data", reader)
                }
                3 -> {
                    event = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event", "event_name", reader)
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    custom = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("custom", "event_custom", reader)
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                    mask = mask and 0x00000020.inv()
                }
                6 -> {
                    timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    mask = mask and 0x00000040.inv()
                }
                7 -> {
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
                    mask = mask and 0x00000080.inv()
                }
                8 -> {
                    appState = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appState", "application_state", reader)
                    mask = mask and 0x00000100.inv()
                }
                9 -> {

                    deviceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceType", "device_type", reader)
                    mask = mask and 0x00000200.inv()
                }
                10 -> {
                    os = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("os", "operating_system", reader)
                    mask = mask and 0x00000400.inv()
                }
                11 -> {
                    bearer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bearer", "bearer", reader)
                    mask = mask and 0x00000800.inv()
                }
            }
        }

        reader.endObject()
        // Every parameter with a default value was present in the JSON
        if (mask == 0xfffff007.toInt()) {
            // Example: with all twelve keys, bits 3 through 11 are cleared, leaving 0xfffff007, so
            // this branch runs and each !! holds because its variable was set when its bit was
            // cleared. Without "bearer", bit 11 stays set (0xfffff807) and the reflective branch
            // runs.
            return PlayStopEvent(
                assetId = assetId ?: throw Util.missingProperty("assetId", "asset_id", reader),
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
            // Copy the volatile field to a local so it is read once; concurrent first calls may
            // each do the lookup, and the last write is kept.
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // The signature is the twelve property types followed by an Int mask and the
                // DefaultConstructorMarker, matching the constructor Kotlin generates for classes
                // with default parameter values.
                constructorRef = PlayStopEvent::class.java.getDeclaredConstructor(String::class.java, String::class.java, LongEventData::class.java, String::class.java, Boolean::class.java, String::class.java, Long::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }
            // Absent properties go in as null or placeholder values, and their set mask bits make
            // the constructor use the declared defaults; the trailing null fills the marker slot.
            // assetId and extraData have no bits, so a missing one throws.
            return constructorRef.newInstance(assetId ?: throw Util.missingProperty("assetId", "asset_id", reader), assetUuid, extraData ?: throw Util.missingProperty("extraData", "event_data", reader), event, custom, uuid, timestamp, userId, appState, deviceType, os, bearer, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PlayStopEvent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written on each call, in the same order as options; the nullable delegate
        // lets a null assetUuid through to the writer.
        writer.beginObject()
        writer.name("asset_id")
        stringAdapter.toJson(writer, value.assetId)
        writer.name("asset_uuid")
        nullableStringAdapter.toJson(writer, value.assetUuid)
        writer.name("event_data")
        longEventDataAdapter.toJson(writer, value.extraData)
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
