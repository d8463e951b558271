/*
 * Converts a DFP, made of three optional strings named contentSourceID, freewheelCSID and
 * playerProfile, between its Kotlin form and a JSON object. fromJson accepts the keys in any order
 * and ignores any others. toJson writes all three back in the order listed in options.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DFPJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DFP>() {
  /**
   * The index order here decides the when branches below: 0 is contentSourceID, 1 is freewheelCSID
   * and 2 is playerProfile.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("contentSourceID", "freewheelCSID",
      "playerProfile")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "contentSourceID")

  override fun fromJson(reader: JsonReader): DFP {
    var contentSourceID: String? = null
    var freewheelCSID: String? = null
    var playerProfile: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Any of the three fields may be absent or null without error; for example, {} parses to a
        // DFP with all fields null.
        0 -> contentSourceID = nullableStringAdapter.fromJson(reader)
        1 -> freewheelCSID = nullableStringAdapter.fromJson(reader)
        2 -> playerProfile = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DFP(
        contentSourceID = contentSourceID,
        freewheelCSID = freewheelCSID,
        playerProfile = playerProfile
    )
  }

  override fun toJson(writer: JsonWriter, value: DFP?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contentSourceID")
    nullableStringAdapter.toJson(writer, value.contentSourceID)
    writer.name("freewheelCSID")
    nullableStringAdapter.toJson(writer, value.freewheelCSID)
    writer.name("playerProfile")
    nullableStringAdapter.toJson(writer, value.playerProfile)
    writer.endObject()
  }

  /**
   * 25 = 21 + 3 + 1 characters.
   */
  override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("DFP").append(')')
    }
}
