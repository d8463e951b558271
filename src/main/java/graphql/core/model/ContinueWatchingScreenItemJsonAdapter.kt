/*
 * Maps a ContinueWatchingScreenItem, which holds an optional list of Video under the key items, to
 * and from JSON.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ContinueWatchingScreenItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContinueWatchingScreenItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  /**
   * Types.newParameterizedType builds the List<Video> type, so Moshi returns a list adapter that
   * reads each element with the Video adapter.
   */
  private val nullableListOfNullableVideoAdapter: JsonAdapter<List<Video>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Video::class.java), emptySet(),
      "items")

  override fun fromJson(reader: JsonReader): ContinueWatchingScreenItem {
    var items: List<Video>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing key or a JSON null leaves items null. An empty array gives an empty list,
        // which is distinct from null.
        0 -> items = nullableListOfNullableVideoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ContinueWatchingScreenItem(
        items = items
    )
  }

  override fun toJson(writer: JsonWriter, value: ContinueWatchingScreenItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    nullableListOfNullableVideoAdapter.toJson(writer, value.items)
    writer.endObject()
  }

  /**
   * 48 matches the label length: 21 for the prefix, 26 for the type name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ContinueWatchingScreenItem").append(')')
    }
}
