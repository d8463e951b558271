/*
 * Reads and writes MaxErrorResetEvent as a JSON object with eleven snake_case keys. fromJson
 * stores each known key in a local, skips unknown keys and uses a bit mask to track which
 * defaulted parameters appeared. When all nine appear, it calls the constructor directly.
 * Otherwise it calls the Kotlin default-argument constructor through reflection, so the absent
 * fields get their declared defaults. That constructor is looked up once and cached in a volatile
 * field shared by later calls. toJson writes all eleven keys in declaration order.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.io.IOException
import java.lang.reflect.Constructor

class MaxErrorResetEventJsonAdapter internal constructor(moshi: Moshi) : JsonAdapter<MaxErrorResetEvent?>() {
    /**
     * Each name's index here is what selectName returns, and it matches the constructor parameter
     * position that the mask bits follow.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("asset_id", "asset_uuid", "event_name", "event_custom", "uuid", "timestamp", "user_id", "application_state", "device_type", "operating_system", "bearer")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "assetId")
    /**
     * Only asset_uuid uses the nullable adapter. Every other string key shares stringAdapter and
     * throws on JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "assetUuid")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "custom")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "timestamp")

    @Volatile
    private var constructorRef: Constructor<MaxErrorResetEvent>? = null
    @Throws(IOException::class) 
    override fun fromJson(reader: JsonReader): MaxErrorResetEvent {
        var assetId: String?
        var assetUuid: String?
        var event: String?
        var custom: Boolean? = false
        var uuid: String?
        var timestamp: Long? = 0L
        var userId: String?
        var appState: String?
        var deviceType: String?
        var os: String?
        var bearer: String?
        // A cleared bit marks a defaulted parameter that was present in the JSON
        var mask = -1
        reader.beginObject()
        assetId = null
        assetUuid = null
        event = null
        uuid = null
        userId = null
        appState = null
        deviceType = null
        os = null
        bearer = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    assetId = stringAdapter.fromJson(reader)
                    if (assetId == null) {
                        throw Util.unexpectedNull("assetId", "asset_id", reader)
                    }
                }
                // asset_uuid accepts null and leaves the mask alone because it has no default.
                1 -> assetUuid = nullableStringAdapter.fromJson(reader)
                2 -> {
                    event = stringAdapter.fromJson(reader)
                    if (event == null) {
                        throw Util.unexpectedNull("event", "event_name", reader)
                    }
                    // Clearing bit 2, the position of event, marks it as supplied. Later cases
                    // clear bits 3 through 10 for their own positions, and a repeated key clears
                    // the same bit again with no further effect.
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    custom = booleanAdapter.fromJson(reader)
                    if (custom == null) {
                        throw Util.unexpectedNull("custom", "event_custom", reader)
                    }
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    uuid = stringAdapter.fromJson(reader)
                    if (uuid == null) {
                        throw Util.unexpectedNull("uuid", "uuid", reader)
                    }
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    timestamp = longAdapter.fromJson(reader)
                    if (timestamp == null) {
                        throw Util.unexpectedNull("timestamp", "timestamp", reader)
                    }
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    userId = stringAdapter.fromJson(reader)
                    if (userId == null) {
                        throw Util.unexpectedNull("userId", "user_id", reader)
                    }
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    appState = stringAdapter.fromJson(reader)
                    if (appState == null) {
                        throw Util.unexpectedNull("appState", "application_state", reader)
                    }
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    deviceType = stringAdapter.fromJson(reader)
                    if (deviceType == null) {
                        throw Util.unexpectedNull("deviceType", "device_type", reader)
                    }
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    os = stringAdapter.fromJson(reader)
                    if (os == null) {
                        throw Util.unexpectedNull("os", "operating_system", reader)
                    }
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    bearer = stringAdapter.fromJson(reader)
                    if (bearer == null) {
                        throw Util.unexpectedNull("bearer", "bearer", reader)
                    }
                    mask = mask and 0xfffffbff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffff803 has bits 0, 1 and 11 upward set and bits 2 to 10 cleared, so it matches only
        // when all nine defaulted keys were read. The !! casts below rely on that.
        if (mask == 0xfffff803.toInt()) {
            if (assetId == null) {
                throw Util.missingProperty("assetId", "asset_id", reader)
            } else {
                return MaxErrorResetEvent(assetId, assetUuid, event!!, custom!!, uuid!!, timestamp!!, userId!!, appState!!, deviceType!!, os!!, bearer!!)
            }
        }
        // For example, JSON holding only asset_id and event_name leaves mask at 0xfffffffb. This
        // path then runs, and the constructor fills in uuid, timestamp and the rest from their
        // defaults.
        var constructorRef = this.constructorRef
        if (constructorRef == null) {
            // The trailing Int and marker parameters make up the default-argument constructor's
            // signature. If two threads race here, each stores an equivalent Constructor.
            constructorRef = MaxErrorResetEvent::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }

        }
        // assetId has no default, so it must be present on both paths.
        assetId ?: throw Util.missingProperty("assetId", "asset_id", reader)
        // The mask tells the constructor which arguments to replace with defaults, and the final
        // null fills the marker slot.
        return constructorRef.newInstance(assetId, assetUuid, event, custom, uuid, timestamp, userId, appState, deviceType, os, bearer, mask, null)
    }

    @Throws(IOException::class) 
    override fun toJson(writer: JsonWriter, value: MaxErrorResetEvent?) {
        if (value == null) {
            // Null is rejected here; callers that need null must wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("asset_id")
        stringAdapter.toJson(writer, value.assetId)
        writer.name("asset_uuid")
        // asset_uuid is the only property whose value may be null when written.
        nullableStringAdapter.toJson(writer, value.assetUuid)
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

    override fun toString(): String {
        // A capacity of 40 fits the result exactly: 21 characters for "GeneratedJsonAdapter(", 18
        // for the class name and 1 for ")".
        return StringBuilder(40).append("GeneratedJsonAdapter(").append("MaxErrorResetEvent").append(")").toString()
    }
}
