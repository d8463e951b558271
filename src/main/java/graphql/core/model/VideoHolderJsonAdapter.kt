/*
 * Converts VideoHolder to and from a JSON object with a single "video" key, passing that value to
 * the Video adapter Moshi supplies, so all nested parsing happens there. Unknown keys are skipped,
 * and a missing "video" key produces VideoHolder(null).
 */
package graphql.core.model

import kotlin.collections.emptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VideoHolderJsonAdapter(moshi: Moshi) : JsonAdapter<VideoHolder>() {

  private val options = JsonReader.Options.of("video")

  private val nullableVideoAdapter = moshi.adapter<Video?>(Video::class.java, emptySet(), "video")

  override fun fromJson(reader: JsonReader): VideoHolder {
    reader.beginObject()
    var video: Video? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unknown name: skip the name and its value
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // If "video" appears more than once, each occurrence is parsed and the last one wins.
        0 -> video = nullableVideoAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return VideoHolder(video)
  }

  override fun toJson(writer: JsonWriter, value: VideoHolder?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("video")
    // A null video is handed to the nullable adapter rather than rejected here, unlike a null
    // VideoHolder above.
    nullableVideoAdapter.toJson(writer, value.video)
    writer.endObject()
  }

  override fun toString(): String = StringBuilder(33)
      .append("GeneratedJsonAdapter(").append("VideoHolder").append(')')
      .toString()
}
