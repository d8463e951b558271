/*
 * Reads and writes VendorLiveTv as a JSON object with two required string properties, url and
 * switch, and one String adapter handles both.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class VendorLiveTvJsonAdapter(moshi: Moshi) : JsonAdapter<VendorLiveTv>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "switch")

  /**
   * The lookup is labelled url, but switch uses this adapter too.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  /**
   * Capacity 34 is 21 characters for GeneratedJsonAdapter(, plus 12 for VendorLiveTv, plus 1 for
   * the parenthesis.
   */
  public override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("VendorLiveTv").append(')')
  }

  public override fun fromJson(reader: JsonReader): VendorLiveTv {
    var url: String? = null
    var switch: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either name throws at once. A missing name throws after the loop, with
        // url checked first, so an object lacking both reports url.
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        1 -> switch = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("switch", "switch", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VendorLiveTv(
        url = url ?: throw Util.missingProperty("url", "url", reader),
        switch = switch ?: throw Util.missingProperty("switch", "switch", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: VendorLiveTv?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("switch")
    stringAdapter.toJson(writer, value_.switch)
    writer.endObject()
  }
}
