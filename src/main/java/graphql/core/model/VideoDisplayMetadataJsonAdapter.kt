/*
 * Converts VideoDisplayMetadata to and from a JSON object with two string fields, reading and
 * writing both through one nullable String adapter taken from the Moshi instance. fromJson walks
 * the object's names, matches each by index against options, and builds the value only after
 * endObject. toJson always writes both keys in the same fixed order.
 */
package graphql.core.model

import kotlin.collections.emptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VideoDisplayMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<VideoDisplayMetadata>() {

  /**
   * selectName returns 0 for "seasonEpisode", 1 for "durationSkipSecs" and -1 for any other name,
   * which is what the when branches below rely on.
   */
  private val options = JsonReader.Options.of("seasonEpisode", "durationSkipSecs")

  private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "seasonEpisode")

  override fun fromJson(reader: JsonReader): VideoDisplayMetadata {
    reader.beginObject()
    // Keys missing from the input leave these null, so {} gives VideoDisplayMetadata(null, null);
    // a repeated key keeps its last value.
    var seasonEpisode: String? = null
    var durationSkipSecs: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unknown name: skip the name and its value
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> seasonEpisode = nullableStringAdapter.fromJson(reader)
        1 -> durationSkipSecs = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return VideoDisplayMetadata(seasonEpisode, durationSkipSecs)
  }

  override fun toJson(writer: JsonWriter, value: VideoDisplayMetadata?) {
    if (value == null) {
      // Only a null VideoDisplayMetadata is rejected; null fields inside a non-null value go
      // through the nullable adapter instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("seasonEpisode")
    nullableStringAdapter.toJson(writer, value.seasonEpisode)
    writer.name("durationSkipSecs")
    nullableStringAdapter.toJson(writer, value.durationSkipSecs)
    writer.endObject()
  }

  override fun toString(): String = StringBuilder(42)
      .append("GeneratedJsonAdapter(").append("VideoDisplayMetadata").append(')')
      .toString()
}
