/*
 * Converts CdnDecision values to and from JSON objects with Moshi. fromJson reads the keys one by
 * one into nullable locals, matching each against the options list. It then requires three of them
 * before building the result. toJson writes all four keys in a fixed order. A non-null and a
 * nullable String adapter are fetched once and reused; the nullable one is used only for apiKey.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [CdnDecision].
 */
class CdnDecisionJsonAdapter(
        moshi: Moshi
) : JsonAdapter<CdnDecision>() {
    /**
     * Positions 0 to 3 here must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "switchKey", "assetTypesKey", "apiKey")

    /**
     * Serves url, switchKey and assetTypesKey, and each null it returns is rejected in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "url")

    /**
     * Unlike stringAdapter, a null it returns is stored as it is rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "apiKey")

    /**
     * The first three fields are required non-null strings; apiKey may be null or absent. Unknown keys are skipped, and a repeated key
     * keeps its last value.
     */
    override fun fromJson(reader: JsonReader): CdnDecision {
        var url: String? = null
        var switchKey: String? = null
        var assetTypesKey: String? = null
        var apiKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                }
                1 -> {
                    switchKey = stringAdapter.fromJson(reader)
                    if (switchKey == null) {
                        throw Util.unexpectedNull("switchKey", "switchKey", reader)
                    }
                }
                2 -> {
                    assetTypesKey = stringAdapter.fromJson(reader)
                    if (assetTypesKey == null) {
                        throw Util.unexpectedNull("assetTypesKey", "assetTypesKey", reader)
                    }
                }
                // There is no null check here, so {"apiKey":null} and a missing apiKey both leave
                // apiKey null.
                3 -> apiKey = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        // If url and assetTypesKey are present but switchKey is absent, this check passes and the
        // next one throws, naming switchKey.
        if (url == null) {
            throw Util.missingProperty("url", "url", reader)
        }

        if (switchKey == null) {
            throw Util.missingProperty("switchKey", "switchKey", reader)
        }

        if (assetTypesKey == null) {
            throw Util.missingProperty("assetTypesKey", "assetTypesKey", reader)
        }

        return CdnDecision(
                url = url,
                switchKey = switchKey,
                assetTypesKey = assetTypesKey,
                apiKey = apiKey
        )
    }

    /**
     * A null value throws; wrap the adapter with nullSafe() to write a JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value: CdnDecision?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("switchKey")
        stringAdapter.toJson(writer, value.switchKey)
        writer.name("assetTypesKey")
        stringAdapter.toJson(writer, value.assetTypesKey)
        // apiKey is named here even when its value is null; whether a null entry actually appears
        // in the output depends on the writer's serializeNulls setting.
        writer.name("apiKey")
        nullableStringAdapter.toJson(writer, value.apiKey)
        writer.endObject()
    }

    /**
     * Capacity 33 is the exact length of the result: a 21-character prefix, 11 characters for
     * CdnDecision and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("CdnDecision").append(')')
    }
}
