/*
 * Maps SeriesExtras to and from a JSON object with two optional keys: a "tuneInInfo" string and a
 * "lists" array of ListMap objects. The list adapter is requested from Moshi with a parameterized
 * List<ListMap> type, so each element goes through whatever adapter Moshi supplies for ListMap.
 * Reading overwrites a local per key and constructs the result at the end. Writing emits both
 * keys, tuneInInfo then lists.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class SeriesExtrasJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SeriesExtras>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tuneInInfo", "lists")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "tuneInInfo")

  private val nullableListOfNullableListMapAdapter: JsonAdapter<List<ListMap?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ListMap::class.java), emptySet(), "lists")

  override fun toString(): String = "GeneratedJsonAdapter(" + "SeriesExtras" + ")"

  override fun fromJson(reader: JsonReader): SeriesExtras {
    var tuneInInfo: String? = null
    var lists: List<ListMap?>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // The branch numbers follow the positions in options: "tuneInInfo" is 0 and "lists" is 1.
      // Reordering the names there without changing these cases would swap the fields.
      when (reader.selectName(options)) {
        0 -> tuneInInfo = nullableStringAdapter.fromJson(reader)
        1 -> lists = nullableListOfNullableListMapAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SeriesExtras(
        tuneInInfo = tuneInInfo,
        lists = lists
    )
  }

  override fun toJson(writer: JsonWriter, value: SeriesExtras?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tuneInInfo")
    nullableStringAdapter.toJson(writer, value.tuneInInfo)
    writer.name("lists")
    nullableListOfNullableListMapAdapter.toJson(writer, value.lists)
    writer.endObject()
  }
}
