/*
 * Reads and writes RecommendationDoc as a JSON object whose three keys are all optional: an absent
 * key and a null key both leave the field null, and unknown keys are skipped. The Kotlin property
 * displayTitle travels as display_title and items travels as list, so renaming either side means
 * changing the option table and the names in toJson together.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RecommendationDocJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecommendationDoc>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "display_title", "list")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * Delegates to Moshi's adapter for a List of PlaylistItem, so how each element is parsed depends
   * on the adapter Moshi holds for PlaylistItem.
   */
  private val nullableListOfNullablePlaylistItemAdapter: JsonAdapter<List<PlaylistItem?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PlaylistItem::class.java),
      emptySet(), "items")

  override fun toString(): String {
    // Capacity 39 is 21 prefix characters, 17 for RecommendationDoc and 1 closing parenthesis.
    val result = StringBuilder(39)
    result.append("GeneratedJsonAdapter(").append("RecommendationDoc").append(')')
    return result.toString()
  }

  override fun fromJson(reader: JsonReader): RecommendationDoc {
    reader.beginObject()
    var title: String? = null
    var displayTitle: String? = null
    var items: List<PlaylistItem?>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // title and displayTitle share one nullable string adapter; a repeated key overwrites the
        // earlier value.
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> displayTitle = nullableStringAdapter.fromJson(reader)
        2 -> items = nullableListOfNullablePlaylistItemAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RecommendationDoc(
        title = title,
        displayTitle = displayTitle,
        items = items
    )
  }

  override fun toJson(writer: JsonWriter, value_: RecommendationDoc?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("display_title")
    nullableStringAdapter.toJson(writer, value_.displayTitle)
    writer.name("list")
    // Written under list, matching the key read at index 2 of the option table.
    nullableListOfNullablePlaylistItemAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
