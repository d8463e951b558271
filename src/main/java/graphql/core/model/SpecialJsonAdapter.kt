package graphql.core.model

import m.m.a.f as JsonAdapter
import m.m.a.k as JsonReader
import m.m.a.r as JsonWriter
import m.m.a.u as Moshi
import m.m.a.w_2 as Types
import m.m.a.y.c as Util

/**
 * Special
 **/
class SpecialJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Special>() {
    /**
     * Positions 0 to 13 in this list are the indices the when branches use. A new name goes at the
     * end, or every later branch must be renumbered.
     */
    private val options: JsonReader.a = JsonReader.a.a("id",
        "title", "description", "rating", "network", "genres", "slug",
        "analyticsTitle", "programType", "images", "primaryVideo",
        "previewVideo", "specialExtras", "displayMetadata")

    /**
     * Only id is read through this non-null adapter. Every other string field uses the nullable
     * one.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.f(String::class.java,
        emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.f(String::class.java, emptySet(), "title")

    /**
     * Both the list and its elements may be null, so ["Drama", null] and a missing genres key are
     * both accepted.
     */
    private val nullableListOfNullableStringAdapter:
            JsonAdapter<List<String?>?> = moshi.f(
                    Types.j(List::class.java, String::class.java),
                    emptySet(), "genres")

    private val nullableImagesAdapter: JsonAdapter<Images?> =
        moshi.f(Images::class.java, emptySet(), "images")

    /**
     * This one adapter is shared by primaryVideo and previewVideo.
     */
    private val nullableVideoAdapter: JsonAdapter<Video?> =
        moshi.f(Video::class.java, emptySet(), "primaryVideo")

    private val nullableSpecialExtrasAdapter: JsonAdapter<SpecialExtras?> =
        moshi.f(SpecialExtras::class.java, emptySet(), "specialExtras")

    private val nullableSpecialDisplayMetadataAdapter:
            JsonAdapter<SpecialDisplayMetadata?> =
                    moshi.f(SpecialDisplayMetadata::class.java, emptySet(),
                            "displayMetadata")

    /**
     * id is the only required field. An explicit null id throws inside the loop, and a missing id
     * throws when Special is built. All other fields stay null when absent. A repeated key keeps
     * its last value.
     */
    override fun fromJson(reader: JsonReader): Special {
        var id: String? = null
        var title: String? = null
        var description: String? = null
        var rating: String? = null
        var network: String? = null
        var genres: List<String?>? = null
        var slug: String? = null
        var analyticsTitle: String? = null
        var programType: String? = null
        var images: Images? = null
        var primaryVideo: Video? = null
        var previewVideo: Video? = null
        var specialExtras: SpecialExtras? = null
        var displayMetadata: SpecialDisplayMetadata? = null
        reader.m()
        while (reader.hasNext()) {
            when (reader.F(options)) {
                -1 -> {
                    reader.K()
                    reader.skipValue()
                }
                // A later null id throws even if an earlier id entry was valid.
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    id = id ?: throw Util.t("id", "id",
                        reader)
                }
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> rating = nullableStringAdapter.fromJson(reader)
                4 -> network = nullableStringAdapter.fromJson(reader)
                5 -> genres = nullableListOfNullableStringAdapter.fromJson(reader)
                6 -> slug = nullableStringAdapter.fromJson(reader)
                7 -> analyticsTitle = nullableStringAdapter.fromJson(reader)
                8 -> programType = nullableStringAdapter.fromJson(reader)
                9 -> images = nullableImagesAdapter.fromJson(reader)
                10 -> primaryVideo = nullableVideoAdapter.fromJson(reader)
                11 -> previewVideo = nullableVideoAdapter.fromJson(reader)
                12 ->
                    specialExtras = nullableSpecialExtrasAdapter.fromJson(reader)
                13 -> displayMetadata =
                    nullableSpecialDisplayMetadataAdapter.fromJson(reader)
            }
        }
        reader.r()
        return Special(
            id ?: throw Util.l("id", "id", reader),
            title,
            description,
            rating,
            network,
            genres,
            slug,
            analyticsTitle,
            programType,
            images,
            primaryVideo,
            previewVideo,
            specialExtras,
            displayMetadata
        )
    }

    /**
     * Keys are written in the same order as options, and all fourteen are written whatever their
     * values.
     */
    override fun toJson(writer: JsonWriter, value_: Special?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.B("id")
        stringAdapter.toJson(writer, value_.id)
        writer.B("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.B("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.B("rating")
        nullableStringAdapter.toJson(writer, value_.rating)
        writer.B("network")
        nullableStringAdapter.toJson(writer, value_.network)
        writer.B("genres")
        nullableListOfNullableStringAdapter.toJson(writer, value_.genres)
        writer.B("slug")
        nullableStringAdapter.toJson(writer, value_.slug)
        writer.B("analyticsTitle")
        nullableStringAdapter.toJson(writer, value_.analyticsTitle)
        writer.B("programType")
        nullableStringAdapter.toJson(writer, value_.programType_2)
        writer.B("images")
        nullableImagesAdapter.toJson(writer, value_.images)
        writer.B("primaryVideo")
        nullableVideoAdapter.toJson(writer, value_.primaryVideo)
        writer.B("previewVideo")
        nullableVideoAdapter.toJson(writer, value_.previewVideo)
        writer.B("specialExtras")
        nullableSpecialExtrasAdapter.toJson(writer, value_.specialExtras)
        writer.B("displayMetadata")
        nullableSpecialDisplayMetadataAdapter.toJson(writer, value_.displayMetadata)
        writer.w()
    }

    /**
     * 21 + 7 ("Special") + 1 gives exactly 29.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Special").append(')')
    }
}
