/*
 * Reads and writes SearchTopicsData, whose "searchTopics" value is a JSON array of Topic objects.
 * The array is parsed by a list adapter built from a parameterized type.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SearchTopicsDataJsonAdapter(moshi: Moshi) : JsonAdapter<SearchTopicsData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("searchTopics")

    /**
     * Types.newParameterizedType builds List<Topic> at runtime, because List::class.java alone
     * would lose the element type and Moshi could not pick the Topic adapter.
     */
    private val searchTopicsAdapter: JsonAdapter<List<Topic?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Topic::class.java), emptySet(), "searchTopics")

    override fun fromJson(reader: JsonReader): SearchTopicsData {
        reader.beginObject()
        var searchTopics: List<Topic?>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // For example, {"searchTopics":[]} yields an empty list, while an absent key
                // yields null, so callers can tell "no results" from "no field".
                0 -> searchTopics = searchTopicsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SearchTopicsData(searchTopics = searchTopics)
    }

    override fun toJson(writer: JsonWriter, value_: SearchTopicsData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("searchTopics")
        searchTopicsAdapter.toJson(writer, value_.searchTopics)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearchTopicsData)"
}
