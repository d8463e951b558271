/*
 * Reads and writes a ConfigResponse whose only field, data, is an optional ConfigHolder parsed by
 * a delegate adapter obtained from Moshi.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConfigResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConfigResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableConfigHolderAdapter: JsonAdapter<ConfigHolder?> =
      moshi.adapter(ConfigHolder::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): ConfigResponse {
    var data: ConfigHolder? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing data key and an explicit null both leave data null, so parsing never fails on
        // this field.
        0 -> data = nullableConfigHolderAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ConfigResponse(
        data = data
    )
  }

  /**
   * A null response must be handled by a nullSafe wrapper, because this method rejects it with
   * NullPointerException.
   */
  override fun toJson(writer: JsonWriter, value: ConfigResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableConfigHolderAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  /**
   * 36 is the label length: 21 prefix characters, 14 for ConfigResponse and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ConfigResponse").append(')')
    }
}
