/*
 * Maps a Movie JSON object with fourteen known names to and from the Movie model: one required
 * string id and thirteen optional fields. Reading collects each value into a local as names arrive
 * in any order, then checks id and calls the constructor. Writing emits every name in the fixed
 * options order. Nested images, videos, clips and movieExtras are handed to adapters created from
 * the same Moshi instance when this adapter is constructed.
 */
package graphql.core.model

import kotlin.collections.emptySet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MovieJsonAdapter(moshi: Moshi) : JsonAdapter<Movie>() {
    /**
     * Order matters because the when branches in fromJson use each name's position here. For
     * example, inserting a name before slug makes slug's position 11, which the when then sends to
     * movieExtras.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "rating",
        "network",
        "genres",
        "programType",
        "images",
        "primaryVideo",
        "previewVideo",
        "clips",
        "slug",
        "movieExtras",
        "description",
        "analyticsTitle"
    )
    /**
     * Non-null String adapter used only for id; a JSON null can still come back from it, hence the
     * explicit check after reading.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * One instance serves title, rating, network, programType, slug, description and
     * analyticsTitle.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                String::class.java
            ), emptySet(), "genres"
        )

    private val nullableImagesAdapter: JsonAdapter<Images?> =
        moshi.adapter(Images::class.java, emptySet(), "images")

    /**
     * Shared by primaryVideo and previewVideo.
     */
    private val nullableVideoAdapter: JsonAdapter<Video?> =
        moshi.adapter(Video::class.java, emptySet(), "primaryVideo")

    private val nullableListOfNullableVideoAdapter: JsonAdapter<List<Video?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Video::class.java
            ), emptySet(), "clips"
        )

    private val nullableMovieExtrasAdapter: JsonAdapter<MovieExtras?> =
        moshi.adapter(MovieExtras::class.java, emptySet(), "movieExtras")

    override fun fromJson(reader: JsonReader): Movie {
        reader.beginObject()
        // Every local starts null, so a name absent from the input leaves its field null, and id
        // is non-null only if it was actually read.
        var id: String? = null
        var title: String? = null
        var rating: String? = null
        var network: String? = null
        var genres: List<String?>? = null
        var programType: String? = null
        var images: Images? = null
        var primaryVideo: Video? = null
        var previewVideo: Video? = null
        var clips: List<Video?>? = null
        var slug: String? = null
        var movieExtras: MovieExtras? = null
        var description: String? = null
        var analyticsTitle: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognized names are discarded together with their whole value, including
                    // nested objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A present id holding JSON null fails immediately, e.g. {"id":null} throws
                    // before the rest of the object is read.
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader
                        )
                    }
                }

                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> rating = nullableStringAdapter.fromJson(reader)
                3 -> network = nullableStringAdapter.fromJson(reader)
                4 -> genres = nullableListOfNullableStringAdapter.fromJson(reader)
                5 -> programType = nullableStringAdapter.fromJson(reader)
                6 -> images = nullableImagesAdapter.fromJson(reader)
                7 -> primaryVideo = nullableVideoAdapter.fromJson(reader)
                8 -> previewVideo = nullableVideoAdapter.fromJson(reader)
                // Each clip goes through the same Video element adapter, so clips are parsed the
                // same way as primaryVideo.
                9 -> clips = nullableListOfNullableVideoAdapter.fromJson(reader)
                10 -> slug = nullableStringAdapter.fromJson(reader)
                11 -> movieExtras = nullableMovieExtrasAdapter.fromJson(reader)
                12 -> description = nullableStringAdapter.fromJson(reader)
                13 -> analyticsTitle = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Catches an id that never appeared: {"title":"X"} passes the loop but fails here, after
        // the closing brace.
        if (id == null) {
            throw Util.missingProperty(
                "id",
                "id",
                reader
            )
        }

        return Movie(
            id,
            title,
            rating,
            network,
            genres,
            programType,
            images,
            primaryVideo,
            previewVideo,
            clips,
            slug,
            movieExtras,
            description,
            analyticsTitle
        )
    }

    override fun toJson(writer: JsonWriter, value_: Movie?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are always written in this order regardless of input order, so reading and then
        // writing can reorder fields and drops unknown names.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("rating")
        nullableStringAdapter.toJson(writer, value_.rating)
        writer.name("network")
        nullableStringAdapter.toJson(writer, value_.network)
        writer.name("genres")
        nullableListOfNullableStringAdapter.toJson(writer, value_.genres)
        writer.name("programType")
        nullableStringAdapter.toJson(writer, value_.programType)
        writer.name("images")
        nullableImagesAdapter.toJson(writer, value_.images)
        writer.name("primaryVideo")
        nullableVideoAdapter.toJson(writer, value_.primaryVideo)
        writer.name("previewVideo")
        nullableVideoAdapter.toJson(writer, value_.previewVideo)
        writer.name("clips")
        nullableListOfNullableVideoAdapter.toJson(writer, value_.clips)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value_.slug)
        writer.name("movieExtras")
        nullableMovieExtrasAdapter.toJson(writer, value_.movieExtras)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("analyticsTitle")
        nullableStringAdapter.toJson(writer, value_.analyticsTitle)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Movie" + ")"
    }
}
