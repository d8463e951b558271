/*
 * Converts ProgressDisplayMetadata to and from a JSON object with one optional string key,
 * "resume". Any other key is skipped together with its value.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ProgressDisplayMetadataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProgressDisplayMetadata>() {
  private val options: Options = Options.of("resume")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "resume")

  public override fun fromJson(reader: JsonReader): ProgressDisplayMetadata {
    // An absent key and an explicit null both end as null, and a repeated "resume" keeps the last
    // value read.
    var resume: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          resume = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ProgressDisplayMetadata(
        resume = resume
    )
  }

  public override fun toJson(writer: JsonWriter, value: ProgressDisplayMetadata?) {
    // A null value throws rather than being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("resume")
    nullableStringAdapter.toJson(writer, value.resume)
    writer.endObject()
  }

  /**
   * 45 is the exact length of the result: 21 prefix characters, 23 for the name and 1 closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ProgressDisplayMetadata").append(')') }
}
