/*
 * Reads and writes NewsletterMutationSubscribe, the innermost layer of the subscription reply.
 * fromJson fills success and message from their keys and skips anything else; toJson writes both
 * back in that order.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NewsletterMutationSubscribeJsonAdapter(moshi: Moshi) : JsonAdapter<NewsletterMutationSubscribe>() {
    /**
     * Index 0 is success and 1 is message, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success", "message")

    /**
     * javaObjectType asks for the boxed Boolean adapter, which reads JSON null as null; the
     * primitive boolean adapter would throw on null.
     */
    private val successAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")
    private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

    override fun fromJson(reader: JsonReader): NewsletterMutationSubscribe {
        reader.beginObject()
        var success: Boolean? = null
        var message: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> success = successAdapter.fromJson(reader)
                1 -> message = messageAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For {"success":false} the result has success false and message null; for {} both are
        // null.
        return NewsletterMutationSubscribe(success = success, message = message)
    }

    override fun toJson(writer: JsonWriter, value_: NewsletterMutationSubscribe?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        successAdapter.toJson(writer, value_.success)
        writer.name("message")
        messageAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NewsletterMutationSubscribe)"
}
