/*
 * Reads and writes a SeriesResponse as a JSON object whose only known key, "data", holds a
 * SeriesHolder parsed by an adapter obtained from Moshi. Keys other than "data" are skipped during
 * reading. Writing always names "data" and passes the possibly null value to the nested adapter.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SeriesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SeriesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableSeriesHolderAdapter: JsonAdapter<SeriesHolder?> =
      moshi.adapter(SeriesHolder::class.java, emptySet(), "data")

  override fun toString(): String = "GeneratedJsonAdapter(" + "SeriesResponse" + ")"

  /**
   * An empty object "{}" still yields a SeriesResponse, with data null. Input that is not an
   * object fails at beginObject.
   */
  override fun fromJson(reader: JsonReader): SeriesResponse {
    var data: SeriesHolder? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> data = nullableSeriesHolderAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SeriesResponse(
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value: SeriesResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableSeriesHolderAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
