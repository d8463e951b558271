/*
 * Converts a ScreensItems to and from a JSON object with two known keys. "screenItems" is read
 * through a list adapter and "title" through a String adapter, both obtained from Moshi. fromJson
 * fills two locals in whatever order the keys arrive and builds the object only after the closing
 * brace is consumed. toJson always writes "screenItems" before "title".
 */
package graphql.core.model

import kotlin.collections.emptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Maps the "screenItems" and "title" keys. A missing key and an explicit null both yield null.
 */
class ScreensItemsJsonAdapter(moshi: Moshi) : JsonAdapter<ScreensItems>() {
  /**
   * Index 0 of this list routes to the list branch in fromJson and index 1 to the title branch, so
   * reordering the names here means swapping those branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("screenItems", "title")

  private val nullableListOfNullableScreenItemAdapter: JsonAdapter<List<ScreenItem?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ScreenItem::class.java),
      emptySet(), "screenItems")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  override fun fromJson(reader: JsonReader): ScreensItems {
    reader.beginObject()
    var screenItems: List<ScreenItem?>? = null
    var title: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> screenItems = nullableListOfNullableScreenItemAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ScreensItems(
        screenItems = screenItems,
        title = title
    )
  }

  override fun toJson(writer: JsonWriter, value_: ScreensItems?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("screenItems")
    nullableListOfNullableScreenItemAdapter.toJson(writer, value_.screenItems)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ScreensItems").append(')')
    }
}
