/*
 * Reads and writes ProfileAuthMetadataData, whose one key retrieveMetadataByToken holds an
 * SSAMetadata decoded by a delegate adapter. Other keys are skipped, and toJson writes the value
 * back under the same key.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProfileAuthMetadataDataJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileAuthMetadataData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("retrieveMetadataByToken")

    /**
     * Moshi supplies the SSAMetadata adapter once, at construction, and both fromJson and toJson
     * reuse it.
     */
    private val retrieveMetadataByTokenAdapter: JsonAdapter<SSAMetadata?> = moshi.adapter(SSAMetadata::class.java, emptySet(), "retrieveMetadataByToken")

    override fun fromJson(reader: JsonReader): ProfileAuthMetadataData {
        reader.beginObject()
        var retrieveMetadataByToken: SSAMetadata? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated retrieveMetadataByToken key is decoded again, and the later value
                // replaces the earlier one.
                0 -> retrieveMetadataByToken = retrieveMetadataByTokenAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // With the key absent, for example in {}, the result holds null.
        return ProfileAuthMetadataData(retrieveMetadataByToken = retrieveMetadataByToken)
    }

    override fun toJson(writer: JsonWriter, value_: ProfileAuthMetadataData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("retrieveMetadataByToken")
        retrieveMetadataByTokenAdapter.toJson(writer, value_.retrieveMetadataByToken)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProfileAuthMetadataData)"
}
