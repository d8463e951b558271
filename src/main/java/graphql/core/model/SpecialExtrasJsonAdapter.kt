/*
 * Converts SpecialExtras to and from a JSON object with an optional tuneInInfo string and an
 * optional lists array of ListMap values, each read and written by adapters obtained from the
 * Moshi instance. A missing or null property raises no error in this adapter, and writing always
 * names both keys in the same order.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * SpecialExtras
 **/
class SpecialExtrasJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SpecialExtras>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tuneInInfo", "lists")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "tuneInInfo")

    /**
     * The type built here is List<ListMap>, so the list adapter decodes each element with the
     * ListMap adapter, and a null element passes through as null, matching the declared
     * List<ListMap?>.
     */
    private val nullableListOfNullableListMapAdapter: JsonAdapter<List<ListMap?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ListMap::class.java), emptySet(), "lists")

    /**
     * tuneInInfo and lists are optional: a missing key and an explicit null both leave them null. Keys outside
     * options are skipped, and a repeated tuneInInfo keeps the last value.
     */
    override fun fromJson(reader: JsonReader): SpecialExtras {
        var tuneInInfo: String? = null
        var lists: List<ListMap?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    tuneInInfo = nullableStringAdapter.fromJson(reader)
                }
                // A repeated lists key replaces the earlier list rather than merging the two.
                1 -> lists = nullableListOfNullableListMapAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SpecialExtras(
            tuneInInfo,
            lists
        )
    }

    override fun toJson(writer: JsonWriter, value_: SpecialExtras?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tuneInInfo")
        nullableStringAdapter.toJson(writer, value_.tuneInInfo)
        writer.name("lists")
        nullableListOfNullableListMapAdapter.toJson(writer, value_.lists)
        writer.endObject()
    }

    /**
     * 35 is 21 prefix characters, plus 13 for SpecialExtras, plus 1 for the parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("SpecialExtras").append(')')
    }
}
