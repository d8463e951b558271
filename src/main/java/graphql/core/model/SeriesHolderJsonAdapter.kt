/*
 * Wraps a single optional Series under the JSON key "series", delegating the nested object to a
 * Series adapter obtained from Moshi. fromJson starts with series null, replaces it when the key
 * is seen, ignores other keys and returns after endObject. toJson writes the object back with the
 * one key.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SeriesHolderJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SeriesHolder>() {
  private val options: JsonReader.Options = JsonReader.Options.of("series")

  private val nullableSeriesAdapter: JsonAdapter<Series?> =
      moshi.adapter(Series::class.java, emptySet(), "series")

  override fun toString(): String = "GeneratedJsonAdapter(" + "SeriesHolder" + ")"

  override fun fromJson(reader: JsonReader): SeriesHolder {
    var series: Series? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> series = nullableSeriesAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SeriesHolder(
        series = series
    )
  }

  /**
   * Passing null throws NullPointerException instead of writing a JSON null. Callers that need
   * null output must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: SeriesHolder?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("series")
    nullableSeriesAdapter.toJson(writer, value.series)
    writer.endObject()
  }
}
