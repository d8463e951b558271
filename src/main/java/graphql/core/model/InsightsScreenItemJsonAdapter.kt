/*
 * Converts InsightsScreenItem to and from a JSON object in which the JSON key insightId carries
 * the Kotlin property id. fromJson walks the object once, matching each key against options and
 * passing its value to the delegate adapter built for that field. toJson writes insightId, title
 * and items in that fixed order. Only id is required, so title and items come back null when their
 * keys are absent.
 */
package graphql.core.model

import kotlin.collections.emptySet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InsightsScreenItemJsonAdapter(moshi: Moshi) : JsonAdapter<InsightsScreenItem>() {
    /**
     * The order fixes the indexes that selectName returns, and the when branches below rely on
     * them: 0 is insightId, 1 is title and 2 is items.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("insightId", "title", "items")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableListOfNullablePlaylistItemAdapter: JsonAdapter<List<PlaylistItem>?> = moshi.adapter(Types.newParameterizedType(java.util.List::class.java, PlaylistItem::class.java), emptySet(), "items")

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("InsightsScreenItem").append(')')
    }

    override fun fromJson(reader: JsonReader): InsightsScreenItem {
        var id: String? = null
        var title: String? = null
        var items: List<PlaylistItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null for insightId fails here at once, whereas a missing key fails
                    // only after endObject. If the key repeats, the last value is kept.
                    id = this.stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("id", "insightId", reader)
                }
                1 -> title = this.nullableStringAdapter.fromJson(reader)
                2 -> items = this.nullableListOfNullablePlaylistItemAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key gives -1 with its name still unread, so both the name and the
                    // value are skipped. For example, {"insightId":"a","x":1} yields id a, with
                    // title and items null.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InsightsScreenItem(
            id = id ?: throw Util.missingProperty("id", "insightId", reader),
            title = title,
            items = items
        )
    }

    override fun toJson(writer: JsonWriter, value_: InsightsScreenItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("insightId")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value_.title)
        writer.name("items")
        this.nullableListOfNullablePlaylistItemAdapter.toJson(writer, value_.items)
        writer.endObject()
    }
}
