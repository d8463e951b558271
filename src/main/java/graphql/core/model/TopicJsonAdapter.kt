/*
 * Reads and writes Topic as a JSON object with seven known keys, delegating each value to a Moshi
 * adapter fetched once in the constructor: strings, Images, TopicDisplayMetadata, TopicSummary,
 * and lists of Program and of Topic. fromJson gathers fields into locals in whatever key order
 * arrives and builds Topic only after the object closes, which lets it insist on id while leaving
 * the rest optional. toJson writes all seven keys in a fixed order.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TopicJsonAdapter(moshi: Moshi) : JsonAdapter<Topic>() {
    /**
     * The position of each name here is the index matched by the when branches in fromJson.
     * Reordering or inserting names requires renumbering those branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "images",
            "displayMetadata", "summary", "programs", "subTopics")

    /**
     * This adapter serves id alone. A JSON null it returns is turned into an error in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val nullableImagesAdapter: JsonAdapter<Images?> = moshi.adapter(Images::class.java, emptySet(),
            "images")

    private val nullableTopicDisplayMetadataAdapter: JsonAdapter<TopicDisplayMetadata?> =
        moshi.adapter(TopicDisplayMetadata::class.java, emptySet(), "displayMetadata")

    private val nullableTopicSummaryAdapter: JsonAdapter<TopicSummary?> =
        moshi.adapter(TopicSummary::class.java, emptySet(), "summary")

    private val nullableListOfProgramAdapter: JsonAdapter<List<Program>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Program::class.java), emptySet(), "programs")

    /**
     * subTopics nests Topic inside Topic, so this list adapter asks Moshi for the very type this
     * class handles, and topic trees can nest to any depth.
     */
    private val nullableListOfTopicAdapter: JsonAdapter<List<Topic>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Topic::class.java), emptySet(), "subTopics")

    override fun fromJson(reader: JsonReader): Topic {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var images: Images? = null
        var displayMetadata: TopicDisplayMetadata? = null
        var summary: TopicSummary? = null
        var programs: List<Program>? = null
        var subTopics: List<Topic>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // id is the only field that rejects an explicit JSON null, and it does so
                // immediately via Util.unexpectedNull. Every other field accepts null, and any
                // repeated key overwrites the earlier value.
                0 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                1 -> title = this.nullableStringAdapter.fromJson(reader)
                2 -> images = this.nullableImagesAdapter.fromJson(reader)
                3 -> displayMetadata = this.nullableTopicDisplayMetadataAdapter.fromJson(reader)
                4 -> summary = this.nullableTopicSummaryAdapter.fromJson(reader)
                5 -> programs = this.nullableListOfProgramAdapter.fromJson(reader)
                6 -> subTopics = this.nullableListOfTopicAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing id fails through Util.missingProperty only after the whole object has been
        // consumed. Every other absent key becomes null; for example, {"id":"a"} yields a Topic
        // with id a and six null fields.
        return Topic(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title,
                images = images,
                displayMetadata = displayMetadata,
                summary = summary,
                programs = programs,
                subTopics = subTopics
        )
    }

    override fun toJson(writer: JsonWriter, value_: Topic?) {
        // A null Topic cannot be written by this method. Null fields inside a Topic, however, are
        // still passed to their adapters.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are emitted in the same order as the options list, with id first.
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value_.title)
        writer.name("images")
        this.nullableImagesAdapter.toJson(writer, value_.images)
        writer.name("displayMetadata")
        this.nullableTopicDisplayMetadataAdapter.toJson(writer, value_.displayMetadata)
        writer.name("summary")
        this.nullableTopicSummaryAdapter.toJson(writer, value_.summary)
        writer.name("programs")
        this.nullableListOfProgramAdapter.toJson(writer, value_.programs)
        writer.name("subTopics")
        this.nullableListOfTopicAdapter.toJson(writer, value_.subTopics)
        writer.endObject()
    }

    /**
     * 27 is the length of the result: 21 prefix characters, 5 for Topic and 1 parenthesis.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Topic").append(')')
    }
}
