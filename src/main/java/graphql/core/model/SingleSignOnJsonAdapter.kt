package graphql.core.model

import m.m.a.f as JsonAdapter
import m.m.a.k as JsonReader
import m.m.a.r as JsonWriter
import m.m.a.u as Moshi
import m.m.a.y.c as Util

/**
 * SingleSignOn
 **/
class SingleSignOnJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SingleSignOn>() {
    /**
     * The position of each name is its branch index: maxPromptCount 0, promptCopy 1.
     */
    private val options: JsonReader.a = JsonReader.a.a("maxPromptCount",
            "promptCopy")

    /**
     * One String adapter serves both fields. Because both are non-null, any null it returns is
     * rejected.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.f(String::class.java,
            emptySet(), "maxPromptCount")

    /**
     * Both fields are required. An explicit null throws inside the loop, and a key that never
     * appears throws when the object is built. A repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): SingleSignOn {
        var maxPromptCount: String? = null
        var promptCopy: String? = null
        reader.m()
        while (reader.hasNext()) {
            when (reader.F(options)) {
                -1 -> {
                    reader.K()
                    reader.skipValue()
                }
                0 -> {
                    maxPromptCount = stringAdapter.fromJson(reader)
                    maxPromptCount = maxPromptCount ?: throw
                            Util.t("maxPromptCount",
                                    "maxPromptCount", reader)
                }
                1 -> {
                    promptCopy = stringAdapter.fromJson(reader)
                    promptCopy = promptCopy ?: throw
                            Util.t("promptCopy", "promptCopy",
                                    reader)
                }
            }
        }
        reader.r()
        return SingleSignOn(
            maxPromptCount ?: throw
                    Util.l("maxPromptCount", "maxPromptCount",
                            reader),
            promptCopy ?: throw Util.l("promptCopy",
                    "promptCopy", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SingleSignOn?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.q()
        writer.B("maxPromptCount")
        stringAdapter.toJson(writer, value_.maxPromptCount)
        writer.B("promptCopy")
        stringAdapter.toJson(writer, value_.promptCopy)
        writer.w()
    }

    /**
     * 21 characters for "GeneratedJsonAdapter(", 12 for "SingleSignOn" and 1 for ")" make 34.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SingleSignOn").append(')')
    }
}
