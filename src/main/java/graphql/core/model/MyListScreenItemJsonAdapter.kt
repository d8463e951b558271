/*
 * Turns a JSON object with an "items" array into a MyListScreenItem and back, using one list
 * adapter built once from Moshi for both directions. Reading keeps "items" and skips every other
 * key with its value, so {} or "items": null yields a screen item whose list is null.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class MyListScreenItemJsonAdapter(moshi: Moshi) : JsonAdapter<MyListScreenItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    /**
     * Built from a parameterized List<MyListItem> type so each element goes through whatever
     * adapter Moshi holds for MyListItem.
     */
    private val nullableListOfNullableMyListItemAdapter: JsonAdapter<List<MyListItem?>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MyListItem::class.java
            ), emptySet(), "items"
        )

    override fun fromJson(reader: JsonReader): MyListScreenItem {
        var items: List<MyListItem?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If "items" appears twice, the later array replaces the earlier one.
                0 -> items = nullableListOfNullableMyListItemAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MyListScreenItem(
            items = items
        )
    }

    override fun toJson(writer: JsonWriter, value_: MyListScreenItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        nullableListOfNullableMyListItemAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    /**
     * 38 is the length of "GeneratedJsonAdapter(MyListScreenItem)": 21 + 16 + 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("MyListScreenItem").append(')')
    }
}
