/*
 * Converts Settings to and from a JSON object, handing each of its four properties to an adapter
 * for the nested type that the Moshi instance supplies at construction. Reading accepts keys in
 * any order and keeps the last value of a repeated key, and only legal is required. Writing emits
 * all four keys in a fixed order.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Settings
 **/
class SettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Settings>() {
    /**
     * Each name's position is the index that selectName returns and that the when branches in
     * fromJson match on: contact 0, legal 1, accessibility 2, nielsen 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contact",
        "legal", "accessibility", "nielsen")

    private val nullableContactAdapter: JsonAdapter<Contact?> =
        moshi.adapter(Contact::class.java, emptySet(), "contact")

    private val legalAdapter: JsonAdapter<Legal> = moshi.adapter(Legal::class.java,
        emptySet(), "legal")

    private val nullableAccessibilityAdapter: JsonAdapter<Accessibility?> =
        moshi.adapter(Accessibility::class.java, emptySet(), "accessibility")

    private val nullableNielsenAdapter: JsonAdapter<Nielsen?> =
        moshi.adapter(Nielsen::class.java, emptySet(), "nielsen")

    override fun fromJson(reader: JsonReader): Settings {
        var contact: Contact? = null
        var legal: Legal? = null
        var accessibility: Accessibility? = null
        var nielsen: Nielsen? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1, and both its name and its value are skipped, so extra
            // fields in the input are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    contact = nullableContactAdapter.fromJson(reader)
                }
                1 -> {
                    legal = legalAdapter.fromJson(reader)
                    // An explicit null for legal fails here at once with unexpectedNull, while a
                    // missing key is only caught after the loop.
                    legal =
                        legal ?: throw Util.unexpectedNull("legal", "legal", reader)
                }
                2 -> {
                    accessibility = nullableAccessibilityAdapter.fromJson(reader)
                }
                3 -> {
                    nielsen = nullableNielsenAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // For example, {"contact": null} ends with legal still null, so missingProperty throws
        // after the whole object has been read.
        return Settings(
            contact,
            legal ?: throw Util.missingProperty("legal", "legal", reader),
            accessibility,
            nielsen
        )
    }

    override fun toJson(writer: JsonWriter, value_: Settings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contact")
        nullableContactAdapter.toJson(writer, value_.contact)
        writer.name("legal")
        legalAdapter.toJson(writer, value_.legal)
        writer.name("accessibility")
        nullableAccessibilityAdapter.toJson(writer, value_.accessibility)
        writer.name("nielsen")
        nullableNielsenAdapter.toJson(writer, value_.nielsen)
        writer.endObject()
    }

    /**
     * Capacity 30 is the exact length of the result: 21 characters for the prefix, 8 for Settings
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Settings").append(')')
    }
}
