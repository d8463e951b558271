/*
 * Converts Episode values to and from JSON objects for Moshi. The constructor fetches one delegate
 * adapter per value type from the given Moshi instance, and both directions reuse those adapters.
 * fromJson matches each key against a fixed name table, stores the decoded value in a local, and
 * builds an Episode once the object closes. toJson writes the sixteen keys back in the same order
 * as the table. Only id is required; every other property may be absent or null, and nested
 * series, display metadata, images and videos are handed to their own adapters.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Its only fields are the name table and the delegate adapters, all read-only vals, so one
 * instance can serve repeated reads and writes.
 */
class EpisodeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Episode>() {
    /**
     * A key's position in this table is the number selectName returns, and the when branches in
     * fromJson depend on it: "id" is 0, "genres" is 5 and "previewVideo" is 15. Inserting a key
     * anywhere but the end shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
            "seriesId", "rating", "network", "genres", "analyticsTitle", "shortDescription",
            "tvSeasonNumber", "tvSeasonEpisodeNumber", "programType", "series",
            "displayMetadata", "images", "primaryVideo", "previewVideo")

    /**
     * Used only for id, the one property an Episode must have; fromJson turns a null result from
     * it into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * Shared by all nine optional string properties, for both reading and writing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    /**
     * Decodes genres as a list whose entries may themselves be null, for example ["drama", null].
     */
    private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "genres")

    private val nullableSeriesAdapter: JsonAdapter<Series?> = moshi.adapter(Series::class.java,
            emptySet(), "series")

    private val nullableEpisodeDisplayMetadataAdapter: JsonAdapter<EpisodeDisplayMetadata?> =
            moshi.adapter(EpisodeDisplayMetadata::class.java, emptySet(), "displayMetadata")

    private val nullableImagesAdapter: JsonAdapter<Images?> = moshi.adapter(Images::class.java,
            emptySet(), "images")

    /**
     * One adapter serves both primaryVideo and previewVideo.
     */
    private val nullableVideoAdapter: JsonAdapter<Video?> = moshi.adapter(Video::class.java,
            emptySet(), "primaryVideo")

    override fun fromJson(reader: JsonReader): Episode? {
        reader.beginObject()
        // Every property starts as null, so a key missing from the input leaves it null. For id,
        // this is what lets the check after the loop notice that the key was absent.
        var id: String? = null
        var title: String? = null
        var seriesId: String? = null
        var rating: String? = null
        var network: String? = null
        var genres: List<String?>? = null
        var analyticsTitle: String? = null
        var shortDescription: String? = null
        var tvSeasonNumber: String? = null
        var tvSeasonEpisodeNumber: String? = null
        var programType: String? = null
        var series: Series? = null
        var displayMetaData: EpisodeDisplayMetadata? = null
        var nullableImagesAdapter: Images? = null
        var primaryVideo: Video? = null
        var previewVideo: Video? = null

        // Keys may arrive in any order. If a key repeats, the later value overwrites the earlier
        // one.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // For an unknown key selectName gives -1, and both the name and the value are
                    // consumed, so input with extra fields still parses.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.stringAdapter.fromJson(reader)
                    // An explicit "id": null fails here at once, while a missing id is caught
                    // after the loop with a different error.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    title = this.nullableStringAdapter.fromJson(reader)

                }
                2 -> {
                    seriesId = this.nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    rating = this.nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    network = this.nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    genres = this.nullableListOfNullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    analyticsTitle = this.nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    shortDescription = this.nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    tvSeasonNumber = this.nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    tvSeasonEpisodeNumber = this.nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    programType = this.nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    series = this.nullableSeriesAdapter.fromJson(reader)
                }
                12 -> {
                    displayMetaData = this.nullableEpisodeDisplayMetadataAdapter.fromJson(reader)
                }
                13 -> {
                    nullableImagesAdapter = this.nullableImagesAdapter.fromJson(reader)
                }
                14 -> {
                    primaryVideo = this.nullableVideoAdapter.fromJson(reader)
                }
                15 -> {
                    previewVideo = this.nullableVideoAdapter.fromJson(reader)
                }
            }
        }
        // The object is closed before the result is built, which leaves the reader positioned
        // after this object for whatever is parsed next.
        reader.endObject()
        if (id != null) {
            // The arguments are positional, so their order must match the Episode constructor;
            // swapping two string properties would still compile. For example,
            // {"id":"e1","rating":"TV-PG","x":1} yields an Episode with id "e1", rating "TV-PG"
            // and null everywhere else.
            return Episode(id, title, seriesId, rating, network, genres, analyticsTitle,
                    shortDescription, tvSeasonNumber, tvSeasonEpisodeNumber, programType, series,
                    displayMetaData, nullableImagesAdapter, primaryVideo, previewVideo)
        } else {
            throw Util.missingProperty("id", "id", reader)
        }
    }

    override fun toJson(writer: JsonWriter, episode: Episode?) {
        // A null Episode is rejected rather than written; callers that need null output wrap this
        // adapter with nullSafe(), as the message says.
        if (episode == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null, using the same names that fromJson
        // reads, so output read back by fromJson gives the same property values.
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, episode.id)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, episode.title)
        writer.name("seriesId")
        this.nullableStringAdapter.toJson(writer, episode.seriesId)
        writer.name("rating")
        this.nullableStringAdapter.toJson(writer, episode.rating)
        writer.name("network")
        this.nullableStringAdapter.toJson(writer, episode.network)
        writer.name("genres")
        this.nullableListOfNullableStringAdapter.toJson(writer, episode.genres)
        writer.name("analyticsTitle")
        this.nullableStringAdapter.toJson(writer, episode.analyticsTitle)
        writer.name("shortDescription")
        this.nullableStringAdapter.toJson(writer, episode.shortDescription)
        writer.name("tvSeasonNumber")
        this.nullableStringAdapter.toJson(writer, episode.tvSeasonNumber)
        writer.name("tvSeasonEpisodeNumber")
        this.nullableStringAdapter.toJson(writer, episode.tvSeasonEpisodeNumber)
        writer.name("programType")
        this.nullableStringAdapter.toJson(writer, episode.programType)
        writer.name("series")
        this.nullableSeriesAdapter.toJson(writer, episode.series)
        writer.name("displayMetadata")
        this.nullableEpisodeDisplayMetadataAdapter.toJson(writer, episode.displayMetadata)
        writer.name("images")
        this.nullableImagesAdapter.toJson(writer, episode.images)
        writer.name("primaryVideo")
        this.nullableVideoAdapter.toJson(writer, episode.primaryVideo)
        writer.name("previewVideo")
        this.nullableVideoAdapter.toJson(writer, episode.previewVideo)
        writer.endObject()
    }

    /**
     * Returns a fixed label that names this adapter and its target type when it is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Episode" + ")"
    }
}
