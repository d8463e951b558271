/*
 * Reads and writes a SeasonResponse as a JSON object with one known key, "data", handing the
 * nested value to a SeasonHolder adapter fetched from the Moshi instance at construction. fromJson
 * fills a local, skips any other key and builds the result only after the closing brace. toJson
 * always names "data" and rejects a null response.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SeasonResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SeasonResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableSeasonHolderAdapter: JsonAdapter<SeasonHolder?> =
      moshi.adapter(SeasonHolder::class.java, emptySet(), "data")

  override fun toString(): String = "GeneratedJsonAdapter(" + "SeasonResponse" + ")"

  /**
   * A missing "data" key leaves data null, and if "data" appears twice the later value overwrites
   * the earlier one.
   */
  override fun fromJson(reader: JsonReader): SeasonResponse {
    var data: SeasonHolder? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = nullableSeasonHolderAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SeasonResponse(
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value: SeasonResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableSeasonHolderAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
