/*
 * Converts a VideoResponse to and from a JSON object that has a single "data" key, handing the
 * nested value to the adapter Moshi supplies for VideoHolder. Reading collects "data" while
 * skipping every other key, and writing always emits the "data" key.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VideoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VideoResponse>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("data")
    private val videoHolderAdapter: JsonAdapter<VideoHolder?> = moshi.adapter(VideoHolder::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): VideoResponse {
        var data: VideoHolder? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "data" and -1 for any other key; a repeated "data" key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                // data may stay null, either from an explicit JSON null or from an absent key, and
                // no error is raised for either.
                0 -> data = videoHolderAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return VideoResponse(
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, response: VideoResponse?) {
        if (response == null) {
            // A null value is rejected here, so callers must wrap the adapter with nullSafe() to
            // accept one.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        videoHolderAdapter.toJson(writer, response.data)
        writer.endObject()
    }

    /**
     * The capacity matches the result's length: 21 for "GeneratedJsonAdapter(", 13 for
     * "VideoResponse" and 1 for ")", which is 35.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(")
            .append("VideoResponse")
            .append(')')
    }
}
