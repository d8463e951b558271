package graphql.core.model

import kotlin.e0.o0_2

import m.m.a.f
import m.m.a.k
import m.m.a.r
import m.m.a.u
import m.m.a.w_2
import m.m.a.y.c

class MovieJsonAdapter(moshi: u) : f<Movie>() {
    /**
     * Branch numbers in fromJson follow this exact order, with id at 0 and analyticsTitle at 13.
     * Inserting or reordering a name here without renumbering those branches sends values to the
     * wrong fields.
     */
    private val options: k.a = k.a.a(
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
     * Only id has a non-null adapter. Every other field accepts JSON null.
     */
    private val stringAdapter: f<String> =
        moshi.f(String::class.java, o0_2.d(), "id")

    private val nullableStringAdapter: f<String?> =
        moshi.f(String::class.java, o0_2.d(), "title")

    private val nullableListOfNullableStringAdapter: f<List<String?>?> =
        moshi.f(
            w_2.j(
                List::class.java,
                String::class.java
            ), o0_2.d(), "genres"
        )

    private val nullableImagesAdapter: f<Images?> =
        moshi.f(Images::class.java, o0_2.d(), "images")

    private val nullableVideoAdapter: f<Video?> =
        moshi.f(Video::class.java, o0_2.d(), "primaryVideo")

    private val nullableListOfNullableVideoAdapter: f<List<Video?>?> =
        moshi.f(
            w_2.j(
                List::class.java,
                Video::class.java
            ), o0_2.d(), "clips"
        )

    private val nullableMovieExtrasAdapter: f<MovieExtras?> =
        moshi.f(MovieExtras::class.java, o0_2.d(), "movieExtras")

    override fun fromJson(reader: k): Movie {
        reader.m()
        // Everything starts null, so fields missing from the input stay null. A name that appears
        // twice overwrites the earlier value.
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
            // -1 covers names not in options. Their values are skipped, so new server fields do
            // not break parsing.
            when (reader.F(options)) {
                -1 -> {
                    reader.K()
                    reader.skipValue()
                }

                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // An explicit null id is rejected as soon as it is read, before the rest of
                    // the object.
                    if (id == null) {
                        throw c.t(
                            "id",
                            "id",
                            reader
                        )
                    }
                }

                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> rating = nullableStringAdapter.fromJson(reader)
                3 -> network = nullableStringAdapter.fromJson(reader)
                // List elements may be null too; genres like ["Drama", null] parse as a two-item
                // list.
                4 -> genres = nullableListOfNullableStringAdapter.fromJson(reader)
                5 -> programType = nullableStringAdapter.fromJson(reader)
                6 -> images = nullableImagesAdapter.fromJson(reader)
                7 -> primaryVideo = nullableVideoAdapter.fromJson(reader)
                8 -> previewVideo = nullableVideoAdapter.fromJson(reader)
                9 -> clips = nullableListOfNullableVideoAdapter.fromJson(reader)
                10 -> slug = nullableStringAdapter.fromJson(reader)
                11 -> movieExtras = nullableMovieExtrasAdapter.fromJson(reader)
                12 -> description = nullableStringAdapter.fromJson(reader)
                13 -> analyticsTitle = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.r()
        // This covers the other failure: the object ended and no id name ever appeared.
        if (id == null) {
            throw c.l(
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

    override fun toJson(writer: r, value_: Movie?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property goes through its adapter in options order, null ones included.
        writer.q()
        writer.B("id")
        stringAdapter.toJson(writer, value_.id)
        writer.B("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.B("rating")
        nullableStringAdapter.toJson(writer, value_.rating)
        writer.B("network")
        nullableStringAdapter.toJson(writer, value_.network)
        writer.B("genres")
        nullableListOfNullableStringAdapter.toJson(writer, value_.genres)
        writer.B("programType")
        nullableStringAdapter.toJson(writer, value_.programType_2)
        writer.B("images")
        nullableImagesAdapter.toJson(writer, value_.images)
        writer.B("primaryVideo")
        nullableVideoAdapter.toJson(writer, value_.primaryVideo)
        writer.B("previewVideo")
        nullableVideoAdapter.toJson(writer, value_.previewVideo)
        writer.B("clips")
        nullableListOfNullableVideoAdapter.toJson(writer, value_.clips)
        writer.B("slug")
        nullableStringAdapter.toJson(writer, value_.slug)
        writer.B("movieExtras")
        nullableMovieExtrasAdapter.toJson(writer, value_.movieExtras)
        writer.B("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.B("analyticsTitle")
        nullableStringAdapter.toJson(writer, value_.analyticsTitle)
        writer.w()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Movie" + ")"
    }
}
