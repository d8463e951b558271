/*
 * Converts between JSON objects and PlaybackInitiatedEvent with Moshi, mapping snake_case keys
 * such as asset_id and event_custom onto the event's properties. Reading matches each key against
 * a fixed option list and decodes its value with a shared String, nullable String, Boolean or Long
 * adapter. It also records in a bitmask which defaulted properties were present. When all of them
 * were present it calls the primary constructor; otherwise it looks up a defaults-applying
 * constructor by reflection once and caches it. Writing emits all eleven keys in a fixed order.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlaybackInitiatedEventJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PlaybackInitiatedEvent>() {

    /**
     * The position of each key here is the index selectName returns, so the when branches in
     * fromJson depend on this exact order; inserting or reordering a key shifts every later
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("asset_id",
            "asset_uuid",
            "event_name",
            "event_custom",
            "uuid",
            "timestamp",
            "user_id",
            "application_state",
            "device_type",
            "operating_system",
            "bearer")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "assetId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "assetUuid")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "custom")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "timestamp")

    /**
     * Holds the result of the reflective constructor lookup in fromJson; Volatile makes a value
     * stored by one thread visible to others, and threads that race only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PlaybackInitiatedEvent>? = null

    override fun toString(): String {
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("PlaybackInitiatedEvent").append(')')
        }
    }

    /**
     * Reads one JSON object: asset_id must be present and non-null, asset_uuid may be absent or
     * null, and every other known key may be absent but throws unexpectedNull if it is null;
     * unknown keys are skipped.
     */
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): PlaybackInitiatedEvent? {
        var assetId: String? = null
        var assetUuid: String? = null
        var event: String? = null
        // These starting values only fill the primitive Boolean and Long slots of the defaults
        // constructor; while the matching mask bit stays set, that constructor uses its own
        // default instead.
        var custom: Boolean? = false
        var uuid: String? = null
        var timestamp: Long? = 0
        var userId: String? = null
        var appState: String? = null
        var deviceType: String? = null
        var os: String? = null
        var bearer: String? = null
        // All bits start set; each of the nine defaulted properties, event_name through bearer,
        // clears its own bit when read, from 4 (bit 2) up to 1024 (bit 10), while asset_id and
        // asset_uuid have no bit because they have no default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> assetId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("assetId", "asset_id", reader)
                1 -> assetUuid = nullableStringAdapter.fromJson(reader)
                2 -> {
                    event = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("event", "event_name", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    custom = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("custom", "event_custom", reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    uuid = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("uuid", "uuid", reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    timestamp = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    userId = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("userId", "user_id", reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    appState = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("appState", "application_state", reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    deviceType = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("deviceType", "device_type", reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    os = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("os", "operating_system", reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    bearer = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("bearer", "bearer", reader)
                    mask0 = mask0 and 1024.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0x7fc covers bits 2 to 10, so the mask equals its inverse only when all nine defaulted
        // keys were read; for example, an object with just asset_id and event_name clears only bit
        // 2, so the else branch runs with bits 3 to 10 set and custom through bearer take their
        // defaults.
        if (mask0 == 0x000007fc.toInt().inv()) {
            return PlaybackInitiatedEvent(
                    if (assetId != null) {
                        assetId
                    } else {
                        throw Util.missingProperty("assetId", "asset_id", reader)
                    },
                    assetUuid,
                    event!!,
                    custom!!,
                    uuid!!,
                    timestamp!!,
                    userId!!,
                    appState!!,
                    deviceType!!,
                    os!!,
                    bearer!!)
        } else {
            // The parameter types are the eleven properties followed by an Int mask and the
            // default constructor marker, the form Kotlin uses for a constructor that fills in
            // default arguments; the lookup happens only while constructorRef is null.
            val localConstructor: Constructor<PlaybackInitiatedEvent> = this.constructorRef
                    ?: PlaybackInitiatedEvent::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java,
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
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // mask0 tells the constructor which arguments to replace with defaults, and the
            // trailing marker argument is passed as null.
            return localConstructor.newInstance(
                    if (assetId != null) {
                        assetId
                    } else {
                        throw Util.missingProperty("assetId", "asset_id", reader)
                    },
                    assetUuid,
                    event,
                    custom,
                    uuid,
                    timestamp,
                    userId,
                    appState,
                    deviceType,
                    os,bearer,
                    mask0,
                    /* always null */ null)
        }
    }

    /**
     * Writes every property under its JSON key in the same order as options; a null value throws,
     * so callers writing null must wrap this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: PlaybackInitiatedEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("asset_id")
        stringAdapter.toJson(writer, value_.assetId)
        writer.name("asset_uuid")
        nullableStringAdapter.toJson(writer, value_.assetUuid)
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
