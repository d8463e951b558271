/*
 * Converts RecommendationScreenItem to and from JSON, walking the object once into local variables
 * and then constructing the item. Only id is required; it travels under the JSON key
 * recommendationId, and displayTitle travels under display_title, while slug, type, genre and doc
 * use matching names. The nested doc object is handed to Moshi's RecommendationDoc adapter, so
 * that adapter's own rules apply inside it.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecommendationScreenItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RecommendationScreenItem>() {
  /**
   * Indexes 0 to 5 follow this order and must match both the branches of fromJson and the key
   * names that toJson writes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("recommendationId", "slug",
      "display_title", "type", "genre", "doc")

  /**
   * Used only for id; a second, nullable string adapter serves the four optional text fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "slug")

  private val nullableRecommendationDocAdapter: JsonAdapter<RecommendationDoc?> =
      moshi.adapter(RecommendationDoc::class.java, emptySet(), "doc")

  override fun toString(): String {
    // Capacity 46 equals 21 characters of prefix, 24 for RecommendationScreenItem and 1 closing
    // parenthesis.
    val result = StringBuilder(46)
    result.append("GeneratedJsonAdapter(").append("RecommendationScreenItem").append(')')
    return result.toString()
  }

  override fun fromJson(reader: JsonReader): RecommendationScreenItem {
    reader.beginObject()
    var id: String? = null
    var slug: String? = null
    var displayTitle: String? = null
    var type: String? = null
    var genre: String? = null
    var doc: RecommendationDoc? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Errors here name both the property id and the JSON key recommendationId; a null value
          // throws at once, while a missing key is caught when the item is constructed.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "recommendationId",
              reader)
        }
        1 -> slug = nullableStringAdapter.fromJson(reader)
        2 -> displayTitle = nullableStringAdapter.fromJson(reader)
        3 -> type = nullableStringAdapter.fromJson(reader)
        4 -> genre = nullableStringAdapter.fromJson(reader)
        5 -> doc = nullableRecommendationDocAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RecommendationScreenItem(
        id = id ?: throw Util.missingProperty("id", "recommendationId", reader),
        slug = slug,
        displayTitle = displayTitle,
        type = type,
        genre = genre,
        doc = doc
    )
  }

  override fun toJson(writer: JsonWriter, value_: RecommendationScreenItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("recommendationId")
    stringAdapter.toJson(writer, value_.id)
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value_.slug)
    writer.name("display_title")
    nullableStringAdapter.toJson(writer, value_.displayTitle)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("genre")
    nullableStringAdapter.toJson(writer, value_.genre)
    writer.name("doc")
    nullableRecommendationDocAdapter.toJson(writer, value_.doc)
    writer.endObject()
  }
}
