/*
 * Converts SponsorLogo to and from a JSON object with the keys img and text. At construction it
 * takes one String adapter per field from the given Moshi instance. fromJson matches each key
 * against the options table and builds the result once the object closes, and toJson writes both
 * keys in a fixed order.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SponsorLogoJsonAdapter(moshi: Moshi) : JsonAdapter<SponsorLogo>() {
    /**
     * Key positions here must match the branches in fromJson: img is 0 and text is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("img", "text")

    private val imgAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "img")
    private val textAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): SponsorLogo {
        reader.beginObject()
        var img: String? = null
        var text: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name is skipped before
                    // its value, and unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> img = imgAdapter.fromJson(reader)
                1 -> text = textAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A key that never appeared leaves its field null; for example {"img":"a.png","w":2} gives
        // img = "a.png", skips w and leaves text null.
        return SponsorLogo(img = img, text = text)
    }

    override fun toJson(writer: JsonWriter, value_: SponsorLogo?) {
        // A null SponsorLogo is rejected rather than written as JSON null; a caller that needs
        // that wraps this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("img")
        imgAdapter.toJson(writer, value_.img)
        writer.name("text")
        textAdapter.toJson(writer, value_.text)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SponsorLogo)"
}
