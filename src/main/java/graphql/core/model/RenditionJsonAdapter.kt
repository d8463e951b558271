/*
 * Maps Rendition to and from a JSON object with four required string fields whose JSON keys use
 * underscores, such as assetTypes_med for assetTypesMed and hls_high_switchval for
 * hlsHighSwitchval. fromJson accepts the keys in any order, skips unknown ones, and fails if any
 * of the four is null or absent. toJson writes all four in option-table order.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RenditionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Rendition>() {
  private val options: JsonReader.Options = JsonReader.Options.of("assetTypes_med", "assetTypes_high",
      "hls_med_switchval", "hls_high_switchval")

  /**
   * One non-null string adapter is shared by all four fields, even though it is requested under
   * the name assetTypesMed.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "assetTypesMed")

  override fun toString(): String {
    // 31 is 21 prefix characters plus 9 for Rendition plus the closing parenthesis.
    val result = StringBuilder(31)
    result.append("GeneratedJsonAdapter(").append("Rendition").append(')')
    return result.toString()
  }

  override fun fromJson(reader: JsonReader): Rendition {
    reader.beginObject()
    var assetTypesMed: String? = null
    var assetTypesHigh: String? = null
    var hlsMedSwitchval: String? = null
    var hlsHighSwitchval: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each branch rejects a JSON null at once, reporting both the Kotlin property and the JSON
        // key; for input such as {"assetTypes_med":null}, reading stops at this branch.
        0 -> {
          assetTypesMed = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetTypesMed",
              "assetTypes_med", reader)
        }
        1 -> {
          assetTypesHigh = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("assetTypesHigh",
              "assetTypes_high", reader)
        }
        2 -> {
          hlsMedSwitchval = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hlsMedSwitchval",
              "hls_med_switchval", reader)
        }
        3 -> {
          hlsHighSwitchval = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hlsHighSwitchval",
              "hls_high_switchval", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key never seen leaves its local variable null, so the first missing key in argument order
    // throws: an object holding only assetTypes_med fails on assetTypesHigh.
    return Rendition(
        assetTypesMed = assetTypesMed ?: throw Util.missingProperty("assetTypesMed",
            "assetTypes_med", reader),
        assetTypesHigh = assetTypesHigh ?: throw Util.missingProperty("assetTypesHigh",
            "assetTypes_high", reader),
        hlsMedSwitchval = hlsMedSwitchval ?: throw Util.missingProperty("hlsMedSwitchval",
            "hls_med_switchval", reader),
        hlsHighSwitchval = hlsHighSwitchval ?: throw Util.missingProperty("hlsHighSwitchval",
            "hls_high_switchval", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Rendition?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("assetTypes_med")
    stringAdapter.toJson(writer, value_.assetTypesMed)
    writer.name("assetTypes_high")
    stringAdapter.toJson(writer, value_.assetTypesHigh)
    writer.name("hls_med_switchval")
    stringAdapter.toJson(writer, value_.hlsMedSwitchval)
    writer.name("hls_high_switchval")
    stringAdapter.toJson(writer, value_.hlsHighSwitchval)
    writer.endObject()
  }
}
