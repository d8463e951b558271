package graphql.core.model

import kotlin.collections.emptySet
import m.m.a.f
import m.m.a.k
import m.m.a.r
import m.m.a.u

class VideoHolderJsonAdapter(moshi: u) : f<VideoHolder>() {

  private val options = k.a.a("video")

  private val nullableVideoAdapter = moshi.f<Video?>(Video::class.java, emptySet(), "video")

  override fun fromJson(reader: k): VideoHolder {
    reader.m()
    // Stays null when "video" is absent, and a repeated "video" keeps the last value read.
    var video: Video? = null

    while (reader.hasNext()) {
      when (reader.F(options)) {
        // Unknown name: skip the name and its value
        -1 -> {
          reader.K()
          reader.skipValue()
        }
        0 -> video = nullableVideoAdapter.fromJson(reader)
      }
    }
    reader.r()
    return VideoHolder(video)
  }

  override fun toJson(writer: r, value: VideoHolder?) {
    // A null value is rejected rather than written, so nullable callers need the wrapped adapter.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.q()
    writer.B("video")
    nullableVideoAdapter.toJson(writer, value.video)
    writer.w()
  }

  /**
   * Capacity 33 is 21 prefix characters, 11 for "VideoHolder" and 1 closing parenthesis.
   */
  override fun toString(): String = StringBuilder(33)
      .append("GeneratedJsonAdapter(").append("VideoHolder").append(')')
      .toString()
}
