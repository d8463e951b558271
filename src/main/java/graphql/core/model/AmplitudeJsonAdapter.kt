/*
 * Reads and writes Amplitude as a JSON object whose single required key "appID" must be a non-null
 * string. Other keys are skipped on read, and writing emits only appID.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AmplitudeJsonAdapter(moshi: Moshi) : JsonAdapter<Amplitude>() {
  private val options: JsonReader.Options = JsonReader.Options.of("appID")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "appID")

  public override fun fromJson(reader: JsonReader): Amplitude {
    var appID: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null, as in {"appID":null}, throws here rather than being reported as
        // missing.
        0 -> appID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appID", "appID",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unrecognized names are skipped along with their values, so {"x":1,"appID":"a"} still
          // parses.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If appID was never seen, this throws a missing-property error once the object has been fully
    // read. A repeated appID keeps the last value.
    return Amplitude(
        appID = appID ?: throw Util.missingProperty("appID", "appID", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: Amplitude?) {
    // Writing a null Amplitude is refused unless the adapter is wrapped with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appID")
    stringAdapter.toJson(writer, value.appID)
    writer.endObject()
  }

  /**
   * The capacity of 31 is 21 for "GeneratedJsonAdapter(", plus 9 for "Amplitude", plus 1 for ")".
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Amplitude").append(')')
    }
}
