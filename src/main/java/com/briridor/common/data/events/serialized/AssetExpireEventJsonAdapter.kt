/*
 * Converts AssetExpireEvent to and from JSON objects with Moshi. fromJson matches each key to an
 * index in options and reads its value with one of four typed adapters. For each defaulted
 * property it finds, it clears one bit in a mask. After the object ends, the mask decides between
 * calling the primary constructor directly and calling Kotlin's defaults constructor through
 * reflection, which is cached in constructorRef. toJson writes all eleven keys in a fixed order.
 * Unknown keys are skipped, while an explicit JSON null for a non-null property or a missing
 * asset_id throws.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
internal class AssetExpireEventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AssetExpireEvent>() {
    /**
     * The indices here are the selectName results matched in fromJson's when, and they equal the
     * constructor parameter positions that the mask bits use, so reordering or inserting a name
     * means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("asset_id",
      "asset_uuid", "event_name", "event_custom", "uuid", "timestamp", "user_id",
      "application_state", "device_type", "operating_system", "bearer")

    /**
     * This one instance is reused for the eight non-null String properties: assetId, event, uuid,
     * userId, appState, deviceType, os and bearer.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "assetId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "assetUuid")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "custom")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "timestamp")

    @Volatile
    private var constructorRef: Constructor<AssetExpireEvent>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AssetExpireEvent)"

    override fun fromJson(reader: JsonReader): AssetExpireEvent {
        var assetId: String? = null
        var assetUuid: String? = null
        var event: String? = null
        var custom: Boolean? = false
        var uuid: String? = null
        var timestamp: Long? = 0
        var userId: String? = null
        var appState: String? = null
        var deviceType: String? = null
        var os: String? = null
        var bearer: String? = null
        // Starts with all bits set. Bit n stands for constructor parameter n, and a set bit tells
        // the defaults constructor to use that parameter's declared default.
        var mask = -1
        reader.beginObject()

        var mask2 = mask
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // assetId has no default, so no bit is cleared. A JSON null throws here, while a
                // missing key is caught only after the loop.
                0 -> assetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                  "assetId", "asset_id", reader)
                // assetUuid is nullable with no default, so an explicit null and an absent key
                // both leave it null and change no bit.
                1 -> assetUuid = nullableStringAdapter.fromJson(reader)
                2 -> {
                    event = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                      "event", "event_name", reader)
                    // 0x4 is bit 2, the position of event; later branches clear bits 3 through 10
                    // (0x8 up to 0x400) the same way.
                    mask2 = mask2 and 0x4.inv()
                }
                3 -> {
                    // Defaulted: non-null
                    custom = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("custom",
  "event_custom", reader)
                    mask2 = mask2 and 0x8.inv()
                }
                4 -> {
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid",
                  "uuid", reader)
                    mask2 = mask2 and 0x10.inv()
                }
                5 -> {
                    // Defaulted: non-null
                    timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                      "timestamp", "timestamp", reader)
                    mask2 = mask2 and 0x20.inv()
                }
                6 -> {
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                      "userId", "user_id", reader)
                    mask2 = mask2 and 0x40.inv()
                }
                7 -> {
                    appState = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                      "appState", "application_state", reader)
                    mask2 = mask2 and 0x80.inv()
                }
                8 -> {
                    deviceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                      "deviceType", "device_type", reader)
                    mask2 = mask2 and 0x100.inv()
                }
                9 -> {
                    os = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("os",
                  "operating_system", reader)
                    mask2 = mask2 and 0x200.inv()
                }
                10 -> {
                    bearer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                      "bearer", "bearer", reader)
                    mask2 = mask2 and 0x400.inv()
                }
                -1 -> {
                    // Unknown names yield -1. Both the name and its whole value, nested objects or
                    // arrays included, are consumed so the loop stays on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        mask = mask2
        reader.endObject()

        // 0xfffff803 is -1 with bits 2 to 10 cleared (0xFFFFFFFF and not 0x7FC), which holds only
        // when all nine defaulted keys were read, so the primary constructor can be called without
        // reflection. For example, JSON lacking timestamp leaves bit 5 set and takes the else
        // branch.
        if (mask == 0xfffff803.toInt()) {
            // Non-null parameters (with or without defaults)
            return AssetExpireEvent(
              assetId = assetId ?: throw Util.missingProperty("assetId", "asset_id", reader),
              assetUuid = assetUuid,
              event = event as String,
              custom = custom!!,
              uuid = uuid as String,
              timestamp = timestamp!!,
              userId = userId as String,
              appState = appState as String,
              deviceType = deviceType as String,
              os = os as String,
              bearer = bearer as String
            )
        } else {
            // Reading the field once into a local keeps the null check and the use on the same
            // value; concurrent first calls may each perform the lookup and store it.
            val localConstructor: Constructor<AssetExpireEvent>? = this.constructorRef
            // The parameter list is the eleven property types, then the Int mask and the marker
            // type Kotlin appends to constructors that apply defaults. Boolean and Long need
            // javaPrimitiveType to match the primitive parameters.
            val constructor: Constructor<AssetExpireEvent> = localConstructor ?: AssetExpireEvent::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                String::class.java, Long::class.javaPrimitiveType, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // For each set bit, the constructor evaluates the property's declared default instead
            // of the passed argument; the trailing null fills the marker parameter.
            val result: AssetExpireEvent = constructor.newInstance(
                assetId ?: throw Util.missingProperty("assetId", "asset_id", reader),
                assetUuid, event, custom, uuid, timestamp, userId,
                appState, deviceType, os, bearer,
                mask, null)
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value_: AssetExpireEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every call writes all eleven keys in the order of options, even when values equal their
        // defaults; type is never written.
        writer.beginObject()
        writer.name("asset_id")
        stringAdapter.toJson(writer, value_.assetId)
        writer.name("asset_uuid")
        // assetUuid goes through the nullable adapter, so a null property reaches the writer as a
        // null value instead of failing.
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
