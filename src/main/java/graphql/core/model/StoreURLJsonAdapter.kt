/*
 * Maps a JSON object with a single playStoreUrl string to and from StoreURL. It uses a nullable
 * string adapter taken from Moshi at construction, so the URL may be absent or null on input and
 * is written back under the same key.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StoreURLJsonAdapter(moshi: Moshi) : JsonAdapter<StoreURL>() {
    /**
     * Index 0 is the only match for playStoreUrl, and every other name comes back as -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("playStoreUrl")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "playStoreUrl")

    override fun fromJson(reader: JsonReader): StoreURL {
        reader.beginObject()
        var playStoreUrl: String? = null
        while (reader.hasNext()) {
            // Unrecognised keys and their values are discarded. If playStoreUrl appears twice, the
            // later value is kept, and if it is missing the field stays null.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> playStoreUrl = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return StoreURL(playStoreUrl = playStoreUrl)
    }

    override fun toJson(writer: JsonWriter, value_: StoreURL?) {
        // Only a null StoreURL itself is rejected here. A null playStoreUrl is handed on to the
        // string adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("playStoreUrl")
        this.nullableStringAdapter.toJson(writer, value_.playStoreUrl)
        writer.endObject()
    }

    /**
     * 30 is the exact length produced: 21 prefix characters, 8 for StoreURL and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("StoreURL").append(')')
    }
}
