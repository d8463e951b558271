/*
 * Converts a JSON object with "nowPlaying" and "upNext" entries into a NowPlaying and back. Both
 * entries share one nullable NowPlayingListing adapter, which hands each nested object to whatever
 * adapter Moshi holds for that type. Neither key is required: an absent key or JSON null leaves
 * that slot null, while a present object must meet the nested adapter's rules.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NowPlayingJsonAdapter(moshi: Moshi) : JsonAdapter<NowPlaying>() {
    private val options: JsonReader.Options = JsonReader.Options.of("nowPlaying", "upNext")

    private val nullableNowPlayingListingAdapter: JsonAdapter<NowPlayingListing?> =
        moshi.adapter(
            NowPlayingListing::class.java, emptySet(), "nowPlaying"
        )

    override fun fromJson(reader: JsonReader): NowPlaying {
        var nowPlaying: NowPlayingListing? = null
        var upNext: NowPlayingListing? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An exception thrown while reading the nested listing ends the whole read, so no
                // NowPlaying is returned even if the other entry was valid.
                0 -> nowPlaying = nullableNowPlayingListingAdapter.fromJson(reader)
                1 -> upNext = nullableNowPlayingListingAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NowPlaying(
            nowPlaying = nowPlaying,
            upNext = upNext
        )
    }

    override fun toJson(writer: JsonWriter, nowPlaying: NowPlaying?) {
        if (nowPlaying == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("nowPlaying")
        // Null slots go out as JSON nulls, which the writer keeps or drops by its serializeNulls
        // setting.
        nullableNowPlayingListingAdapter.toJson(writer, nowPlaying.nowPlaying)
        writer.name("upNext")
        nullableNowPlayingListingAdapter.toJson(writer, nowPlaying.upNext)
        writer.endObject()
    }

    /**
     * 32 = 21 for "GeneratedJsonAdapter(" + 10 for "NowPlaying" + 1 for ")".
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("NowPlaying").append(')')
    }
}
