package graphql.core.model

import m.m.a.f as JsonAdapter
import m.m.a.k as JsonReader
import m.m.a.r as JsonWriter
import m.m.a.u as Moshi
import m.m.a.y.c as Util

/**
 * Settings
 **/
class SettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Settings>() {
    /**
     * Each name's position in this list is the index that fromJson matches on: contact 0, legal 1,
     * accessibility 2, nielsen 3. Reordering the list without renumbering the branches puts values
     * into the wrong fields.
     */
    private val options: JsonReader.a = JsonReader.a.a("contact",
        "legal", "accessibility", "nielsen")

    private val nullableContactAdapter: JsonAdapter<Contact?> =
        moshi.f(Contact::class.java, emptySet(), "contact")

    private val legalAdapter: JsonAdapter<Legal> = moshi.f(Legal::class.java,
        emptySet(), "legal")

    private val nullableAccessibilityAdapter: JsonAdapter<Accessibility?> =
        moshi.f(Accessibility::class.java, emptySet(), "accessibility")

    private val nullableNielsenAdapter: JsonAdapter<Nielsen?> =
        moshi.f(Nielsen::class.java, emptySet(), "nielsen")

    /**
     * Only legal is required. The other three fields stay null when their key is absent or holds
     * null. A repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Settings {
        var contact: Contact? = null
        var legal: Legal? = null
        var accessibility: Accessibility? = null
        var nielsen: Nielsen? = null
        reader.m()
        while (reader.hasNext()) {
            when (reader.F(options)) {
                -1 -> {
                    reader.K()
                    reader.skipValue()
                }
                0 -> {
                    contact = nullableContactAdapter.fromJson(reader)
                }
                // An explicit null for legal throws here, even if an earlier legal entry was
                // valid. A legal key that never appears fails after the loop instead.
                1 -> {
                    legal = legalAdapter.fromJson(reader)
                    legal =
                        legal ?: throw Util.t("legal", "legal", reader)
                }
                2 -> {
                    accessibility = nullableAccessibilityAdapter.fromJson(reader)
                }
                3 -> {
                    nielsen = nullableNielsenAdapter.fromJson(reader)
                }
            }
        }
        reader.r()
        return Settings(
            contact,
            legal ?: throw Util.l("legal", "legal", reader),
            accessibility,
            nielsen
        )
    }

    override fun toJson(writer: JsonWriter, value_: Settings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.B("contact")
        nullableContactAdapter.toJson(writer, value_.contact)
        writer.B("legal")
        legalAdapter.toJson(writer, value_.legal)
        writer.B("accessibility")
        nullableAccessibilityAdapter.toJson(writer, value_.accessibility)
        writer.B("nielsen")
        nullableNielsenAdapter.toJson(writer, value_.nielsen)
        writer.w()
    }

    /**
     * A capacity of 30 fits the result exactly: 21 characters for "GeneratedJsonAdapter(", 8 for
     * "Settings" and 1 for ")".
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Settings").append(')')
    }
}
