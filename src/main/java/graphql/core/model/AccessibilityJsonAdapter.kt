/*
 * Moshi adapter mapping Accessibility to and from a JSON object with keys title, link_prefix and
 * link_bold. Reading scans the object once, matching names against a prebuilt option list and
 * decoding every value through one nullable String adapter. Writing emits the same three keys in a
 * fixed order.
 */
package graphql.core.model

import kotlin.collections.emptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AccessibilityJsonAdapter(moshi: Moshi) : JsonAdapter<Accessibility>() {
  /**
   * Positions here match the when branches in fromJson: index 0 is title, 1 is link_prefix and 2
   * is link_bold.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "link_prefix", "link_bold")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  override fun fromJson(reader: JsonReader): Accessibility {
    reader.beginObject()
    var title: String? = null
    var linkPrefix: String? = null
    var linkBold: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> linkPrefix = nullableStringAdapter.fromJson(reader)
        2 -> linkBold = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys and explicit nulls both leave a property null, so {"title":"A"} yields null
    // linkPrefix and linkBold; a repeated key keeps its last value.
    return Accessibility(
        title = title,
        linkPrefix = linkPrefix,
        linkBold = linkBold
    )
  }

  override fun toJson(writer: JsonWriter, value: Accessibility?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("link_prefix")
    nullableStringAdapter.toJson(writer, value.linkPrefix)
    writer.name("link_bold")
    nullableStringAdapter.toJson(writer, value.linkBold)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Accessibility").append(')') }
}
