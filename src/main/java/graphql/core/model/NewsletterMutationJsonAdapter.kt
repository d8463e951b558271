/*
 * Reads and writes NewsletterMutation, which nests the subscription outcome under the key
 * subscribe. fromJson keeps only that key and hands its value to the NewsletterMutationSubscribe
 * adapter; toJson writes it back the same way.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NewsletterMutationJsonAdapter(moshi: Moshi) : JsonAdapter<NewsletterMutation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("subscribe")

    private val subscribeAdapter: JsonAdapter<NewsletterMutationSubscribe?> = moshi.adapter(NewsletterMutationSubscribe::class.java, emptySet(), "subscribe")

    override fun fromJson(reader: JsonReader): NewsletterMutation {
        reader.beginObject()
        var subscribe: NewsletterMutationSubscribe? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so skipName consumes it and
                    // skipValue then drops its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> subscribe = subscribeAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return NewsletterMutation(subscribe = subscribe)
    }

    override fun toJson(writer: JsonWriter, value_: NewsletterMutation?) {
        if (value_ == null) {
            // A null argument throws; a nullable NewsletterMutation must be written through
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subscribe")
        subscribeAdapter.toJson(writer, value_.subscribe)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NewsletterMutation)"
}
