/*
 * Converts a ScreensHolder to and from a JSON object. Its only known key, "screens", is read and
 * written by the ScreensItems adapter that Moshi supplies. Any other key is skipped, a repeated
 * "screens" key keeps its last value, and a missing one leaves screens null.
 */
package graphql.core.model

import kotlin.collections.emptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ScreensHolderJsonAdapter(moshi: Moshi) : JsonAdapter<ScreensHolder>() {
  private val options: JsonReader.Options = JsonReader.Options.of("screens")

  private val nullableScreensItemsAdapter: JsonAdapter<ScreensItems?> =
      moshi.adapter(ScreensItems::class.java, emptySet(), "screens")

  override fun fromJson(reader: JsonReader): ScreensHolder {
    reader.beginObject()
    var screens: ScreensItems? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> screens = nullableScreensItemsAdapter.fromJson(reader)
        else -> {
          // selectName returned -1 without consuming the name, so the name and then its whole
          // value, nested or not, must both be skipped before the loop asks hasNext again.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ScreensHolder(
        screens = screens
    )
  }

  override fun toJson(writer: JsonWriter, value_: ScreensHolder?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("screens")
    nullableScreensItemsAdapter.toJson(writer, value_.screens)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ScreensHolder").append(')')
    }
}
