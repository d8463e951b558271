/*
 * Maps FeatureEpisode values to and from JSON objects whose keys are mostly snake_case,
 * translating them to camelCase Kotlin properties: "image_url" becomes imageUrl and
 * "suppress_season_number_episode_number" becomes suppresSeasonNumberEpisodeNumber. fromJson
 * collects each recognised key into a local and builds the object after the closing brace, and
 * toJson writes all ten keys back under the same JSON names. Only id must be present and non-null.
 * The "doc" key embeds a full Episode, which is decoded through the Episode adapter that Moshi
 * supplies.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeatureEpisodeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeatureEpisode>() {
    /**
     * The indices here drive the when in fromJson: "id" is 0, "doc" is 6 and "description" is 9.
     * Only appending new keys keeps the existing branches valid.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "image_url",
            "call_to_action", "call_to_action_override_long",
            "suppress_season_number_episode_number", "doc", "subheading", "style", "description")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "title")

    /**
     * Decodes the nested {"url": ...} object found under "image_url".
     */
    private val nullableFeatureImageURLAdapter: JsonAdapter<FeatureImageURL?> =
            moshi.adapter(FeatureImageURL::class.java, emptySet(), "imageUrl")
    /**
     * The adapter is looked up through the boxed Boolean class so that its result can be null,
     * which keeps an absent or null flag distinct from false.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "suppresSeasonNumberEpisodeNumber")
    private val nullableEpisodeAdapter: JsonAdapter<Episode?> = moshi.adapter(Episode::class.java,
            emptySet(), "doc")

    override fun fromJson(reader: JsonReader): FeatureEpisode? {
        reader.beginObject()
        // Locals start as null, so absent keys leave their properties null and a missing id can be
        // detected after the loop.
        var id: String? = null
        var title: String? = null
        var imageUrl: FeatureImageURL? = null
        var callToAction: String? = null
        var callToActionOverrideLong: String? = null
        var suppresSeasonNumberEpisodeNumber: Boolean? = null
        var doc: Episode? = null
        var subheading: String? = null
        var style: String? = null
        var description: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys that are not in the table are skipped together with their values,
                    // including camelCase spellings such as "imageUrl".
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.stringAdapter.fromJson(reader)
                    // An explicit null id fails immediately; an absent id fails after the loop
                    // through missingProperty.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    title = this.nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    imageUrl = this.nullableFeatureImageURLAdapter.fromJson(reader)
                }
                3 -> {
                    callToAction = this.nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    callToActionOverrideLong = this.nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    suppresSeasonNumberEpisodeNumber = this.nullableBooleanAdapter.fromJson(reader)
                }
                6 -> {
                    doc = this.nullableEpisodeAdapter.fromJson(reader)
                }
                7 -> {
                    subheading = this.nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    style = this.nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    description = this.nullableStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        if (id != null) {
            // Named arguments tie each local to its property, so reordering the constructor
            // parameters does not mix up values. For example, {"id":"f1","doc":{"id":"e1"}} gives
            // a FeatureEpisode with id "f1", a doc Episode with id "e1", and every other property
            // null.
            return FeatureEpisode(id = id, title = title, imageUrl = imageUrl, callToAction = callToAction,
                    callToActionOverrideLong = callToActionOverrideLong,
                    suppresSeasonNumberEpisodeNumber = suppresSeasonNumberEpisodeNumber, doc = doc,
                    subheading = subheading, style = style, description = description)
        } else {
            throw Util.missingProperty("id", "id", reader)
        }
    }

    override fun toJson(writer: JsonWriter, episode: FeatureEpisode?) {
        // Null values are refused; wrap the adapter with nullSafe() to write JSON null.
        if (episode == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, episode.id)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, episode.title)
        writer.name("image_url")
        this.nullableFeatureImageURLAdapter.toJson(writer, episode.imageUrl)
        writer.name("call_to_action")
        this.nullableStringAdapter.toJson(writer, episode.callToAction)
        writer.name("call_to_action_override_long")
        this.nullableStringAdapter.toJson(writer, episode.callToActionOverrideLong)
        // The key written here is the same snake_case name that fromJson reads, so the output
        // parses back to the same flag.
        writer.name("suppress_season_number_episode_number")
        this.nullableBooleanAdapter.toJson(writer, episode.suppresSeasonNumberEpisodeNumber)
        writer.name("doc")
        this.nullableEpisodeAdapter.toJson(writer, episode.doc)
        writer.name("subheading")
        this.nullableStringAdapter.toJson(writer, episode.subheading)
        writer.name("style")
        this.nullableStringAdapter.toJson(writer, episode.style)
        writer.name("description")
        this.nullableStringAdapter.toJson(writer, episode.description)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "FeatureEpisode" + ")"
    }
}
