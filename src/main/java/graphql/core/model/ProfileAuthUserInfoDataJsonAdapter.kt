/*
 * Reads and writes ProfileAuthUserInfoData as a JSON object whose only recognized key is
 * "authenticateRegCode". That key's value goes through the UserInfo adapter Moshi supplies.
 * fromJson must start on an object and consumes it through its closing brace, and toJson rejects a
 * null root.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProfileAuthUserInfoDataJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileAuthUserInfoData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("authenticateRegCode")

    private val authenticateRegCodeAdapter: JsonAdapter<UserInfo?> = moshi.adapter(UserInfo::class.java, emptySet(), "authenticateRegCode")

    override fun fromJson(reader: JsonReader): ProfileAuthUserInfoData {
        // Fails unless the next token begins an object, so a JSON null at this point must be
        // handled by a nullSafe() wrapper.
        reader.beginObject()
        var authenticateRegCode: UserInfo? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value, and an absent key leaves null,
                // which matches the property default.
                0 -> authenticateRegCode = authenticateRegCodeAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ProfileAuthUserInfoData(authenticateRegCode = authenticateRegCode)
    }

    override fun toJson(writer: JsonWriter, value_: ProfileAuthUserInfoData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("authenticateRegCode")
        authenticateRegCodeAdapter.toJson(writer, value_.authenticateRegCode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProfileAuthUserInfoData)"
}
