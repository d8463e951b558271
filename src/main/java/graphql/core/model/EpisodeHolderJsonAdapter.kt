/*
 * Wraps an optional Episode under the key episode, delegating the nested object to the Episode
 * adapter that Moshi supplies.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EpisodeHolderJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EpisodeHolder>() {
  private val options: JsonReader.Options = JsonReader.Options.of("episode")

  private val nullableEpisodeAdapter: JsonAdapter<Episode?> = moshi.adapter(Episode::class.java,
      emptySet(), "episode")

  override fun fromJson(reader: JsonReader): EpisodeHolder {
    var episode: Episode? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An absent or null episode yields an EpisodeHolder whose episode is null. Errors inside
        // the nested object come from the delegate adapter.
        0 -> episode = nullableEpisodeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return EpisodeHolder(
        episode = episode
    )
  }

  override fun toJson(writer: JsonWriter, value: EpisodeHolder?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("episode")
    // A null episode is passed to the nullable adapter, so whether a null value is emitted follows
    // the writer's serializeNulls setting.
    nullableEpisodeAdapter.toJson(writer, value.episode)
    writer.endObject()
  }

  /**
   * 35 = 21 + 13 + 1.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("EpisodeHolder").append(')')
    }
}
