/*
 * Parses ContinueWatchVideo from an object whose only known key is "video", passing that value to
 * Moshi's Video adapter. It writes the object back with just that key.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContinueWatchVideoJsonAdapter(moshi: Moshi) : JsonAdapter<ContinueWatchVideo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("video")

    /**
     * Looked up from Moshi in the constructor, so Video's adapter must be resolvable when this
     * adapter is created.
     */
    private val videoAdapter: JsonAdapter<Video?> = moshi.adapter(Video::class.java, emptySet(), "video")

    override fun fromJson(reader: JsonReader): ContinueWatchVideo {
        reader.beginObject()
        var video: Video? = null
        while (reader.hasNext()) {
            // An empty object, or one without "video", returns ContinueWatchVideo(video = null).
            // Unknown names come back as -1 and are skipped together with their values.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> video = videoAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ContinueWatchVideo(video = video)
    }

    override fun toJson(writer: JsonWriter, value_: ContinueWatchVideo?) {
        // Throws on null; nullSafe() covers that case.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("video")
        videoAdapter.toJson(writer, value_.video)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ContinueWatchVideo)"
}
