/*
 * Converts AllNewslettersData to and from a JSON object with one known key, "newsletters", which
 * is parsed with Moshi's NewsletterList adapter; any other key is skipped.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AllNewslettersDataJsonAdapter(moshi: Moshi) : JsonAdapter<AllNewslettersData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("newsletters")

    /**
     * Resolved once per adapter instance, so every newsletters value reuses the same delegate.
     */
    private val newslettersAdapter: JsonAdapter<NewsletterList?> = moshi.adapter(NewsletterList::class.java, emptySet(), "newsletters")

    override fun fromJson(reader: JsonReader): AllNewslettersData {
        reader.beginObject()
        var newsletters: NewsletterList? = null
        while (reader.hasNext()) {
            // Index 0 is "newsletters", and -1 marks an unknown name that selectName leaves
            // unread, so skipName runs before skipValue. An object without the key gives
            // newsletters = null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> newsletters = newslettersAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return AllNewslettersData(newsletters = newsletters)
    }

    override fun toJson(writer: JsonWriter, value_: AllNewslettersData?) {
        // Null input throws instead of writing a JSON null; calling nullSafe() on the adapter adds
        // that case.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("newsletters")
        newslettersAdapter.toJson(writer, value_.newsletters)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AllNewslettersData)"
}
