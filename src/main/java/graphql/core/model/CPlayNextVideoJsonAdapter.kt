/*
 * Reads and writes a CPlayNextVideo, a JSON object whose single key "cPlayNextVideo" holds a Video
 * that may be absent or null. The Video itself is handled by whatever adapter the Moshi instance
 * supplies. Extra keys are skipped, so an empty object yields a CPlayNextVideo with a null video.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CPlayNextVideoJsonAdapter(moshi: Moshi) : JsonAdapter<CPlayNextVideo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("cPlayNextVideo")
    private val nullableVideoAdapter: JsonAdapter<Video?> = moshi.adapter<Video?>(Video::class.java, emptySet(), "cPlayNextVideo")

    override fun fromJson(reader: JsonReader): CPlayNextVideo {
        reader.beginObject()
        var cPlayNextVideo: Video? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key keeps its last value, and an explicit null stores null just as a
                // missing key does.
                0 -> cPlayNextVideo = nullableVideoAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        return CPlayNextVideo(
                cPlayNextVideo = cPlayNextVideo
        )
    }

    override fun toJson(writer: JsonWriter, value_: CPlayNextVideo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cPlayNextVideo")
        nullableVideoAdapter.toJson(writer, value_.cPlayNextVideo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CPlayNextVideo)"
}
