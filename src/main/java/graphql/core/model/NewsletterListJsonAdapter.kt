/*
 * Reads and writes NewsletterList, whose only key is list. fromJson skips every other key and
 * keeps the last list it sees; toJson writes the list back under the same key.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NewsletterListJsonAdapter(moshi: Moshi) : JsonAdapter<NewsletterList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    /**
     * Moshi builds this adapter for List<NewsletterEntry>, so each element goes through the
     * NewsletterEntry adapter. A JSON null gives a null list, and [] gives an empty one.
     */
    private val listAdapter: JsonAdapter<List<NewsletterEntry>?> = moshi.adapter(Types.newParameterizedType(List::class.java, NewsletterEntry::class.java), emptySet(), "list")

    override fun fromJson(reader: JsonReader): NewsletterList {
        reader.beginObject()
        var list: List<NewsletterEntry>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> list = listAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return NewsletterList(list = list)
    }

    override fun toJson(writer: JsonWriter, value_: NewsletterList?) {
        // Writing a null NewsletterList throws; callers that need null use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listAdapter.toJson(writer, value_.list)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NewsletterList)"
}
