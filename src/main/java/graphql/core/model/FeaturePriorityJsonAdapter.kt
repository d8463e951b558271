/*
 * Converts FeaturePriority to and from JSON through one table of twelve names whose positions
 * drive both directions. Ten string fields share one nullable string adapter and are staged in an
 * array indexed by name position. The boolean at EMAIL_ME and the video at VIDEO each have their
 * own adapter. fromJson fills the array and then maps fixed positions to constructor parameters.
 * toJson lines the values up in the same positions before writing them.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes FeaturePriority under the schema's names. Every key is optional; unknown keys
 * are skipped with their values.
 */
class FeaturePriorityJsonAdapter(moshi: Moshi) : JsonAdapter<FeaturePriority>() {
    /**
     * Built from NAMES, so selectName returns a name's position in that array.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(*NAMES)

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * javaObjectType asks for the boxed Boolean so that a JSON null can be read.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "emailMe")

    private val nullableVideoAdapter: JsonAdapter<Video?> =
        moshi.adapter(Video::class.java, emptySet(), "callToActionVideo")

    override fun fromJson(reader: JsonReader): FeaturePriority {
        // Slots 5 and 11 stay null, since those keys go to emailMe and video instead. For example,
        // key "logo" returns 8, so strings[8] becomes logoUrl.
        val strings = arrayOfNulls<String>(NAMES.size)
        var emailMe: Boolean? = null
        var video: Video? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 is handled before the constants, and every other index falls through to the
            // string branch. A repeated key overwrites the earlier value.
            when (val index = reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                EMAIL_ME -> emailMe = nullableBooleanAdapter.fromJson(reader)
                VIDEO -> video = nullableVideoAdapter.fromJson(reader)
                else -> strings[index] = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Indexes 5 and 11 are skipped here, and every other position must stay in step with
        // NAMES.
        return FeaturePriority(
            id = strings[0],
            title = strings[1],
            subtext = strings[2],
            description = strings[3],
            mode = strings[4],
            emailMe = emailMe,
            mainImageUrl = strings[6],
            mainImageMobileUrl = strings[7],
            logoUrl = strings[8],
            callToActionUrl = strings[9],
            callToActionText = strings[10],
            callToActionVideo = video,
        )
    }

    override fun toJson(writer: JsonWriter, value_: FeaturePriority?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Eleven entries, with null at index 5, keep each string at the position of its name.
        // Index 11 is never looked up because VIDEO is handled first. A new string name placed
        // after index 10 needs an entry here as well.
        val strings = listOf(value_.id, value_.title, value_.subtext, value_.description, value_.mode, null,
            value_.mainImageUrl, value_.mainImageMobileUrl, value_.logoUrl, value_.callToActionUrl, value_.callToActionText)
        writer.beginObject()
        // Writes all twelve names in NAMES order, including those whose values are null.
        NAMES.forEachIndexed { index, name ->
            writer.name(name)
            when (index) {
                EMAIL_ME -> nullableBooleanAdapter.toJson(writer, value_.emailMe)
                VIDEO -> nullableVideoAdapter.toJson(writer, value_.callToActionVideo)
                else -> nullableStringAdapter.toJson(writer, strings[index])
            }
        }
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FeaturePriority)"

    private companion object {
        /**
         * Reordering this array shifts every index used by fromJson, toJson and the two constants
         * below.
         */
        val NAMES = arrayOf("id", "title", "subtext", "description", "mode", "email_me", "main_image",
            "main_image_mobile", "logo", "call_to_action_url", "call_to_action_text", "call_to_action_video")
        const val EMAIL_ME = 5
        const val VIDEO = 11
    }
}
