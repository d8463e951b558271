/*
 * Converts ProgressData to and from JSON. It recognizes only the "cPlayContinueWatchVideo" key and
 * delegates that key's value to the ContinueWatchVideo adapter that Moshi resolves once at
 * construction.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProgressDataJsonAdapter(moshi: Moshi) : JsonAdapter<ProgressData>() {
    /**
     * Options precompute the encoded key so that selectName can match it without building strings,
     * and index 0 is this key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cPlayContinueWatchVideo")

    private val cPlayContinueWatchVideoAdapter: JsonAdapter<ContinueWatchVideo?> = moshi.adapter(ContinueWatchVideo::class.java, emptySet(), "cPlayContinueWatchVideo")

    override fun fromJson(reader: JsonReader): ProgressData {
        reader.beginObject()
        var cPlayContinueWatchVideo: ContinueWatchVideo? = null
        while (reader.hasNext()) {
            // Given {"cPlayContinueWatchVideo":{...},"x":1}, the first key maps to 0 and is
            // parsed. The second maps to -1 and is skipped whole, nested values included.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> cPlayContinueWatchVideo = cPlayContinueWatchVideoAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ProgressData(cPlayContinueWatchVideo = cPlayContinueWatchVideo)
    }

    override fun toJson(writer: JsonWriter, value_: ProgressData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cPlayContinueWatchVideo")
        cPlayContinueWatchVideoAdapter.toJson(writer, value_.cPlayContinueWatchVideo)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProgressData)"
}
