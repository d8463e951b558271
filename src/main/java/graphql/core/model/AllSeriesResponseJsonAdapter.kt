/*
 * Reads and writes the outer object whose "data" key wraps an AllSeries, passing the inner value
 * to the adapter Moshi supplies for AllSeries. Unknown keys are dropped when reading, and a
 * missing "data" key gives a null field rather than failing.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class AllSeriesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AllSeriesResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableAllSeriesAdapter: JsonAdapter<AllSeries?> =
      moshi.adapter(AllSeries::class.java, emptySet(), "data")

  public override fun fromJson(reader: JsonReader): AllSeriesResponse {
    var data: AllSeries? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The last "data" value read wins, including an explicit JSON null.
        0 -> data = nullableAllSeriesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Any other key, whatever its value type, is skipped in full so the loop can continue
          // with the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Because no missing-property check is made, {} parses to AllSeriesResponse(data = null).
    return AllSeriesResponse(
        data = data
    )
  }

  public override fun toJson(writer: JsonWriter, value: AllSeriesResponse?) {
    // Writing null is refused, and nullSafe() is the way to allow it.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableAllSeriesAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  /**
   * The capacity of 39 is 21 for "GeneratedJsonAdapter(", plus 17 for "AllSeriesResponse", plus 1
   * for ")".
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("AllSeriesResponse").append(')')
    }
}
