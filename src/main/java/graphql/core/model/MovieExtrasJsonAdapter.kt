/*
 * Converts between a JSON object and MovieExtras. Names may arrive in any order, and each is
 * routed by its position in the options to a per-field adapter obtained from Moshi. The object is
 * built only after the closing brace is consumed, and writing puts both names back in a fixed
 * order.
 */
package graphql.core.model

import kotlin.collections.emptySet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Maps the optional tuneInInfo and lists fields. If a name is absent or null, it stays null, so an
 * empty object still yields MovieExtras(null).
 */
class MovieExtrasJsonAdapter(moshi: Moshi) : JsonAdapter<MovieExtras>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tuneInInfo", "lists")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "tuneInInfo")

    /**
     * Built from a parameterized List type so Moshi supplies the element adapter for ListMap; both
     * the list and its elements may be null.
     */
    private val nullableListOfNullableListMapAdapter: JsonAdapter<List<ListMap?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ListMap::class.java), emptySet(), "lists")

    override fun fromJson(reader: JsonReader): MovieExtras {
        reader.beginObject()
        var tuneInInfo: String? = null
        var lists: List<ListMap?>? = null
        while (reader.hasNext()) {
            // The position returned follows the options order, so 0 is tuneInInfo and 1 is lists.
            val nameIndex = reader.selectName(options)
            // Only 0 and 1 are possible besides -1. Any other name has its value skipped
            // rather than failing.
            when (nameIndex) {
                -1 -> {
                    // Both skips are needed, because skipping only the name would leave the reader
                    // sitting on the unknown value, which includes any nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> tuneInInfo = nullableStringAdapter.fromJson(reader)
                // If a name is repeated, the later value overwrites the earlier one.
                1 -> lists = nullableListOfNullableListMapAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return MovieExtras(tuneInInfo, lists)
    }

    override fun toJson(writer: JsonWriter, value_: MovieExtras?) {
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

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "MovieExtras" + ")"
    }
}
