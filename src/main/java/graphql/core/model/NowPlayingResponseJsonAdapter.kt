/*
 * Converts NowPlayingResponse to and from a JSON object whose only known key is "data". The nested
 * value is handed to the adapter Moshi supplies for NowPlaying, and any other key is skipped.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class NowPlayingResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NowPlayingResponse>() {
  private val options: Options = Options.of("data")

  private val nullableNowPlayingAdapter: JsonAdapter<NowPlaying?> =
      moshi.adapter(NowPlaying::class.java, emptySet(), "data")

  public override fun fromJson(reader: JsonReader): NowPlayingResponse {
    // An absent "data" key and an explicit null both leave this null, and the response is built
    // either way, so this adapter raises no missing-property error.
    var data: NowPlaying? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableNowPlayingAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NowPlayingResponse(
        data = data
    )
  }

  public override fun toJson(writer: JsonWriter, value: NowPlayingResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableNowPlayingAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  /**
   * 40 is the exact length of the result: 21 prefix characters, 18 for the name and 1 closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("NowPlayingResponse").append(')') }
}
