/*
 * Converts DownloadLimitReachedEvent to and from a JSON object with Moshi. fromJson reads keys by
 * their index in options, keeps each value in a local and records in a bitmask which defaulted
 * fields were seen. It then builds the event through the plain constructor or through the defaults
 * constructor, which is looked up once by reflection and cached. toJson writes all twelve keys in
 * one fixed order, using delegate adapters taken from the supplied Moshi at construction.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi JSON adapter for [DownloadLimitReachedEvent].
 */
internal class DownloadLimitReachedEventJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DownloadLimitReachedEvent>() {
  /**
   * Positions here are the indices selectName returns, so the when branches in fromJson depend on
   * this order; inserting a key shifts every later branch.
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

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "assetId")
  /**
   * Same String type as stringAdapter; the difference is in fromJson, where a null from this
   * adapter is stored for asset_uuid while a null from stringAdapter raises unexpectedNull.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "assetUuid")

  private val stringEventDataAdapter: JsonAdapter<StringEventData> =
      moshi.adapter(StringEventData::class.java, emptySet(), "extraData")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "custom")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "timestamp")

  @Volatile
  private var constructorRef: Constructor<DownloadLimitReachedEvent>? = null

  override fun toString(): String = "GeneratedJsonAdapter(DownloadLimitReachedEvent)"

  override fun fromJson(reader: JsonReader): DownloadLimitReachedEvent {
    // Locals start empty; custom and timestamp get placeholders because the defaults constructor
    // takes a primitive boolean and long, and these values are ignored whenever the matching mask
    // bit stays set.
    var assetId: String? = null
    var assetUuid: String? = null
    var extraData: StringEventData? = null
    var event: String? = null
    var custom: Boolean? = false
    var uuid: String? = null
    var timestamp: Long? = 0
    var userId: String? = null
    var appState: String? = null
    var deviceType: String? = null
    var os: String? = null
    var bearer: String? = null
    // All bits start set, and each defaulted field clears its bit once read: bit 3 for event up to
    // bit 11 for bearer, matching parameter positions. assetId, assetUuid and extraData have no
    // defaults and so no bits.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for a non-null field throws unexpectedNull; a repeated key simply
          // overwrites the earlier value.
          assetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetId",
              "asset_id", reader)
        }
        1 -> {
          assetUuid = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          extraData = stringEventDataAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("extraData", "event_data", reader)
        }
        3 -> {
          event = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event",
              "event_name", reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          custom = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("custom",
              "event_custom", reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid",
              "uuid", reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
              "timestamp", reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
              "user_id", reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          appState = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appState",
              "application_state", reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          deviceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceType",
              "device_type", reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          os = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("os",
              "operating_system", reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          bearer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bearer",
              "bearer", reader)
          mask0 = mask0 and 0x800.inv()
        }
        -1 -> {
          // Unknown name, skip it
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All defaulted properties were present, so the primary constructor can be used directly
    if (mask0 == 0xfffff007.toInt()) {
      // A missing asset_id or event_data still throws missingProperty here; the casts and !!
      // cannot fail because every defaulted local was assigned on this path.
      return DownloadLimitReachedEvent(
          assetId = assetId ?: throw Util.missingProperty("assetId",
              "asset_id", reader),
          assetUuid = assetUuid,
          extraData = extraData ?: throw Util.missingProperty("extraData",
              "event_data", reader),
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
      // Some defaults are needed, so call the synthetic constructor with the default parameter mask
      val localConstructor: Constructor<DownloadLimitReachedEvent> = this.constructorRef
          ?: DownloadLimitReachedEvent::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, StringEventData::class.java, String::class.java,
              Boolean::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // Arguments go in declaration order, then mask0, whose set bits tell the constructor which
      // parameters to replace with their defaults, then null for the marker parameter; nulls and
      // placeholders passed for missing fields are discarded.
      return localConstructor.newInstance(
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
   * Writes every property, including the defaulted ones, so reading the output back takes the
   * plain-constructor path; type is not written.
   */
  override fun toJson(writer: JsonWriter, value_: DownloadLimitReachedEvent?) {
    // The adapter itself rejects a null event; wrapping it with nullSafe() is the way to allow
    // one.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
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
