/*
 * Converts LongEventData to and from a JSON object whose one key, lData, holds a long. fromJson
 * scans the object and builds the value only if lData was seen, and toJson writes that same single
 * key back.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.io.IOException

class LongEventDataJsonAdapter internal constructor(moshi: Moshi) : JsonAdapter<LongEventData?>() {
    /**
     * selectName returns 0 for lData and -1 for every other key, which is then skipped with its
     * value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lData")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "lData")

    @Throws(IOException::class) 
    override fun fromJson(reader: JsonReader): LongEventData {
        // The value starts as null, so a missing key can be detected once the object ends.
        var lData: Long?
        reader.beginObject()
        lData = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    lData = longAdapter.fromJson(reader)
                    if (lData == null) {
                        throw Util.unexpectedNull("lData", "lData", reader)
                    }
                }
            }
        }
        reader.endObject()
        // If lData is repeated, the last value wins. If it is absent, this throws a
        // missing-property error instead of building the object.
        lData ?: throw Util.missingProperty("lData", "lData", reader)
        return LongEventData(lData)
    }

    @Throws(IOException::class) 
    override fun toJson(writer: JsonWriter, value: LongEventData?) {
        if (value == null) {
            // Null is rejected here, so callers that need null must wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lData")
        longAdapter.toJson(writer, value.lData)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 35 fits the result exactly: 21 characters for "GeneratedJsonAdapter(", 13
        // for the class name and 1 for ")".
        return StringBuilder(35).append("GeneratedJsonAdapter(").append("LongEventData").append(")").toString()
    }
}
