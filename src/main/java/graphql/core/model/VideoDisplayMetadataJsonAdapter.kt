package graphql.core.model

import kotlin.collections.emptySet
import m.m.a.f
import m.m.a.k
import m.m.a.r
import m.m.a.u

class VideoDisplayMetadataJsonAdapter(moshi: u) : f<VideoDisplayMetadata>() {

  /**
   * Positions here must match the when branches below: 0 is seasonEpisode, 1 is durationSkipSecs.
   */
  private val options = k.a.a("seasonEpisode", "durationSkipSecs")

  private val nullableStringAdapter = moshi.f<String?>(String::class.java, emptySet(), "seasonEpisode")

  override fun fromJson(reader: k): VideoDisplayMetadata {
    reader.m()
    // Both stay null when their name is absent, and a repeated name keeps the last value read.
    var seasonEpisode: String? = null
    var durationSkipSecs: String? = null

    while (reader.hasNext()) {
      when (reader.F(options)) {
        // Unknown name: skip the name and its value
        -1 -> {
          reader.K()
          reader.skipValue()
        }
        0 -> seasonEpisode = nullableStringAdapter.fromJson(reader)
        1 -> durationSkipSecs = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.r()
    return VideoDisplayMetadata(seasonEpisode, durationSkipSecs)
  }

  override fun toJson(writer: r, value: VideoDisplayMetadata?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.q()
    writer.B("seasonEpisode")
    nullableStringAdapter.toJson(writer, value.seasonEpisode)
    writer.B("durationSkipSecs")
    nullableStringAdapter.toJson(writer, value.durationSkipSecs)
    writer.w()
  }

  /**
   * Capacity 42 is the exact length: 21 prefix characters, 20 for the type name and 1 closing
   * parenthesis.
   */
  override fun toString(): String = StringBuilder(42)
      .append("GeneratedJsonAdapter(").append("VideoDisplayMetadata").append(')')
      .toString()
}
