/*
 * Reads and writes PlaylistResponseData, whose single key list holds a PlaylistData. fromJson
 * skips every other key, and toJson writes list back under the same name.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlaylistResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<PlaylistResponseData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    /**
     * The PlaylistData adapter is fetched once here and reused in both directions.
     */
    private val listAdapter: JsonAdapter<PlaylistData?> = moshi.adapter(PlaylistData::class.java, emptySet(), "list")

    override fun fromJson(reader: JsonReader): PlaylistResponseData {
        reader.beginObject()
        var list: PlaylistData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If list never appears, the result holds null; for example, {} gives
                // PlaylistResponseData(list = null).
                0 -> list = listAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PlaylistResponseData(list = list)
    }

    override fun toJson(writer: JsonWriter, value_: PlaylistResponseData?) {
        if (value_ == null) {
            // A null value throws; a nullable one must go through nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listAdapter.toJson(writer, value_.list)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PlaylistResponseData)"
}
