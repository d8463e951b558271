/*
 * Converts Freewheel to and from a JSON object whose five string keys have the same names as the
 * properties, so no renaming takes place. Every key is required and non-null: fromJson rejects a
 * JSON null as soon as it is read and rejects a missing key only after the whole object has been
 * consumed. One String adapter from Moshi handles all five fields in both directions, and toJson
 * writes them in the order of the options list.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class FreewheelJsonAdapter(moshi: Moshi) : JsonAdapter<Freewheel>() {
    /**
     * selectName returns each key's position here, 0 for fwAdProviderSSIDPhone up to 4 for
     * fwAdProviderServerURL, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "fwAdProviderSSIDPhone",
            "fwAdProviderSSIDTab",
            "fwAdProviderProfile",
            "fwAdProviderNetworkID",
            "fwAdProviderServerURL"
    )
    /**
     * One non-null String adapter is shared by all five fields because they have the same type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fwAdProviderSSIDPhone")

    override fun fromJson(reader: JsonReader): Freewheel {
        reader.beginObject()
        var fwAdProviderSSIDPhone: String? = null
        var fwAdProviderSSIDTab: String? = null
        var fwAdProviderProfile: String? = null
        var fwAdProviderNetworkID: String? = null
        var fwAdProviderServerURL: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The elvis throw turns an explicit JSON null into unexpectedNull naming this
                    // key, so a null never reaches the final null checks.
                    fwAdProviderSSIDPhone = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "fwAdProviderSSIDPhone", "fwAdProviderSSIDPhone", reader
                    )
                }
                1 -> {
                    fwAdProviderSSIDTab = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "fwAdProviderSSIDTab", "fwAdProviderSSIDTab", reader
                    )
                }
                2 -> {
                    fwAdProviderProfile = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "fwAdProviderProfile", "fwAdProviderProfile", reader
                    )
                }
                3 -> {
                    fwAdProviderNetworkID = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "fwAdProviderNetworkID", "fwAdProviderNetworkID", reader
                    )
                }
                4 -> {
                    fwAdProviderServerURL = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "fwAdProviderServerURL", "fwAdProviderServerURL", reader
                    )
                }
                -1 -> {
                    // Unknown keys are discarded, and a known key that appears twice keeps its
                    // last value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The nested lets check the keys from the outermost inward and report only the first one
        // missing: with just SSIDPhone and SSIDTab present, the profile let yields null and
        // missingProperty names fwAdProviderProfile, even though NetworkID and ServerURL are
        // absent too.
        return fwAdProviderSSIDPhone?.let { phone ->
            fwAdProviderSSIDTab?.let { tab ->
                fwAdProviderProfile?.let { profile ->
                    fwAdProviderNetworkID?.let { networkId ->
                        fwAdProviderServerURL?.let { serverUrl ->
                            Freewheel(phone, tab, profile, networkId, serverUrl)
                        } ?: throw missingProperty("fwAdProviderServerURL", "fwAdProviderServerURL", reader)
                    } ?: throw missingProperty("fwAdProviderNetworkID", "fwAdProviderNetworkID", reader)
                } ?: throw missingProperty("fwAdProviderProfile", "fwAdProviderProfile", reader)
            } ?: throw missingProperty("fwAdProviderSSIDTab", "fwAdProviderSSIDTab", reader)
        } ?: throw missingProperty("fwAdProviderSSIDPhone", "fwAdProviderSSIDPhone", reader)
    }

    override fun toJson(writer: JsonWriter, value: Freewheel?) {
        if (value == null) {
            // This method never writes a bare null for the whole value; nullSafe must wrap the
            // adapter to allow that.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Because all five properties go through the non-null adapter, the written object always
        // contains every key with a string value, which fromJson reads back without error.
        writer.beginObject()
        writer.name("fwAdProviderSSIDPhone")
        stringAdapter.toJson(writer, value.fwAdProviderSSIDPhone)
        writer.name("fwAdProviderSSIDTab")
        stringAdapter.toJson(writer, value.fwAdProviderSSIDTab)
        writer.name("fwAdProviderProfile")
        stringAdapter.toJson(writer, value.fwAdProviderProfile)
        writer.name("fwAdProviderNetworkID")
        stringAdapter.toJson(writer, value.fwAdProviderNetworkID)
        writer.name("fwAdProviderServerURL")
        stringAdapter.toJson(writer, value.fwAdProviderServerURL)
        writer.endObject()
    }

    /**
     * Capacity 31 is the exact output length: 21 characters for "GeneratedJsonAdapter(", 9 for
     * "Freewheel" and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("Freewheel").append(')')
    }
}
