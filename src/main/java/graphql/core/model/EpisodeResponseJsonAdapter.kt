/*
 * Reads and writes the JSON wrapper whose single "data" key holds an EpisodeHolder, passing the
 * nested value to the EpisodeHolder adapter from Moshi. Nothing is required: a missing or null
 * "data" gives an EpisodeResponse that holds null, and any other key is skipped along with its
 * value.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EpisodeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EpisodeResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")
    private val nullableEpisodeHolderAdapter: JsonAdapter<EpisodeHolder?> = moshi.adapter(EpisodeHolder::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): EpisodeResponse? {
        reader.beginObject()
        var episodeHolder: EpisodeHolder? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If "data" is repeated, only the last value is kept.
                    episodeHolder = this.nullableEpisodeHolderAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return EpisodeResponse(episodeHolder)
    }

    override fun toJson(writer: JsonWriter, response: EpisodeResponse?) {
        // A null response is rejected instead of being written as JSON null; wrap the adapter with
        // nullSafe() to get that.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        this.nullableEpisodeHolderAdapter.toJson(writer, response.data)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "EpisodeResponse" + ")"
    }
}
