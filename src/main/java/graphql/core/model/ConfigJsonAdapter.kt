/*
 * Converts a Config object to and from a JSON object with Moshi. Five member adapters are obtained
 * from the Moshi instance at construction and handle the nested values. fromJson collects each
 * field into a local variable while walking the object's keys. It then requires brand, settings,
 * vendor and userAgent, and leaves native optional. toJson writes the same five keys back in a
 * fixed order.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ConfigJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Config>() {
  /**
   * selectName returns the position of a key in this list, so the order here must match the when
   * branches in fromJson: brand is 0 and native is 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("brand", "settings", "vendor",
      "userAgent", "native")

  private val brandAdapter: JsonAdapter<Brand> = moshi.adapter(Brand::class.java, emptySet(),
      "brand")

  private val settingsAdapter: JsonAdapter<Settings> = moshi.adapter(Settings::class.java,
      emptySet(), "settings")

  private val vendorAdapter: JsonAdapter<Vendor> = moshi.adapter(Vendor::class.java, emptySet(),
      "vendor")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "userAgent")

  private val nullableNativeAdapter: JsonAdapter<Native?> = moshi.adapter(Native::class.java,
      emptySet(), "native")

  override fun fromJson(reader: JsonReader): Config {
    var brand: Brand? = null
    var settings: Settings? = null
    var vendor: Vendor? = null
    var userAgent: String? = null
    var `native`: Native? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that appears twice is read twice, and the later value wins. An explicit JSON null
        // for a required field throws here, rather than at the end.
        0 -> brand = brandAdapter.fromJson(reader) ?: throw Util.unexpectedNull("brand", "brand",
            reader)
        1 -> settings = settingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("settings",
            "settings", reader)
        2 -> vendor = vendorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vendor", "vendor",
            reader)
        3 -> userAgent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userAgent",
            "userAgent", reader)
        4 -> `native` = nullableNativeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A required key that never appeared leaves its local null and throws missingProperty. For
    // example, an object holding only brand fails on settings first.
    return Config(
        brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
        settings = settings ?: throw Util.missingProperty("settings", "settings", reader),
        vendor = vendor ?: throw Util.missingProperty("vendor", "vendor", reader),
        userAgent = userAgent ?: throw Util.missingProperty("userAgent", "userAgent", reader),
        `native` = `native`
    )
  }

  override fun toJson(writer: JsonWriter, value: Config?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("brand")
    brandAdapter.toJson(writer, value.brand)
    writer.name("settings")
    settingsAdapter.toJson(writer, value.settings)
    writer.name("vendor")
    vendorAdapter.toJson(writer, value.vendor)
    writer.name("userAgent")
    stringAdapter.toJson(writer, value.userAgent)
    writer.name("native")
    nullableNativeAdapter.toJson(writer, value.`native`)
    writer.endObject()
  }

  /**
   * The capacity 28 is the exact length of the label: 21 characters for the prefix, 6 for Config
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Config").append(')')
    }
}
