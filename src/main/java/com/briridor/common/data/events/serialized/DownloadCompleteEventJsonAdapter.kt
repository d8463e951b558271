/*
 * Converts DownloadCompleteEvent objects to and from a JSON object with twelve snake_case keys,
 * using Moshi. fromJson accepts keys in any order through a shared options table. It hands each
 * value to one of five typed adapters built once from the Moshi instance, and records in a bit
 * mask which of the nine defaulted properties appeared. When all nine are present it calls the
 * constructor directly; otherwise it calls the Kotlin defaults constructor through reflection and
 * caches it in a volatile field shared across calls. toJson writes every property back in a fixed
 * key order.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DownloadCompleteEventJsonAdapter(moshi: Moshi) :
  JsonAdapter<DownloadCompleteEvent>() {
  /**
   * selectName returns a key's index in this list, so the when branches in fromJson depend on this
   * order; reordering or inserting a key shifts every branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("asset_id", "asset_uuid",
      "event_data", "event_name", "event_custom", "uuid", "timestamp", "user_id",
      "application_state", "device_type", "operating_system", "bearer")

  /**
   * One String adapter is reused for all eight non-null string properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "assetId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "assetUuid")

  private val downloadCompleteEventDataAdapter:
      JsonAdapter<DownloadCompleteEventData> = moshi.adapter(DownloadCompleteEventData::class.java,
      emptySet(), "extraData")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "custom")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "timestamp")

  @Volatile
  private var constructorRef: Constructor<DownloadCompleteEvent>? = null

  override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(").append("DownloadCompleteEvent").append(')') }

  override fun fromJson(reader: JsonReader): DownloadCompleteEvent {
    var localConstructorRef = constructorRef
    // Starts with every bit set. Each of the nine defaulted properties clears the bit at its
    // constructor parameter position when read, so a bit still set afterwards means that parameter
    // was absent.
    var mask0 = -1
    var assetId: String? = null
    var assetUuid: String? = null
    var extraData: DownloadCompleteEventData? = null
    var event: String? = null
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
      when (reader.selectName(options)) {
        0 -> {
          assetId = stringAdapter.fromJson(reader)
          if (assetId == null) {
            // An explicit JSON null for a required key fails here, reported with the reader's
            // path; an absent key is reported only after the loop.
            throw Util.unexpectedNull("assetId", "asset_id", reader)
          }
        }
        // asset_uuid accepts an explicit null. As with every key, a repeated name overwrites the
        // earlier value.
        1 -> assetUuid = nullableStringAdapter.fromJson(reader)
        2 -> {
          extraData = downloadCompleteEventDataAdapter.fromJson(reader)
          if (extraData == null) {
            throw Util.unexpectedNull("extraData", "event_data", reader)
          }
        }
        3 -> {
          event = stringAdapter.fromJson(reader)
          if (event == null) {
            throw Util.unexpectedNull("event", "event_name", reader)
          }
          // Clears bit 3, matching event's position as the fourth constructor parameter; branches
          // 4 to 11 clear bits 4 to 11 in the same way.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          custom = booleanAdapter.fromJson(reader)
          if (custom == null) {
            throw Util.unexpectedNull("custom", "event_custom", reader)
          }
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          uuid = stringAdapter.fromJson(reader)
          if (uuid == null) {
            throw Util.unexpectedNull("uuid", "uuid", reader)
          }
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          timestamp = longAdapter.fromJson(reader)
          if (timestamp == null) {
            throw Util.unexpectedNull("timestamp", "timestamp", reader)
          }
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          userId = stringAdapter.fromJson(reader)
          if (userId == null) {
            throw Util.unexpectedNull("userId", "user_id", reader)
          }
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          appState = stringAdapter.fromJson(reader)
          if (appState == null) {
            throw Util.unexpectedNull("appState", "application_state", reader)
          }
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          deviceType = stringAdapter.fromJson(reader)
          if (deviceType == null) {
            throw Util.unexpectedNull("deviceType", "device_type", reader)
          }
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          os = stringAdapter.fromJson(reader)
          if (os == null) {
            throw Util.unexpectedNull("os", "operating_system", reader)
          }
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          bearer = stringAdapter.fromJson(reader)
          if (bearer == null) {
            throw Util.unexpectedNull("bearer", "bearer", reader)
          }
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        // Unknown name, skip it.
        -1 -> {
          // An unknown key is consumed, name and value, so the reader stays aligned on the next
          // key; it is not an error.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bits 0 to 2 belong to the three parameters without defaults and are never cleared, so
    // reading all nine defaulted keys leaves 0xfffff007. For example, missing only timestamp
    // leaves bit 6 set, giving 0xfffff047, which takes the reflective branch.
    if (mask0 == 0xfffff007.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DownloadCompleteEvent(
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
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localtmpAssetId = assetId ?: throw Util.missingProperty("assetId", "asset_id", reader)
      // Both required values without defaults are checked before the constructor lookup, so a
      // missing asset_id or event_data fails even when defaults are in use.
      @Suppress("UNCHECKED_CAST")
      val localtmpExtraData = extraData ?: throw Util.missingProperty("extraData", "event_data", reader)
      // The parameter types follow the primary constructor and then add an Int mask and a marker
      // type, which is the Kotlin convention for a constructor that fills in defaults.
      // javaPrimitiveType makes the lookup match boolean and long. Absent values are passed with
      // their initial values, and the constructor replaces those whose mask bit is set; the
      // trailing null fills the marker slot.
      return (localConstructorRef ?: DownloadCompleteEvent::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, DownloadCompleteEventData::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Stored both locally and in the shared field so later calls reuse it.
        localConstructorRef = it
        constructorRef = it
      }).newInstance(
          localtmpAssetId,
          assetUuid,
          localtmpExtraData,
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

  override fun toJson(writer: JsonWriter, value_: DownloadCompleteEvent?) {
    if (value_ == null) {
      // A null value is rejected rather than written as JSON null; wrapping the adapter with
      // nullSafe handles that case.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All twelve keys are written, in the same order as options. assetUuid goes through the
    // nullable adapter, so a null value there does not throw.
    writer.beginObject()
    writer.name("asset_id")
    stringAdapter.toJson(writer, value_.assetId)
    writer.name("asset_uuid")
    nullableStringAdapter.toJson(writer, value_.assetUuid)
    writer.name("event_data")
    downloadCompleteEventDataAdapter.toJson(writer, value_.extraData)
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
