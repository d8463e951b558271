/*
 * Converts DownloadStartEvent to and from a JSON object with Moshi, handing each value to a
 * per-type adapter taken from the Moshi instance once, at construction. fromJson reads the keys in
 * any order and records in a bitmask which of the nine defaulted parameters were present. When all
 * nine were present it calls the constructor directly; otherwise it calls the Kotlin synthetic
 * defaults constructor through reflection, so absent ones take their declared defaults. toJson
 * writes all twelve keys in a fixed order.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class DownloadStartEventJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DownloadStartEvent>() {
  /**
   * selectName returns positions in this table, and the when branches in fromJson depend on them,
   * so adding or reordering a key means changing both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("asset_id", "asset_uuid",
      "event_data", "event_name", "event_custom", "uuid", "timestamp", "user_id",
      "application_state", "device_type", "operating_system", "bearer")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "assetId")

  /**
   * A separate String? adapter, so a JSON null for asset_uuid is accepted instead of rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "assetUuid")

  private val longEventDataAdapter: JsonAdapter<LongEventData> =
      moshi.adapter(LongEventData::class.java, emptySet(), "extraData")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "custom")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "timestamp")

  /**
   * Resolved on the first reflective decode and cached; volatile so other threads see the stored
   * reference, and a race at worst looks it up twice.
   */
  @Volatile
  private var constructorRef: Constructor<DownloadStartEvent>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("DownloadStartEvent").append(')') }

  /**
   * Throws via unexpectedNull when a non-null field holds JSON null, and via missingProperty when
   * asset_id or event_data is absent; a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): DownloadStartEvent {
      // Presence mask, starting with all bits set. Each defaulted parameter that is found clears
      // its own bit, from bit 3 for event_name to bit 11 for bearer; bits 0 to 2 belong to the
      // required parameters and stay set.
      var result0 = -1
      var arg0_Id0: String? = null
      var arg1_Uuid0: String? = null
      var arg2_ExtraData0: LongEventData? = null
      var arg3_Event0: String? = null
      // Non-null placeholders for the two primitive parameters, because reflection cannot pass
      // null to a primitive; when the key is absent its bit stays set and the constructor ignores
      // this value.
      var arg4_Custom0: Boolean? = false
      var arg5_Uuid0: String? = null
      var arg6_Timestamp0: Long? = 0
      var arg7_UserId0: String? = null
      var arg8_AppState0: String? = null
      var arg9_DeviceType0: String? = null
      var arg10_Os0: String? = null
      var arg11_Bearer0: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
          // Index of the key in options, or -1 for a key not listed.
          when (reader.selectName(options)) {
          0 -> arg0_Id0 = stringAdapter.fromJson(reader) ?:
              throw unexpectedNull("assetId", "asset_id", reader)
          // No null check: a missing asset_uuid and a null one both leave the field null.
          1 -> arg1_Uuid0 = nullableStringAdapter.fromJson(reader)
          2 -> arg2_ExtraData0 = longEventDataAdapter.fromJson(reader) ?:
              throw unexpectedNull("extraData", "event_data", reader)
          3 -> {
              arg3_Event0 = stringAdapter.fromJson(reader) ?:
                  throw unexpectedNull("event", "event_name", reader)
              // Clears bit 3 (0x8); each following branch clears the next bit.
              result0 = result0 and 0xfffffff7.toInt()
          }
          4 -> {
              arg4_Custom0 = booleanAdapter.fromJson(reader) ?:
                  throw unexpectedNull("custom", "event_custom", reader)
              result0 = result0 and 0xffffffef.toInt()
          }
          5 -> {
              arg5_Uuid0 = stringAdapter.fromJson(reader) ?:
                  throw unexpectedNull("uuid", "uuid", reader)
              result0 = result0 and 0xffffffdf.toInt()
          }
          6 -> {
              arg6_Timestamp0 = longAdapter.fromJson(reader) ?:
                  throw unexpectedNull("timestamp", "timestamp", reader)
              result0 = result0 and 0xffffffbf.toInt()
          }
          7 -> {
              arg7_UserId0 = stringAdapter.fromJson(reader) ?:
                  throw unexpectedNull("userId", "user_id", reader)
              result0 = result0 and 0xffffff7f.toInt()
          }
          8 -> {
              arg8_AppState0 = stringAdapter.fromJson(reader) ?:
                  throw unexpectedNull("appState", "application_state", reader)
              result0 = result0 and 0xfffffeff.toInt()
          }
          9 -> {
              arg9_DeviceType0 = stringAdapter.fromJson(reader) ?:
                  throw unexpectedNull("deviceType", "device_type", reader)
              result0 = result0 and 0xfffffdff.toInt()
          }
          10 -> {
              arg10_Os0 = stringAdapter.fromJson(reader) ?:
                  throw unexpectedNull("os", "operating_system", reader)
              result0 = result0 and 0xfffffbff.toInt()
          }
          11 -> {
              arg11_Bearer0 = stringAdapter.fromJson(reader) ?:
                  throw unexpectedNull("bearer", "bearer", reader)
              result0 = result0 and 0xfffff7ff.toInt()
          }
          -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
          }
        }
      }
      reader.endObject()
      // When all nine defaulted keys appear, bits 3 to 11 are cleared: -1 without 0xFF8 is
      // 0xFFFFF007, so the plain constructor runs, and the !! calls cannot fail.
      if (result0 == 0xfffff007.toInt()) {
        // All parameters with defaults are set, invoke the constructor directly
        return DownloadStartEvent(
            assetId = arg0_Id0 ?: throw missingProperty("assetId", "asset_id", reader),
            assetUuid = arg1_Uuid0,
            extraData = arg2_ExtraData0 ?: throw missingProperty("extraData", "event_data", reader),
            event = arg3_Event0!!,
            custom = arg4_Custom0!!,
            uuid = arg5_Uuid0!!,
            timestamp = arg6_Timestamp0!!,
            userId = arg7_UserId0!!,
            appState = arg8_AppState0!!,
            deviceType = arg9_DeviceType0!!,
            os = arg10_Os0!!,
            bearer = arg11_Bearer0!!
        )
      } else {
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST")
        val localConstructor = this.constructorRef ?:
            DownloadStartEvent::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, LongEventData::class.java, String::class.java,
            Boolean::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
        // Any bit still set makes the synthetic constructor use that parameter's default. For JSON
        // holding only asset_id and event_data, bits 3 to 11 all stay set, so all nine come from
        // the data class defaults. The trailing null fills the marker slot.
        return localConstructor.newInstance(
            arg0_Id0 ?: throw missingProperty("assetId", "asset_id", reader),
            arg1_Uuid0,
            arg2_ExtraData0 ?: throw missingProperty("extraData", "event_data", reader),
            arg3_Event0,
            arg4_Custom0,
            arg5_Uuid0,
            arg6_Timestamp0,
            arg7_UserId0,
            arg8_AppState0,
            arg9_DeviceType0,
            arg10_Os0,
            arg11_Bearer0,
            result0,
            null
        )
      }
  }

  override fun toJson(writer: JsonWriter, value_: DownloadStartEvent?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

      // Defaulted fields are written too, so an event read back later keeps its uuid and timestamp
      // instead of getting new ones.
      writer.beginObject()
      writer.name("asset_id")
      stringAdapter.toJson(writer, value_.assetId)
      writer.name("asset_uuid")
      // Whether the key appears for a null assetUuid depends on the writer's serializeNulls
      // setting.
      nullableStringAdapter.toJson(writer, value_.assetUuid)
      writer.name("event_data")
      longEventDataAdapter.toJson(writer, value_.extraData)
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
