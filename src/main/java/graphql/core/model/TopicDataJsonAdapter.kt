/*
 * Converts TopicData to and from a JSON object with a single topic key. The nested value goes
 * through a Topic adapter that it obtains from Moshi at construction.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TopicDataJsonAdapter(moshi: Moshi) : JsonAdapter<TopicData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("topic")

    private val topicAdapter: JsonAdapter<Topic?> = moshi.adapter(Topic::class.java, emptySet(), "topic")

    override fun fromJson(reader: JsonReader): TopicData {
        reader.beginObject()
        var topic: Topic? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> topic = topicAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // If no topic key was read, the result holds topic = null.
        return TopicData(topic = topic)
    }

    override fun toJson(writer: JsonWriter, value_: TopicData?) {
        // Callers that may hold a null TopicData must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("topic")
        topicAdapter.toJson(writer, value_.topic)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(TopicData)"
}
