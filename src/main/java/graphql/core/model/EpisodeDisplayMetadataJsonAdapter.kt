/*
 * Reads and writes an EpisodeDisplayMetadata whose single optional field, seasonEpisode, is a
 * string.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EpisodeDisplayMetadataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EpisodeDisplayMetadata>() {
  private val options: JsonReader.Options = JsonReader.Options.of("seasonEpisode")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "seasonEpisode")

  override fun fromJson(reader: JsonReader): EpisodeDisplayMetadata {
    var seasonEpisode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The value is taken as given, and a missing key or a JSON null leaves seasonEpisode null.
        0 -> seasonEpisode = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Keys other than seasonEpisode are dropped. skipName and then skipValue move past both
          // the name and its whole value, even a nested object or array, so the loop stays aligned
          // on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EpisodeDisplayMetadata(
        seasonEpisode = seasonEpisode
    )
  }

  override fun toJson(writer: JsonWriter, value: EpisodeDisplayMetadata?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("seasonEpisode")
    nullableStringAdapter.toJson(writer, value.seasonEpisode)
    writer.endObject()
  }

  /**
   * 44 = 21 + 22 + 1 characters.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("EpisodeDisplayMetadata").append(')')
    }
}
