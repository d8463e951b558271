/*
 * Converts PlayStartEvent objects to and from JSON objects with snake_case keys, handing each
 * value to a Moshi adapter chosen by its type. Reading walks the object once. It stores each
 * recognized key in a local and clears a bit in an Int mask for the nine keys from event_name to
 * bearer. When all nine were seen, it calls the constructor directly; otherwise it calls a
 * reflected defaults constructor and passes the mask. Writing always emits all twelve keys in a
 * fixed order.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** Adapt between Json and [PlayStartEvent]
 */
internal class PlayStartEventJsonAdapter(moshi: Moshi) : JsonAdapter<PlayStartEvent>() {
    /**
     * selectName returns an index into this list, so the when branches in fromJson depend on this
     * order. Reordering or adding names needs matching changes there, in the mask bits and in the
     * constructor argument order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "asset_id",
        "asset_uuid",
        "event_data",
        "event_name",
        "event_custom",
        "uuid",
        "timestamp",
        "user_id",
        "application_state",
        "device_type",
        "operating_system",
        "bearer"
    )
    /**
     * Shared by every non-null String field, such as assetId, event, uuid and bearer; fromJson
     * rejects a null result for each one separately.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "assetId")

    @Volatile
    private var constructorRef: Constructor<PlayStartEvent>? =
        null
    /**
     * Used only for assetUuid, the one field allowed to be null: a JSON null and a missing key
     * both leave it null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "assetUuid")

    private val playStartEventDataAdapter: JsonAdapter<PlayStartEventData> =
        moshi.adapter(PlayStartEventData::class.java, emptySet(), "extraData")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "custom")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "timestamp")

    override fun toString(): String {
        // 36 is only an initial buffer capacity; the result is
        // "GeneratedJsonAdapter(PlayStartEvent)".
        return StringBuilder(36).append("GeneratedJsonAdapter(").append("PlayStartEvent")
            .append(')').toString()
    }

    override fun fromJson(reader: JsonReader): PlayStartEvent {
        // Reads the volatile field once, so the rest of the call works with one consistent value.
        var constructorRef = constructorRef

        var assetId: String? = null
        var assetUuid: String? = null
        var extraData: PlayStartEventData? = null
        var event: String? = null
        // false and 0L are placeholders. If the key is absent, its mask bit stays set and the
        // defaults constructor ignores the value; the direct path is taken only when both keys
        // were read.
        var custom: Boolean? = false
        var uuid: String? = null
        var timestamp: Long? = 0L
        var userId: String? = null
        var appState: String? = null
        var deviceType: String? = null
        var os: String? = null
        var bearer: String? = null

        // All bits start set, and bit n (value 1 shl n) stands for constructor argument n. Reading
        // a key clears its bit; only bits 3 to 11 are ever cleared.
        var mask: Int = -1
        reader.beginObject()

        while (true) {
            if (!reader.hasNext()) {
                reader.endObject()
                // -4089 is -1 with bits 3 to 11 cleared (8 + 16 + ... + 2048 = 4088), meaning
                // every key from event_name to bearer was present, so the !! below cannot fail.
                // Example: JSON lacking only "bearer" leaves mask -2041 and takes the else branch.
                if (mask == -4089) {
                    // assetId and extraData have no mask bit, so both paths check their absence by
                    // null.
                    if (assetId == null) {
                        throw Util.missingProperty("assetId", "asset_id", reader)
                    }
                    if (extraData == null) {
                        throw Util.missingProperty("extraData", "event_data", reader)
                    }
                    return PlayStartEvent(
                        assetId,
                        assetUuid,
                        extraData,
                        event!!,
                        custom!!,
                        uuid!!,
                        timestamp!!,
                        userId!!,
                        appState!!,
                        deviceType!!,
                        os!!,
                        bearer!!
                    )
                } else {
                    if (constructorRef === null) {
                        // The parameter types are the twelve field types followed by the Int mask
                        // and the marker type that Kotlin appends to a constructor with default
                        // arguments.
                        constructorRef = PlayStartEvent::class.java.getDeclaredConstructor(
                            String::class.java,
                            String::class.java,
                            PlayStartEventData::class.java,
                            String::class.java,
                            java.lang.Boolean.TYPE,
                            String::class.java,
                            java.lang.Long.TYPE,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Integer.TYPE,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                        )
                        this.constructorRef = constructorRef
                    }

                    // Twelve field values, then the mask, then the null marker, in declaration
                    // order.
                    val args = arrayOfNulls<Any>(14)
                    args[0] = assetId ?: throw Util.missingProperty("assetId", "asset_id", reader)
                    args[1] = assetUuid
                    args[2] = extraData
                        ?: throw Util.missingProperty("extraData", "event_data", reader)
                    args[3] = event
                    // A value that was not read is passed as its placeholder; its set mask bit
                    // tells the constructor to use the parameter's default instead.
                    args[4] = custom
                    args[5] = uuid
                    args[6] = timestamp
                    args[7] = userId
                    args[8] = appState
                    args[9] = deviceType
                    args[10] = os
                    args[11] = bearer
                    args[12] = mask
                    args[13] = null
                    // Exceptions thrown inside the constructor reach the caller wrapped by
                    // reflection.
                    return constructorRef.newInstance(*args)
                }
            }

            // Duplicate keys are each read in turn, so the last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, including nested
                    // objects and arrays.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    assetId = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails here rather than counting as a missing key.
                    if (assetId === null) {
                        throw Util.unexpectedNull("assetId", "asset_id", reader)
                    }
                }
                1 -> {
                    // assetUuid has no mask bit, since a missing key simply leaves it null.
                    assetUuid = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    extraData = playStartEventDataAdapter.fromJson(reader)
                    if (extraData === null) {
                        throw Util.unexpectedNull("extraData", "event_data", reader)
                    }
                }
                3 -> {
                    event = stringAdapter.fromJson(reader)
                    if (event === null) {
                        throw Util.unexpectedNull("event", "event_name", reader)
                    }
                    // Clears bit 3 (value 8), which matches constructor argument 3; each branch
                    // below clears the bit for its own index.
                    mask = mask and 8.inv()
                }
                4 -> {
                    custom = booleanAdapter.fromJson(reader)
                    if (custom === null) {
                        throw Util.unexpectedNull("custom", "event_custom", reader)
                    }
                    mask = mask and 16.inv()
                }
                5 -> {
                    uuid = stringAdapter.fromJson(reader)
                    if (uuid === null) {
                        throw Util.unexpectedNull("uuid", "uuid", reader)
                    }
                    mask = mask and 32.inv()
                }
                6 -> {
                    timestamp = longAdapter.fromJson(reader)
                    if (timestamp === null) {
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    }
                    mask = mask and 64.inv()
                }
                7 -> {
                    userId = stringAdapter.fromJson(reader)
                    if (userId === null) {
                        throw Util.unexpectedNull("userId", "user_id", reader)
                    }
                    mask = mask and 128.inv()
                }
                8 -> {
                    appState = stringAdapter.fromJson(reader)
                    if (appState === null) {
                        throw Util.unexpectedNull("appState", "application_state", reader)
                    }
                    mask = mask and 256.inv()
                }
                9 -> {
                    deviceType = stringAdapter.fromJson(reader)
                    if (deviceType === null) {
                        throw Util.unexpectedNull("deviceType", "device_type", reader)
                    }
                    mask = mask and 512.inv()
                }
                10 -> {
                    os = stringAdapter.fromJson(reader)
                    if (os === null) {
                        throw Util.unexpectedNull("os", "operating_system", reader)
                    }
                    mask = mask and 1024.inv()
                }
                11 -> {
                    bearer = stringAdapter.fromJson(reader)
                    if (bearer === null) {
                        throw Util.unexpectedNull("bearer", "bearer", reader)
                    }
                    mask = mask and 2048.inv()
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: PlayStartEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            // Keys are written in the same order as options, and every key is written even when
            // the field holds a default value.
            writer.name("asset_id")
            stringAdapter.toJson(writer, value_.assetId)
            writer.name("asset_uuid")
            nullableStringAdapter.toJson(writer, value_.assetUuid)
            writer.name("event_data")
            playStartEventDataAdapter.toJson(writer, value_.extraData)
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
}
