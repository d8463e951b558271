/*
 * Converts FastplayInitiatedEvent objects to and from a JSON object with twelve snake_case keys,
 * using Moshi. fromJson matches each key against a fixed name table, decodes the value with a
 * delegate adapter for its type, and records in a bit mask which defaulted properties arrived. If
 * all of them arrived, it calls the primary constructor directly. Otherwise it reflects on a
 * constructor that also takes the mask and a marker, and caches that constructor in a field shared
 * across calls. toJson writes every property back under the same keys in one fixed order.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class FastplayInitiatedEventJsonAdapter(moshi: Moshi) : JsonAdapter<FastplayInitiatedEvent>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson depend on this order; reordering or inserting a name shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("asset_id", "asset_uuid",
            "event_data", "event_name", "event_custom", "uuid", "timestamp", "user_id",
            "application_state", "device_type", "operating_system", "bearer")

    /**
     * One String adapter decodes and encodes every non-null String property, not just assetId; a
     * null from it is turned into an unexpectedNull error by the caller.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "assetId")

    /**
     * Used only for asset_uuid, the one property that may be null or absent without error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "assetUuid")

    private val fastplayInitiatedEventDataAdapter: JsonAdapter<FastplayInitiatedEventData> =
            moshi.adapter(FastplayInitiatedEventData::class.java, emptySet(), "extraData")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "custom")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "timestamp")

    @Volatile
    private var constructorRef: Constructor<FastplayInitiatedEvent>? = null

    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("FastplayInitiatedEvent").append(')') }

    override fun fromJson(reader: JsonReader): FastplayInitiatedEvent {
        var assetId: String? = null
        var assetUuid: String? = null
        var extraData: FastplayInitiatedEventData? = null
        var event: String? = null
        // false and 0L only satisfy the declared types; when custom or timestamp is absent its
        // mask bit stays set, so the constructor uses its own default and ignores these values.
        var custom: Boolean? = false
        var uuid: String? = null
        var timestamp: Long? = 0L
        var userId: String? = null
        var appState: String? = null
        var deviceType: String? = null
        var os: String? = null
        var bearer: String? = null
        // All bits start set; branches 3 to 11 clear bits 3 to 11 as event through bearer are
        // read. Once all nine arrive the mask becomes 0xfffff007, since only bits 0 to 2 and 12 to
        // 31 remain set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed whole, so unexpected fields never cause an error.
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null fails at once here, while an absent asset_id only fails after
                    // the object ends. A repeated key overwrites the earlier value.
                    assetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetId",
                            "asset_id", reader)
                }
                // No mask bit is cleared here, so a missing asset_uuid simply leaves the property
                // null.
                1 -> assetUuid = nullableStringAdapter.fromJson(reader)
                2 -> {
                    extraData = fastplayInitiatedEventDataAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("extraData", "event_data", reader)
                }
                3 -> {
                    event = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event",
                            "event_name", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    custom = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("custom",
                            "event_custom", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid",
                            "uuid", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "timestamp", "timestamp", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                            "user_id", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    appState = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "appState", "application_state", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    deviceType = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("deviceType", "device_type", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    os = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("os",
                            "operating_system", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    bearer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bearer",
                            "bearer", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
            }
        }
        reader.endObject()
        // Every property with a default value was present, so the primary constructor can be used.
        if (mask0 == 0xfffff007.toInt()) {
            // The casts and !! cannot fail on this path, because the mask check proves each of
            // those nine variables was assigned a non-null value.
            return FastplayInitiatedEvent(
                    assetId = assetId ?: throw Util.missingProperty("assetId", "asset_id", reader),
                    assetUuid = assetUuid,
                    extraData = extraData ?: throw Util.missingProperty("extraData", "event_data",
                            reader),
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
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef
            // The parameter list mirrors the constructor's twelve property types, then an Int mask
            // and the marker type; changing a property's type or order means changing this list
            // and the argument list below together.
            val constructor = localConstructor
                    ?: FastplayInitiatedEvent::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, FastplayInitiatedEventData::class.java, String::class.java,
                            Boolean::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType,
                            String::class.java, String::class.java, String::class.java, String::class.java,
                            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // A set mask bit tells the constructor to use that parameter's declared default. For
            // example, if only timestamp is absent, mask0 is 0xfffff047 (bit 6 still set), so the
            // placeholder 0L is replaced by the default. assetId and extraData have no mask bits
            // and are checked for absence explicitly.
            return constructor.newInstance(
                assetId ?: throw Util.missingProperty("assetId", "asset_id", reader),
                assetUuid,
                extraData ?: throw Util.missingProperty("extraData", "event_data", reader),
                event,
                custom,
                uuid,
                timestamp,
                userId,
                appState,
                deviceType,
                os,
                bearer,
                mask0,
                null
            )
        }
    }

    /**
     * Rejects a null value rather than writing JSON null; callers that need null support use the
     * nullSafe wrapper as the message says.
     */
    override fun toJson(writer: JsonWriter, value_: FastplayInitiatedEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("asset_id")
        stringAdapter.toJson(writer, value_.assetId)
        writer.name("asset_uuid")
        // assetUuid goes through the nullable adapter, so a null value is handed to the writer
        // instead of raising an error like the other properties would.
        nullableStringAdapter.toJson(writer, value_.assetUuid)
        writer.name("event_data")
        fastplayInitiatedEventDataAdapter.toJson(writer, value_.extraData)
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
