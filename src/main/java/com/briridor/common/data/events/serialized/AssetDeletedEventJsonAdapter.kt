/*
 * Converts AssetDeletedEvent to and from a JSON object with Moshi. fromJson matches each key
 * against a fixed option table, reads the value with a per-type adapter, and records in a bitmask
 * which defaulted properties were actually present. If all of them were present, it calls the
 * primary constructor directly. Otherwise it calls Kotlin's synthetic defaults constructor by
 * reflection, passing the mask so the class computes the missing values. toJson writes all twelve
 * keys back in table order.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AssetDeletedEventJsonAdapter(moshi: Moshi) : JsonAdapter<AssetDeletedEvent>() {

    /**
     * The position of each name here is its index in fromJson's when branches and also its
     * constructor parameter position and mask bit. Reordering this list means updating all three
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("asset_id",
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
        "bearer")

    /**
     * Adapters are resolved once per adapter instance and reused for every read and write. This
     * one String adapter serves all non-null string properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "assetId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "assetUuid")

    private val stringEventDataAdapter: JsonAdapter<StringEventData> =
        moshi.adapter(StringEventData::class.java, emptySet(), "extraData")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "custom")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "timestamp")

    @Volatile
    private var constructorRef: Constructor<AssetDeletedEvent>? = null

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("AssetDeletedEvent").append(')') }

    override fun fromJson(reader: JsonReader): AssetDeletedEvent {
        // All bits start set. Each defaulted key that is read clears its bit (3 to 11). Any bit
        // still set at the end tells the defaults constructor to compute that parameter itself.
        var mask = -1
        var assetId: String? = null
        var assetUuid: String? = null
        var extraData: StringEventData? = null
        var event: String? = null
        // These two start non-null because they are later passed to boolean and long primitive
        // parameters of newInstance, where a null could not be unboxed.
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
            // Keys not in options return -1 and are skipped with their values. A repeated key
            // simply overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a required string fails here with unexpectedNull,
                    // which is distinct from the key being absent (missingProperty below).
                    assetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetId",
                        "asset_id",
                        reader)
                }
                1 -> {
                    // Only asset_uuid accepts an explicit null. If the key is absent, it also
                    // stays null.
                    assetUuid = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    extraData = stringEventDataAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("extraData", "event_data", reader)
                }
                3 -> {
                    event = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event",
                        "event_name",
                        reader)
                    // Clearing bit 3 marks event_name as supplied, so its default will not be
                    // used.
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    custom = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("custom",
                        "event_custom",
                        reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid",
                        "uuid",
                        reader)
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                        "timestamp",
                        reader)
                    mask = mask and (1 shl 6).inv()
                }
                7 -> {
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "user_id",
                        reader)
                    mask = mask and (1 shl 7).inv()
                }
                8 -> {
                    appState = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appState",
                        "application_state",
                        reader)
                    mask = mask and (1 shl 8).inv()
                }
                9 -> {
                    deviceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceType",
                        "device_type",
                        reader)
                    mask = mask and (1 shl 9).inv()
                }
                10 -> {
                    os = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("os",
                        "operating_system",
                        reader)
                    mask = mask and (1 shl 10).inv()
                }
                11 -> {
                    bearer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bearer",
                        "bearer",
                        reader)
                    mask = mask and (1 shl 11).inv()
                }
            }
        }
        reader.endObject()

        // The mask has every bit set except 3 through 11 only when all nine defaulted keys were
        // read. For example, if timestamp was absent, bit 6 stays set, the test fails, and the
        // reflective path runs get_timestamp() for it.
        if (mask == (0.inv() xor ((1 shl 3) or (1 shl 4) or (1 shl 5) or (1 shl 6) or (1 shl 7) or (1 shl 8) or (1 shl 9) or (1 shl 10) or (1 shl 11)))) {

            // Required keys with no default still throw missingProperty on the direct path when
            // they never appeared.
            @Suppress("UNCHECKED_CAST")
            assetId ?: throw Util.missingProperty("assetId",
                "asset_id",
                reader)
            extraData ?: throw Util.missingProperty("extraData",
                "event_data",
                reader)

            // Every defaulted variable was assigned on this path, so the non-null assertions hold.
            @Suppress("UNCHECKED_CAST")
            return AssetDeletedEvent(
            assetId = assetId,
            assetUuid = assetUuid,
            extraData = extraData,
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
            // The lookup signature is the twelve declared parameter types followed by an int mask
            // and the default-constructor marker type, the shape Kotlin emits for a class with
            // default arguments.
            @Suppress("NAME_SHADOWING")
            val localConstructor: Constructor<AssetDeletedEvent> = this.constructorRef
                ?: AssetDeletedEvent::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java,
                    StringEventData::class.java,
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
                        ).also { this.constructorRef = it }
            // Values for keys that were present are passed as read. For absent ones, the set mask
            // bit makes the constructor ignore the passed value (null, false or 0L) and call the
            // default helper instead. The trailing null fills the marker parameter.
            return localConstructor
                .newInstance(
                    assetId ?: throw Util.missingProperty("assetId", "asset_id",
                        reader),
                    assetUuid,
                    extraData ?: throw Util.missingProperty("extraData", "event_data",
                        reader),
                    event,
                    custom,
                    uuid,
                    timestamp,
                    userId,
                    appState,
                    deviceType,
                    os,
                    bearer,
                    mask,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AssetDeletedEvent?) {
        // Null events are rejected outright. Callers needing null support must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in a fixed order matching the option table, including every defaulted
        // property, so a round trip through fromJson takes the direct constructor path.
        writer.beginObject()
        writer.name("asset_id")
        stringAdapter.toJson(writer, value_.assetId)
        writer.name("asset_uuid")
        nullableStringAdapter.toJson(writer, value_.assetUuid)
        writer.name("event_data")
        stringEventDataAdapter.toJson(writer, value_.extraData)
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
