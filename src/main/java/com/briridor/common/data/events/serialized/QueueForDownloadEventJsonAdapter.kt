/*
 * Reads and writes QueueForDownloadEvent as a JSON object with eleven snake_case keys, using
 * Moshi's String, nullable String, Boolean and Long adapters. fromJson fills one local per key and
 * throws on an explicit null for any non-nullable key. It also records in a bit mask which
 * defaulted keys were seen, and that mask decides whether the event is built by a direct
 * constructor call or through Kotlin's synthetic defaults constructor, whose reflective lookup is
 * cached in constructorRef. toJson writes all eleven keys in a fixed order.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class QueueForDownloadEventJsonAdapter(moshi: Moshi) : JsonAdapter<QueueForDownloadEvent>() {
  /**
   * selectName returns the index of a name in this list, so the order must stay in step with the
   * when branches in fromJson: asset_id is 0 and bearer is 10.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("asset_id", "asset_uuid",
      "event_name", "event_custom", "uuid", "timestamp", "user_id", "application_state",
      "device_type", "operating_system", "bearer")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "assetId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "assetUuid")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "custom")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "timestamp")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("QueueForDownloadEvent").append(')') }

  override fun fromJson(reader: JsonReader): QueueForDownloadEvent {
    var assetId: String? = null
    var assetUuid: String? = null
    var event: String? = null
    // custom and timestamp start as false and 0L rather than null because the reflective path
    // passes them to primitive boolean and long parameters; when the key is absent, the mask bit
    // tells the constructor to ignore these placeholders.
    var custom: Boolean? = false
    var uuid: String? = null
    var timestamp: Long? = 0L
    var userId: String? = null
    var appState: String? = null
    var deviceType: String? = null
    var operatingSystem: String? = null
    var bearer: String? = null
    // Bits 2 to 10 each stand for one defaulted parameter, from event to bearer, and a set bit
    // means its key was absent; bits 0 and 1 (assetId, assetUuid) are never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          assetId = stringAdapter.fromJson(reader)
          if (assetId == null) {
            throw Util.unexpectedNull("assetId", "asset_id", reader)
          }
        }
        // assetUuid accepts JSON null and stays null when the key is absent, so it needs neither a
        // null check nor a mask bit.
        1 -> assetUuid = nullableStringAdapter.fromJson(reader)
        2 -> {
          event = stringAdapter.fromJson(reader)
          if (event == null) {
            throw Util.unexpectedNull("event", "event_name", reader)
          }
          // Clears bit 2 (0x4) to mark event as present; a repeated key overwrites the value, and
          // clearing the bit again changes nothing.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          custom = booleanAdapter.fromJson(reader)
          if (custom == null) {
            throw Util.unexpectedNull("custom", "event_custom", reader)
          }
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          uuid = stringAdapter.fromJson(reader)
          if (uuid == null) {
            throw Util.unexpectedNull("uuid", "uuid", reader)
          }
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          timestamp = longAdapter.fromJson(reader)
          if (timestamp == null) {
            throw Util.unexpectedNull("timestamp", "timestamp", reader)
          }
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          userId = stringAdapter.fromJson(reader)
          if (userId == null) {
            throw Util.unexpectedNull("userId", "user_id", reader)
          }
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          appState = stringAdapter.fromJson(reader)
          if (appState == null) {
            throw Util.unexpectedNull("appState", "application_state", reader)
          }
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          deviceType = stringAdapter.fromJson(reader)
          if (deviceType == null) {
            throw Util.unexpectedNull("deviceType", "device_type", reader)
          }
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          operatingSystem = stringAdapter.fromJson(reader)
          if (operatingSystem == null) {
            throw Util.unexpectedNull("os", "operating_system", reader)
          }
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          bearer = stringAdapter.fromJson(reader)
          if (bearer == null) {
            throw Util.unexpectedNull("bearer", "bearer", reader)
          }
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff803 has only bits 2 to 10 clear, meaning all nine defaulted keys were read. For
    // example, a body with only asset_id and event_name leaves mask0 at 0xfffffffb, so the else
    // branch runs with bits 3 to 10 set and the constructor supplies defaults for custom through
    // bearer.
    return if (mask0 == 0xfffff803.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      QueueForDownloadEvent(
          assetId = assetId ?: throw Util.missingProperty("assetId", "asset_id", reader),
          assetUuid = assetUuid,
          event = event!!,
          custom = custom!!,
          uuid = uuid!!,
          timestamp = timestamp!!,
          userId = userId!!,
          appState = appState!!,
          deviceType = deviceType!!,
          os = operatingSystem!!,
          bearer = bearer!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<QueueForDownloadEvent> =
          this.constructorRef ?: QueueForDownloadEvent::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing mask0 and null fill the synthetic constructor's Int mask and marker
      // parameters; assetId is checked first, so a missing asset_id throws missingProperty on both
      // paths.
      localConstructor.newInstance(
          assetId ?: throw Util.missingProperty("assetId", "asset_id", reader),
          assetUuid,
          event,
          custom!!,
          uuid,
          timestamp!!,
          userId,
          appState,
          deviceType,
          operatingSystem,
          bearer,
          mask0,
          null
      )
    }
  }

  @Volatile
  private var constructorRef: Constructor<QueueForDownloadEvent>? = null

  override fun toJson(writer: JsonWriter, value_: QueueForDownloadEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes every key in the same order as options, including asset_uuid when its value is null.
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
