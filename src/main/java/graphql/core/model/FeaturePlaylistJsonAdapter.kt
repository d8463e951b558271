/*
 * Reads and writes FeaturePlaylist, a JSON object whose doc key nests a FeaturePlaylistDoc.
 * Decoding therefore recurses into Moshi's adapter for that type and, from there, into the
 * playlist item list. Only id is required; the other six keys may be missing or null. The JSON key
 * label_text is stored in the label property, so JSON names and property names do not always
 * match.
 */
package graphql.core.model

import kotlin.collections.emptySet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeaturePlaylistJsonAdapter(moshi: Moshi) : JsonAdapter<FeaturePlaylist>() {
    /**
     * Index 5 is label_text: fromJson assigns it to label, and toJson writes it back under the
     * same JSON name.
     */
    private val options = JsonReader.Options.of("id", "title",
        "subheading", "image_url", "call_to_action", "label_text", "doc")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "title")

    private val nullableFeatureImageURLAdapter: JsonAdapter<FeatureImageURL?> =
        moshi.adapter<FeatureImageURL?>(FeatureImageURL::class.java, emptySet(), "imageUrl")

    /**
     * This adapter is looked up from Moshi once, when this adapter is built, so every fromJson and
     * toJson call shares the same nested doc adapter.
     */
    private val nullableFeaturePlaylistDocAdapter: JsonAdapter<FeaturePlaylistDoc?> =
        moshi.adapter<FeaturePlaylistDoc?>(FeaturePlaylistDoc::class.java, emptySet(), "doc")

    override fun fromJson(reader: JsonReader): FeaturePlaylist {
        reader.beginObject()

        var id: String? = null
        var title: String? = null
        var subheading: String? = null
        var imageUrl: FeatureImageURL? = null
        var callToAction: String? = null
        var label: String? = null
        var doc: FeaturePlaylistDoc? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An id that is present with a null value is rejected here, before the rest of the
                // object is read.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> subheading = nullableStringAdapter.fromJson(reader)
                3 -> imageUrl = nullableFeatureImageURLAdapter.fromJson(reader)
                4 -> callToAction = nullableStringAdapter.fromJson(reader)
                5 -> label = nullableStringAdapter.fromJson(reader)
                6 -> doc = nullableFeaturePlaylistDocAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent id is detected only now, after endObject, so {"title":"T"} reads the whole
        // object before it fails.
        return FeaturePlaylist(
            id = id ?: throw Util.missingProperty("id", "id",
                reader),
            title = title,
            subheading = subheading,
            imageUrl = imageUrl,
            callToAction = callToAction,
            label = label,
            doc = doc
        )
    }

    /**
     * A null argument is refused with NullPointerException. Otherwise the seven keys, including
     * label_text, are written in options order.
     */
    override fun toJson(writer: JsonWriter, featurePlaylist: FeaturePlaylist?) {
        if (featurePlaylist == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, featurePlaylist.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, featurePlaylist.title)
        writer.name("subheading")
        nullableStringAdapter.toJson(writer, featurePlaylist.subheading)
        writer.name("image_url")
        nullableFeatureImageURLAdapter.toJson(writer, featurePlaylist.imageUrl)
        writer.name("call_to_action")
        nullableStringAdapter.toJson(writer, featurePlaylist.callToAction)
        writer.name("label_text")
        nullableStringAdapter.toJson(writer, featurePlaylist.label)
        writer.name("doc")
        nullableFeaturePlaylistDocAdapter.toJson(writer, featurePlaylist.doc)
        writer.endObject()
    }

    /**
     * 37 is the label's length: 21 prefix characters, 15 for FeaturePlaylist and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("FeaturePlaylist").append(')')
    }
}
