/*
 * Reads and writes LiveTv as a JSON object with a single optional key, enabled. fromJson keeps
 * only that key and skips any other, and toJson writes it back.
 */
package graphql.core.model

import kotlin.collections.emptySet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LiveTvJsonAdapter(moshi: Moshi) : JsonAdapter<LiveTv>() {
    private val options: JsonReader.Options = JsonReader.Options.of("enabled")

    /**
     * javaObjectType requests the boxed Boolean, so a JSON null is accepted and yields null; the
     * primitive boolean adapter would reject it.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enabled")

    override fun fromJson(reader: JsonReader): LiveTv {
        reader.beginObject()
        // Stays null when enabled is missing or explicitly null; only a real JSON boolean sets it
        // to true or false.
        var enabled: Boolean? = null
        while (reader.hasNext()) {
            val i = reader.selectName(options)
            if (i != -1) {
                if (i != 0) {
                    continue
                }
                enabled = nullableBooleanAdapter.fromJson(reader)
                continue
            }
            reader.skipName()
            reader.skipValue()
        }
        reader.endObject()
        return LiveTv(enabled)
    }

    override fun toJson(writer: JsonWriter, tv: LiveTv?) {
        if (tv == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        nullableBooleanAdapter.toJson(writer, tv.enabled)
        writer.endObject()
    }

    override fun toString(): String {
        // 28 = 21 prefix characters + 6 for LiveTv + 1 parenthesis.
        val stringBuilder = StringBuilder(28)
        stringBuilder.append("GeneratedJsonAdapter(").append("LiveTv").append(')')
        return stringBuilder.toString()
    }
}
