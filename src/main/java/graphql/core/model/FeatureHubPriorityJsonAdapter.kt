/*
 * Converts FeatureHubPriority to and from a JSON object by hand, using Moshi's streaming reader
 * and writer. fromJson walks the object key by key. It matches each name against options, hands
 * the value to one shared nullable string adapter, and then builds the object from nine locals.
 * toJson writes the same nine names in the same order. Each instance holds only the options table
 * and the string adapter, and both are made once in the constructor.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Every field of FeatureHubPriority is an optional string under its JSON name.
 */
class FeatureHubPriorityJsonAdapter(moshi: Moshi) : JsonAdapter<FeatureHubPriority>() {
    /**
     * Each name's position here is the index selectName returns, and the when branches in fromJson
     * rely on it. For example, "title" is fifth, so it yields 4 and lands in title. Note that
     * call_to_action fills callToActionText.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("main_image_url", "mobile_main_image_url", "hub_logo_url", "sponsor_logo_url", "title", "description", "call_to_action", "content_status_text", "custom_text")

    /**
     * One adapter serves all nine fields, so an explicit JSON null and a missing key both leave
     * the field null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "mainImageUrl")

    /**
     * Expects the reader at the start of an object and leaves it past the closing brace. Any key
     * that never appears keeps its null.
     */
    override fun fromJson(reader: JsonReader): FeatureHubPriority {
        var mainImageUrl: String? = null
        var mobileMainImageUrl: String? = null
        var hubLogoUrl: String? = null
        var sponsorLogoUrl: String? = null
        var title: String? = null
        var description: String? = null
        var callToActionText: String? = null
        var contentStatusText: String? = null
        var customText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key is read again, and the later value wins.
            when (reader.selectName(options)) {
                0 -> mainImageUrl = nullableStringAdapter.fromJson(reader)
                1 -> mobileMainImageUrl = nullableStringAdapter.fromJson(reader)
                2 -> hubLogoUrl = nullableStringAdapter.fromJson(reader)
                3 -> sponsorLogoUrl = nullableStringAdapter.fromJson(reader)
                4 -> title = nullableStringAdapter.fromJson(reader)
                5 -> description = nullableStringAdapter.fromJson(reader)
                6 -> callToActionText = nullableStringAdapter.fromJson(reader)
                7 -> contentStatusText = nullableStringAdapter.fromJson(reader)
                8 -> customText = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName gives -1 for a name outside options. The name and its whole
                    // value, even a nested object, are skipped so the loop can continue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FeatureHubPriority(mainImageUrl, mobileMainImageUrl, hubLogoUrl, sponsorLogoUrl, title, description, callToActionText, contentStatusText, customText)
    }

    /**
     * A null argument is refused here rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value: FeatureHubPriority?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every name is written even when its value is null. Whether a null pair shows up in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("main_image_url")
        nullableStringAdapter.toJson(writer, value.mainImageUrl)
        writer.name("mobile_main_image_url")
        nullableStringAdapter.toJson(writer, value.mobileMainImageUrl)
        writer.name("hub_logo_url")
        nullableStringAdapter.toJson(writer, value.hubLogoUrl)
        writer.name("sponsor_logo_url")
        nullableStringAdapter.toJson(writer, value.sponsorLogoUrl)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("call_to_action")
        nullableStringAdapter.toJson(writer, value.callToActionText)
        writer.name("content_status_text")
        nullableStringAdapter.toJson(writer, value.contentStatusText)
        writer.name("custom_text")
        nullableStringAdapter.toJson(writer, value.customText)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FeatureHubPriority)"
}
