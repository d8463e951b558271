/*
 * Converts ProfileAuthMetadata to and from a JSON object with one "data" key. The nested value
 * goes to the ProfileAuthMetadataData adapter that Moshi supplies. Reading keeps the last "data"
 * seen and drops other keys. Writing names "data" and lets the nested adapter write its value.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProfileAuthMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileAuthMetadata>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val dataAdapter: JsonAdapter<ProfileAuthMetadataData?> = moshi.adapter(ProfileAuthMetadataData::class.java, emptySet(), "data")

    override fun fromJson(reader: JsonReader): ProfileAuthMetadata {
        reader.beginObject()
        var data: ProfileAuthMetadataData? = null
        while (reader.hasNext()) {
            // A result of -1 means a key outside options, and skipping both the name and the value
            // keeps the reader aligned. For example, {"data":{},"errors":[]} yields only data.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> data = dataAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ProfileAuthMetadata(data = data)
    }

    override fun toJson(writer: JsonWriter, value_: ProfileAuthMetadata?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProfileAuthMetadata)"
}
