/*
 * Reads and writes PremieresScreenItem as a JSON object with a single optional "items" array of
 * Series. Each element is passed to the Series adapter from Moshi, and unknown keys are skipped
 * together with their values.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType

public class PremieresScreenItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PremieresScreenItem>() {
  private val options: Options = Options.of("items")

  /**
   * Elements of the list may be null, as well as the list itself.
   */
  private val nullableListOfNullableSeriesAdapter: JsonAdapter<List<Series?>?> =
      moshi.adapter(newParameterizedType(List::class.java, Series::class.java), emptySet(), "items")

  public override fun fromJson(reader: JsonReader): PremieresScreenItem {
    // This stays null when "items" is absent or null, and the object is still built, since nothing
    // here is required.
    var items: List<Series?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          items = nullableListOfNullableSeriesAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PremieresScreenItem(
        items = items
    )
  }

  public override fun toJson(writer: JsonWriter, value: PremieresScreenItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    nullableListOfNullableSeriesAdapter.toJson(writer, value.items)
    writer.endObject()
  }

  /**
   * 41 is the exact length of the result: 21 prefix characters, 19 for the name and 1 closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("PremieresScreenItem").append(')') }
}
