/*
 * Converts a ScreensInsightsItems to and from a JSON object with one known key, "screenItems",
 * whose array goes through a Moshi adapter for a List of ScreenItem. Unknown keys are skipped, and
 * an object lacking "screenItems" yields a null list rather than an empty one.
 */
package graphql.core.model

import kotlin.collections.emptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ScreensInsightsItemsJsonAdapter(moshi: Moshi) : JsonAdapter<ScreensInsightsItems>() {
  private val options: JsonReader.Options = JsonReader.Options.of("screenItems")

  /**
   * Types.newParameterizedType builds the List<ScreenItem> type at runtime, because a class
   * literal alone cannot carry the element type Moshi needs to pick the item adapter.
   */
  private val nullableListOfNullableScreenItemAdapter: JsonAdapter<List<ScreenItem?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ScreenItem::class.java), emptySet(),
      "screenItems")

  override fun fromJson(reader: JsonReader): ScreensInsightsItems {
    reader.beginObject()
    var screenItems: List<ScreenItem?>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> screenItems = nullableListOfNullableScreenItemAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ScreensInsightsItems(
        screenItems = screenItems
    )
  }

  override fun toJson(writer: JsonWriter, value_: ScreensInsightsItems?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("screenItems")
    nullableListOfNullableScreenItemAdapter.toJson(writer, value_.screenItems)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ScreensInsightsItems").append(')')
    }
}
