/*
 * Converts `AssetRemovedFromQueueEvent` to and from a JSON object with Moshi. Reading stores each
 * known key in a local and records in a bitmask which defaulted properties appeared. It then calls
 * the plain constructor if all of them appeared. Otherwise it calls the synthetic defaults
 * constructor, looked up by reflection and cached, so that absent properties get their declared
 * defaults. Writing emits all twelve keys in a fixed order, and the nested adapters are resolved
 * once from the given Moshi instance.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GENERATED CODE
 */
internal class AssetRemovedFromQueueEventJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AssetRemovedFromQueueEvent>() {
  /**
   * The position of each name is the index that `selectName` returns, and the `when` branches in
   * `fromJson` depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("asset_id", "asset_uuid",
      "event_data", "event_name", "event_custom", "uuid", "timestamp", "user_id",
      "application_state", "device_type", "operating_system", "bearer")

  /**
   * Shared by every non-null String property, for both reading and writing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "assetId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "assetUuid")

  private val longEventDataAdapter: JsonAdapter<LongEventData> =
      moshi.adapter(LongEventData::class.java, emptySet(), "extraData")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "custom")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "timestamp")

  @Volatile
  private var constructorRef: Constructor<AssetRemovedFromQueueEvent>? = null

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("AssetRemovedFromQueueEvent").append(')')
    }

  override fun fromJson(reader: JsonReader): AssetRemovedFromQueueEvent {
    var assetId: String? = null
    var assetUuid: String? = null
    var extraData: LongEventData? = null
    var event: String? = null
    var custom: Boolean? = false
    var uuid: String? = null
    var timestamp: Long? = 0L
    var userId: String? = null
    var appState: String? = null
    var deviceType: String? = null
    var os: String? = null
    var bearer: String? = null
    // Each defaulted parameter that is read from JSON clears its bit.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // The call yields the index of a matching name in `options`, or -1 for any other key.
      when (reader.selectName(options)) {
        // Required and without a default, so an explicit JSON null throws here and an absent key
        // throws later as a missing property.
        0 -> assetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetId",
            "asset_id", reader)
        // Nullable and without a default, so null is accepted and no mask bit is involved.
        1 -> assetUuid = nullableStringAdapter.fromJson(reader)
        2 -> extraData = longEventDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extraData",
            "event_data", reader)
        3 -> {
          event = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event", "event_name",
              reader)
          // Bit n matches constructor parameter n, and `event_name` is parameter 3, so ~(1 shl 3)
          // = 0xfffffff7 clears bit 3.
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          custom = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("custom",
              "event_custom", reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
              "timestamp", reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id",
              reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          appState = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appState",
              "application_state", reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          deviceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceType",
              "device_type", reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          os = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("os", "operating_system",
              reader)
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          bearer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bearer", "bearer",
              reader)
          mask = mask and 0xfffff7ff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped whatever their nesting, so extra fields do not cause a
          // failure.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This value has bits 3 through 11 all clear, meaning all nine defaulted keys were read. If
    // only `timestamp` is missing, bit 6 stays set and the mask is 0xfffff047, so control falls
    // through to the defaults constructor.
    if (mask == 0xfffff007.toInt()) {
      // Each `!!` here follows a cleared bit, and a bit is cleared only after a non-null value was
      // assigned.
      return AssetRemovedFromQueueEvent(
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
    }
    // The synthetic constructor takes the twelve properties, then the int mask, then a marker
    // argument.
    @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<AssetRemovedFromQueueEvent> =
        this.constructorRef ?:
        AssetRemovedFromQueueEvent::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, LongEventData::class.java, String::class.java,
        Boolean::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Set mask bits tell the constructor to compute defaults for those parameters. The
    // placeholders passed for them (null, false, 0L) are then ignored.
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
        mask,
        /* DefaultConstructorMarker */ null)
  }

  /**
   * A null top-level value is rejected here rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: AssetRemovedFromQueueEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("asset_id")
    stringAdapter.toJson(writer, value_.assetId)
    writer.name("asset_uuid")
    // The only property that may hold null. It goes through the nullable adapter, while every
    // other property uses a non-null adapter.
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
