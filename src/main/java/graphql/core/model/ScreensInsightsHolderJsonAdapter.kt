/*
 * Converts a ScreensInsightsHolder to and from a JSON object, handing the single "screens" value
 * to Moshi's ScreensInsightsItems adapter. The read loop runs until the object has no more names,
 * so keys may arrive in any order. Unknown keys are dropped, and a duplicate "screens" overwrites
 * the earlier one.
 */
package graphql.core.model

import kotlin.collections.emptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ScreensInsightsHolderJsonAdapter(moshi: Moshi) : JsonAdapter<ScreensInsightsHolder>() {
  private val options: JsonReader.Options = JsonReader.Options.of("screens")

  private val nullableScreensInsightsItemsAdapter: JsonAdapter<ScreensInsightsItems?> =
      moshi.adapter(ScreensInsightsItems::class.java, emptySet(), "screens")

  override fun fromJson(reader: JsonReader): ScreensInsightsHolder {
    reader.beginObject()
    var screens: ScreensInsightsItems? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> screens = nullableScreensInsightsItemsAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ScreensInsightsHolder(
        screens = screens
    )
  }

  override fun toJson(writer: JsonWriter, value_: ScreensInsightsHolder?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("screens")
    nullableScreensInsightsItemsAdapter.toJson(writer, value_.screens)
    writer.endObject()
  }

  /**
   * The buffer size 43 matches the label exactly: 21 characters of prefix, 21 for the class name
   * and one closing parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ScreensInsightsHolder").append(')')
    }
}
