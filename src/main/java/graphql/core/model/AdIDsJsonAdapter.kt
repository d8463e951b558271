/*
 * Moshi adapter mapping AdIDs to and from a JSON object whose keys thirty, sixty and onetwenty
 * must each hold a non-null string. Reading collects the three values, then checks that each was
 * present after the object closes. Writing emits all three keys in a fixed order.
 */
package graphql.core.model

import kotlin.collections.emptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdIDsJsonAdapter(moshi: Moshi) : JsonAdapter<AdIDs>() {
  private val options: JsonReader.Options = JsonReader.Options.of("thirty", "sixty", "onetwenty")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "thirty")

  override fun fromJson(reader: JsonReader): AdIDs {
    reader.beginObject()
    var thirty: String? = null
    var sixty: String? = null
    var onetwenty: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails at once with the JsonDataException from unexpectedNull, while an
        // absent key is caught only after endObject; a repeated key overwrites the earlier value.
        0 -> thirty = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thirty", "thirty", reader)
        1 -> sixty = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sixty", "sixty", reader)
        2 -> onetwenty = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("onetwenty", "onetwenty", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"thirty":"a","sixty":"b"} the loop ends with onetwenty still null, so missingProperty
    // throws here.
    return AdIDs(
        thirty = thirty ?: throw Util.missingProperty("thirty", "thirty", reader),
        sixty = sixty ?: throw Util.missingProperty("sixty", "sixty", reader),
        onetwenty = onetwenty ?: throw Util.missingProperty("onetwenty", "onetwenty", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AdIDs?) {
    // Null input throws; callers that need nullable output must wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("thirty")
    stringAdapter.toJson(writer, value.thirty)
    writer.name("sixty")
    stringAdapter.toJson(writer, value.sixty)
    writer.name("onetwenty")
    stringAdapter.toJson(writer, value.onetwenty)
    writer.endObject()
  }

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("AdIDs").append(')') }
}
