/*
 * Converts MpxSigning to and from a JSON object whose key and value names are both required.
 * Reading records each name as it arrives and rejects a JSON null on the spot. After the closing
 * brace it rejects any name that never appeared, so the object is constructed only with both
 * strings set.
 */
package graphql.core.model

import kotlin.collections.emptySet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MpxSigningJsonAdapter(moshi: Moshi) : JsonAdapter<MpxSigning>() {
    private val options: JsonReader.Options = JsonReader.Options.of("key", "value")
    /**
     * One non-null String adapter serves both names.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "key")

    override fun fromJson(reader: JsonReader): MpxSigning {
        reader.beginObject()
        var key: String? = null
        var value_: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    key = stringAdapter.fromJson(reader)
                    if (key == null) {
                        throw Util.unexpectedNull("key", "key", reader)
                    }
                }

                1 -> {
                    value_ = stringAdapter.fromJson(reader)
                    // For example, {"key":"a","value":null} fails here even though the key check
                    // has already passed.
                    if (value_ == null) {
                        throw Util.unexpectedNull("value__", "value", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Absence is checked only after endObject, so {"key":"a"} reads fully and then fails on
        // the missing value.
        if (key == null) {
            throw Util.missingProperty("key", "key", reader)
        }
        if (value_ == null) {
            throw Util.missingProperty("value__", "value", reader)
        }
        return MpxSigning(
            key,
            value_
        )
    }

    override fun toJson(writer: JsonWriter, value_: MpxSigning?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        // Both strings are written as given, and neither can be null because the model declares
        // them non-null.
        stringAdapter.toJson(writer, value_.key)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "MpxSigning" + ")"
    }
}
