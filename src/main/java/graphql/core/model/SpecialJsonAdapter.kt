/*
 * Converts Special to and from a JSON object with fourteen properties, of which only id is
 * required. The others are optional strings, a list of strings, or nested Images, Video,
 * SpecialExtras and SpecialDisplayMetadata objects. Seven adapters cover the fourteen properties:
 * one nullable String adapter serves seven text fields, and one Video adapter serves both
 * primaryVideo and previewVideo. fromJson gathers values into locals by key index, skipping
 * unknown keys, and then builds Special in constructor order, and toJson writes the same keys in
 * that same order.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Special
 **/
class SpecialJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Special>() {
    /**
     * The index of each name, from id at 0 through displayMetadata at 13, must match the when
     * branches below, and inserting a key shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "title", "description", "rating", "network", "genres", "slug",
        "analyticsTitle", "programType", "images", "primaryVideo",
        "previewVideo", "specialExtras", "displayMetadata")

    /**
     * This non-null String adapter is used only for id, while the other text fields go through
     * nullableStringAdapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Elements may be null, so ["drama", null] reads as a two-element list whose second entry is
     * null.
     */
    private val nullableListOfNullableStringAdapter:
            JsonAdapter<List<String?>?> = moshi.adapter(
                    Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "genres")

    private val nullableImagesAdapter: JsonAdapter<Images?> =
        moshi.adapter(Images::class.java, emptySet(), "images")

    /**
     * Shared by primaryVideo and previewVideo, so both properties decode the same way.
     */
    private val nullableVideoAdapter: JsonAdapter<Video?> =
        moshi.adapter(Video::class.java, emptySet(), "primaryVideo")

    private val nullableSpecialExtrasAdapter: JsonAdapter<SpecialExtras?> =
        moshi.adapter(SpecialExtras::class.java, emptySet(), "specialExtras")

    private val nullableSpecialDisplayMetadataAdapter:
            JsonAdapter<SpecialDisplayMetadata?> =
                    moshi.adapter(SpecialDisplayMetadata::class.java, emptySet(),
                            "displayMetadata")

    override fun fromJson(reader: JsonReader): Special {
        // Every local starts as null, so a key that is never seen leaves its property null, which
        // is allowed for every property except id.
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
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // An id that is present as null fails here through unexpectedNull, before any
                    // later key is read.
                    id = id ?: throw Util.unexpectedNull("id", "id",
                        reader)
                }
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> rating = nullableStringAdapter.fromJson(reader)
                4 -> network = nullableStringAdapter.fromJson(reader)
                // A repeated key simply overwrites the earlier value: if genres appears twice,
                // only the last list is kept.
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
        reader.endObject()
        // Arguments follow the constructor's positional order, so reordering the Special
        // constructor needs matching changes here. An object with no id key throws missingProperty
        // only after the whole object has been read.
        return Special(
            id ?: throw Util.missingProperty("id", "id", reader),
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
     * Every property is written even when null, with id first, and nested objects are written by
     * their own adapters, so a SpecialExtras value emits its tuneInInfo and lists keys inside its
     * own object.
     */
    override fun toJson(writer: JsonWriter, value_: Special?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("rating")
        nullableStringAdapter.toJson(writer, value_.rating)
        writer.name("network")
        nullableStringAdapter.toJson(writer, value_.network)
        writer.name("genres")
        nullableListOfNullableStringAdapter.toJson(writer, value_.genres)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value_.slug)
        writer.name("analyticsTitle")
        nullableStringAdapter.toJson(writer, value_.analyticsTitle)
        writer.name("programType")
        nullableStringAdapter.toJson(writer, value_.programType)
        writer.name("images")
        nullableImagesAdapter.toJson(writer, value_.images)
        writer.name("primaryVideo")
        nullableVideoAdapter.toJson(writer, value_.primaryVideo)
        writer.name("previewVideo")
        nullableVideoAdapter.toJson(writer, value_.previewVideo)
        writer.name("specialExtras")
        nullableSpecialExtrasAdapter.toJson(writer, value_.specialExtras)
        writer.name("displayMetadata")
        nullableSpecialDisplayMetadataAdapter.toJson(writer, value_.displayMetadata)
        writer.endObject()
    }

    /**
     * 29 is 21 prefix characters, plus 7 for Special, plus 1 for the parenthesis.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Special").append(')')
    }
}
