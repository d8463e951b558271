/*
 * Converts DownloadWarningEvent to and from a JSON object whose keys are listed in options.
 * fromJson reads keys in any order into nullable locals and rejects explicit nulls for
 * non-nullable properties. It also records in mask0 which defaulted parameters were seen, then
 * calls the data-class constructor directly when all were seen, or a reflective constructor that
 * fills in the missing ones. toJson writes all twelve keys in one fixed order. The per-type
 * adapters are resolved once from the Moshi instance when the adapter is built, and are reused
 * across calls.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DownloadWarningEventJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DownloadWarningEvent>() {
  /**
   * Order matters: selectName returns the position of a matched key in this list, and the when
   * branches in fromJson are numbered to match, so inserting a key here shifts every branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("asset_id", "asset_uuid",
      "event_data", "event_name", "event_custom", "uuid", "timestamp", "user_id",
      "application_state", "device_type", "operating_system", "bearer")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "assetId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "assetUuid")

  private val stringAndLongEventDataAdapter: JsonAdapter<StringAndLongEventData> =
      moshi.adapter(StringAndLongEventData::class.java, emptySet(), "extraData")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "custom")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "timestamp")

  /**
   * Holds the reflective constructor, looked up on the first read that lacks a defaulted key. If
   * two threads race, both may look it up and either result is stored.
   */
  @Volatile
  private var constructorRef: Constructor<DownloadWarningEvent>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("DownloadWarningEvent").append(')') }

  override fun fromJson(reader: JsonReader): DownloadWarningEvent = reader.run {
    // custom and timestamp start non-null so they can go to the reflective constructor's primitive
    // boolean and long parameters; when their key is absent, the mask bit makes that constructor
    // use the data-class default.
    var custom: kotlin.Boolean? = false
    var timestamp: kotlin.Long? = 0L
    // Bit i stands for constructor parameter i, and all bits start set. Reading a defaulted key
    // (indices 3 to 11) clears its bit; bits 0 to 2 are never cleared because those parameters
    // have no default.
    var mask0 = -1
    var assetId_1: String? = null
    var assetUuid_1: String? = null
    var extraData_1: StringAndLongEventData? = null
    var event_1: String? = null
    var uuid_1: String? = null
    var userId_1: String? = null
    var appState_1: String? = null
    var deviceType_1: String? = null
    var os_1: String? = null
    var bearer_1: String? = null
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        0 -> {
          // asset_id
          assetId_1 = stringAdapter.fromJson(reader)
          // An explicit JSON null for a non-null property fails here, naming both the Kotlin and
          // JSON names, rather than failing later at construction.
          if (assetId_1 == null) {
            throw Util.unexpectedNull("assetId", "asset_id", reader)
          }
        }
        // No null check: whether asset_uuid is null or absent, assetUuid ends up null.
        1 -> // asset_uuid
            assetUuid_1 = nullableStringAdapter.fromJson(reader)
        2 -> {
          // event_data
          extraData_1 = stringAndLongEventDataAdapter.fromJson(reader)
          if (extraData_1 == null) {
            throw Util.unexpectedNull("extraData", "event_data", reader)
          }
        }
        3 -> {
          // event_name
          event_1 = stringAdapter.fromJson(reader)
          if (event_1 == null) {
            throw Util.unexpectedNull("event", "event_name", reader)
          }
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // event_custom
          custom = booleanAdapter.fromJson(reader)
          if (custom == null) {
            throw Util.unexpectedNull("custom", "event_custom", reader)
          }
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // uuid
          uuid_1 = stringAdapter.fromJson(reader)
          if (uuid_1 == null) {
            throw Util.unexpectedNull("uuid", "uuid", reader)
          }
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // timestamp
          timestamp = longAdapter.fromJson(reader)
          if (timestamp == null) {
            throw Util.unexpectedNull("timestamp", "timestamp", reader)
          }
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // user_id
          userId_1 = stringAdapter.fromJson(reader)
          if (userId_1 == null) {
            throw Util.unexpectedNull("userId", "user_id", reader)
          }
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          // application_state
          appState_1 = stringAdapter.fromJson(reader)
          if (appState_1 == null) {
            throw Util.unexpectedNull("appState", "application_state", reader)
          }
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          // device_type
          deviceType_1 = stringAdapter.fromJson(reader)
          if (deviceType_1 == null) {
            throw Util.unexpectedNull("deviceType", "device_type", reader)
          }
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          // operating_system
          os_1 = stringAdapter.fromJson(reader)
          if (os_1 == null) {
            throw Util.unexpectedNull("os", "operating_system", reader)
          }
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          // bearer
          bearer_1 = stringAdapter.fromJson(reader)
          if (bearer_1 == null) {
            throw Util.unexpectedNull("bearer", "bearer", reader)
          }
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          skipName()
          // selectName leaves an unmatched name unread, so skipName must run before skipValue
          // discards the value, whatever its shape.
          skipValue()
        }
      }
    }
    endObject()
    // The mask equals this only when all nine defaulted keys were read: 0xfffff007 is the all-ones
    // start with bits 3 to 11 cleared. For example, a payload lacking only bearer leaves bit 11
    // set, giving 0xfffff807, so the reflective path below runs instead.
    if (mask0 == 0xfffff007.toInt()) {
      // All parameters with reflection default values are present.
      if (assetId_1 == null) {
        // Required keys have no mask bit, so their absence is caught by a null check instead.
        throw Util.missingProperty("assetId", "asset_id", reader)
      }
      if (extraData_1 == null) {
        throw Util.missingProperty("extraData", "event_data", reader)
      }
      // The casts and !! hold here because a cleared bit means that local was assigned a non-null
      // value.
      return@run DownloadWarningEvent(
          assetId_1,
          assetUuid_1,
          extraData_1,
          event_1 as String,
          custom!!,
          uuid_1 as String,
          timestamp!!,
          userId_1 as String,
          appState_1 as String,
          deviceType_1 as String,
          os_1 as String,
          bearer_1 as String
      )
    }
    // Reflection required, use constructor with mask arguments.
    val localConstructorRef = this@DownloadWarningEventJsonAdapter.constructorRef
        ?: DownloadWarningEvent::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, StringAndLongEventData::class.java, String::class.java,
        Boolean::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this@DownloadWarningEventJsonAdapter.constructorRef = it }
    // The synthetic constructor takes the mask plus a trailing marker argument, passed as null.
    // For each set bit it evaluates the data class's default expression, such as get_bearer(), and
    // ignores the value passed.
    localConstructorRef.newInstance(
        assetId_1 ?: throw Util.missingProperty("assetId", "asset_id", reader),
        assetUuid_1,
        extraData_1 ?: throw Util.missingProperty("extraData", "event_data", reader),
        event_1,
        custom,
        uuid_1,
        timestamp,
        userId_1,
        appState_1,
        deviceType_1,
        os_1,
        bearer_1,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: DownloadWarningEvent?) {
    // Nulls are refused; callers that need them wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("asset_id")
    stringAdapter.toJson(writer, value_.assetId)
    writer.name("asset_uuid")
    // assetUuid goes through the nullable adapter, so a null value is passed to the writer rather
    // than rejected.
    nullableStringAdapter.toJson(writer, value_.assetUuid)
    writer.name("event_data")
    stringAndLongEventDataAdapter.toJson(writer, value_.extraData)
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
