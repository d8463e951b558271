/*
 * Converts AppLaunchEvent objects to and from a JSON object with sixteen snake_case keys using
 * Moshi. fromJson reads the object once and matches each key by its index in options. It hands
 * each value to a shared per-type adapter and records in a bitmask which defaulted properties were
 * seen. It then builds the event either through the ordinary constructor or, when some defaulted
 * properties are absent, through a reflectively found constructor that takes the mask. toJson
 * writes every property back under the same keys in a fixed order, and the only mutable state is
 * the cached constructor, filled on first use.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The child adapters are resolved once from the given Moshi instance at construction, and each
 * parse after that reuses them.
 */
class AppLaunchEventJsonAdapter(moshi: Moshi) : JsonAdapter<AppLaunchEvent>() {
  /**
   * Order matters: selectName returns an index into this list, and each when branch in fromJson
   * and each mask bit is tied to that index, so inserting or reordering names means renumbering
   * both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("app_launch_app_id",
      "app_launch_app_version", "sdk_build", "sdk_build_date", "sdk_build_info",
      "sdk_build_version", "event_data", "event_name", "event_custom", "uuid", "timestamp",
      "user_id", "application_state", "device_type", "operating_system", "bearer")

  /**
   * One adapter serves all thirteen String properties; a JSON null for any of them comes back as
   * null and is turned into an error by the caller.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "appLaunchAppId")

  private val appLaunchEventDataAdapter: JsonAdapter<AppLaunchEventData> =
      moshi.adapter(AppLaunchEventData::class.java, emptySet(), "extraData")

  /**
   * Built for the primitive boolean type, matching the primitive parameter of the reflective
   * constructor.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "custom")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "timestamp")

  /**
   * Holds the constructor after the first reflective lookup; being volatile, a stored reference is
   * visible to other threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<AppLaunchEvent>? = null

  /**
   * Capacity 36 is the exact length: 21 characters for the prefix with its parenthesis, 14 for the
   * class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("AppLaunchEvent").append(')')
  }

  /**
   * Throws unexpectedNull when any key holds JSON null, and missingProperty when one of the first
   * seven keys (app_launch_app_id through event_data) is absent. Keys 7 to 15 may be absent and
   * then take the class defaults. A repeated key overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): AppLaunchEvent {
    var appLaunchAppId: String? = null
    var appLaunchAppVersion: String? = null
    var sdkBuild: String? = null
    var sdkBuildDate: String? = null
    var sdkBuildInfo: String? = null
    var sdkBuildVersion: String? = null
    var extraData: AppLaunchEventData? = null
    var event: String? = null
    // custom and timestamp start non-null because the reflective constructor takes primitive
    // boolean and long parameters, and newInstance throws if handed null for a primitive; when
    // their mask bit stays set the placeholder is replaced by the default.
    var custom: Boolean? = false
    var uuid: String? = null
    var timestamp: Long? = 0L
    var userId: String? = null
    var appState: String? = null
    var deviceType: String? = null
    var os: String? = null
    var bearer: String? = null
    // Each cleared bit marks a property with a default value that was present in the JSON
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Names not in options yield -1; the name and its whole value, nested or not, are skipped.
      when (reader.selectName(options)) {
        0 -> appLaunchAppId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appLaunchAppId", "app_launch_app_id", reader)
        1 -> appLaunchAppVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appLaunchAppVersion", "app_launch_app_version", reader)
        2 -> sdkBuild = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdkBuild", "sdk_build", reader)
        3 -> sdkBuildDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdkBuildDate", "sdk_build_date", reader)
        4 -> sdkBuildInfo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdkBuildInfo", "sdk_build_info", reader)
        5 -> sdkBuildVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sdkBuildVersion", "sdk_build_version", reader)
        6 -> extraData = appLaunchEventDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("extraData", "event_data", reader)
        7 -> { event = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event", "event_name", reader)
            // Bit n stands for constructor parameter n counted from zero, so event at position 7
            // clears 0x80 and bearer at 15 clears 0x8000; bits 0 to 6 are never cleared because
            // those properties are required here.
            mask = mask and 0x00000080.inv()}
        8 -> { custom = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("custom", "event_custom", reader)
            mask = mask and 0x00000100.inv()}
        9 -> { uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid", "uuid", reader)
            mask = mask and 0x00000200.inv()}
        10 -> { timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
            mask = mask and 0x00000400.inv()}
        11 -> {userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id",
            reader)
            mask = mask and 0x00000800.inv()
            }
        12 -> {appState = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appState",
            "application_state", reader)
            mask = mask and 0x00001000.inv()}
        13 -> {deviceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceType",
            "device_type", reader)
            mask = mask and 0x00002000.inv()}
        14 -> {os = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("os",
            "operating_system", reader)
            mask = mask and 0x00004000.inv()}
        15 -> {bearer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bearer", "bearer",
            reader)
            mask = mask and 0x00008000.inv()}
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All defaulted properties were present, so the primary constructor can be used
    if (mask == 0xFFFF007F.toInt()) {
            // The casts below cannot fail, since reaching this branch means every optional local
            // was assigned a non-null value by its branch.
            return AppLaunchEvent(
        appLaunchAppId = appLaunchAppId ?: throw Util.missingProperty("appLaunchAppId",
            "app_launch_app_id", reader),
        appLaunchAppVersion = appLaunchAppVersion ?: throw Util.missingProperty("appLaunchAppVersion",
            "app_launch_app_version", reader),
        sdkBuild = sdkBuild ?: throw Util.missingProperty("sdkBuild", "sdk_build", reader),
        sdkBuildDate = sdkBuildDate ?: throw Util.missingProperty("sdkBuildDate", "sdk_build_date",
            reader),
        sdkBuildInfo = sdkBuildInfo ?: throw Util.missingProperty("sdkBuildInfo", "sdk_build_info",
            reader),
        sdkBuildVersion = sdkBuildVersion ?: throw Util.missingProperty("sdkBuildVersion",
            "sdk_build_version", reader),
        extraData = extraData ?: throw Util.missingProperty("extraData", "event_data", reader),
        event = event as String,
        custom = custom as Boolean,
        uuid = uuid as String,
        timestamp = timestamp as Long,
        userId = userId as String,
        appState = appState as String,
        deviceType = deviceType as String,
        os = os as String,
        bearer = bearer as String
    )
    }
    // Otherwise use the synthetic defaults constructor, passing the mask of present properties
    var localConstructorRef = constructorRef
    // Looks up the constructor whose parameters are the sixteen property types followed by an Int
    // mask and the marker type; the parameter list must match the class's property order exactly.
    if (localConstructorRef == null) {
      localConstructorRef = AppLaunchEvent::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, AppLaunchEventData::class.java, String::class.java, Boolean::class.javaPrimitiveType, String::class.java, Long::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = localConstructorRef
    }
    // Set bits in mask tell the constructor which arguments to replace by their defaults, and the
    // trailing null fills the marker parameter. Required properties are still checked here, so a
    // missing required key is reported on this path too.
    val result = localConstructorRef.newInstance(
        appLaunchAppId ?: throw Util.missingProperty("appLaunchAppId", "app_launch_app_id", reader),
        appLaunchAppVersion ?: throw Util.missingProperty("appLaunchAppVersion",
            "app_launch_app_version", reader),
        sdkBuild ?: throw Util.missingProperty("sdkBuild", "sdk_build", reader),
        sdkBuildDate ?: throw Util.missingProperty("sdkBuildDate", "sdk_build_date", reader),
        sdkBuildInfo ?: throw Util.missingProperty("sdkBuildInfo", "sdk_build_info", reader),
        sdkBuildVersion ?: throw Util.missingProperty("sdkBuildVersion", "sdk_build_version",
            reader),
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
        null
    )
    return result
  }

  /**
   * A null event is rejected; callers needing null output wrap this adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: AppLaunchEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all sixteen keys unconditionally, spelled as in options, so output read back through
    // fromJson always takes the primary constructor path.
    writer.beginObject()
    writer.name("app_launch_app_id")
    stringAdapter.toJson(writer, value_.appLaunchAppId)
    writer.name("app_launch_app_version")
    stringAdapter.toJson(writer, value_.appLaunchAppVersion)
    writer.name("sdk_build")
    stringAdapter.toJson(writer, value_.sdkBuild)
    writer.name("sdk_build_date")
    stringAdapter.toJson(writer, value_.sdkBuildDate)
    writer.name("sdk_build_info")
    stringAdapter.toJson(writer, value_.sdkBuildInfo)
    writer.name("sdk_build_version")
    stringAdapter.toJson(writer, value_.sdkBuildVersion)
    writer.name("event_data")
    // The nested object is written by its own adapter, which is resolved once at construction.
    appLaunchEventDataAdapter.toJson(writer, value_.extraData)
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
