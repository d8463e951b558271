/*
 * Reads and writes NewsletterEntry with Moshi's streaming API. fromJson walks the object key by
 * key, matches each key against one Options table and hands its value to a delegate String
 * adapter. It builds the entry after the closing brace; unknown keys are skipped and absent ones
 * stay null. toJson writes the six properties under the same keys, in a fixed order.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NewsletterEntryJsonAdapter(moshi: Moshi) : JsonAdapter<NewsletterEntry>() {
    /**
     * The position of each name is the index that selectName returns, so 0 is id and 5 is source.
     * The when branches below depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description", "slug", "subscriptionId", "source")

    private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")
    private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    private val descriptionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")

    override fun fromJson(reader: JsonReader): NewsletterEntry {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var description: String? = null
        var slug: String? = null
        var subscriptionId: String? = null
        var source: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so skipName consumes it before
                    // skipValue drops the value along with anything nested in it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that appears twice is read twice, and the later value wins.
                0 -> id = idAdapter.fromJson(reader)
                1 -> title = titleAdapter.fromJson(reader)
                2 -> description = descriptionAdapter.fromJson(reader)
                3 -> slug = idAdapter.fromJson(reader)
                4 -> subscriptionId = idAdapter.fromJson(reader)
                5 -> source = idAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return NewsletterEntry(id = id, title = title, description = description, slug = slug, subscriptionId = subscriptionId, source = source)
    }

    override fun toJson(writer: JsonWriter, value_: NewsletterEntry?) {
        if (value_ == null) {
            // A null entry throws rather than writing JSON null; callers that need null must wrap
            // the adapter in nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("description")
        descriptionAdapter.toJson(writer, value_.description)
        writer.name("slug")
        idAdapter.toJson(writer, value_.slug)
        writer.name("subscriptionId")
        idAdapter.toJson(writer, value_.subscriptionId)
        writer.name("source")
        idAdapter.toJson(writer, value_.source)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NewsletterEntry)"
}
