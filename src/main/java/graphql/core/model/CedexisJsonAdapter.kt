/*
 * Converts a Cedexis to and from a JSON object whose four keys must all be present and non-null.
 * fromJson skips unknown keys, reads the keys in any order into locals, and builds the Cedexis
 * only after the object closes. One shared String adapter reads and writes the three text fields.
 * A BackupCDN adapter from the same Moshi instance handles the nested object. toJson writes the
 * four keys back in the fixed order of the options table.
 */
package graphql.core.model

import kotlin.collections.emptySet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CedexisJsonAdapter(moshi: Moshi) : JsonAdapter<Cedexis>() {
    /**
     * selectName returns a key's position in this list, so this order must stay in step with
     * branches 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "assetTypesKey", "switchKey", "backupCDN")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    private val backupCDNAdapter: JsonAdapter<BackupCDN> = moshi.adapter(BackupCDN::class.java, emptySet(), "backupCDN")

    override fun toString(): String {
        // Capacity 29 is the exact length of the result: 21 characters of prefix, 7 for the type
        // name and 1 for the parenthesis.
        val sb = StringBuilder(29)
        sb.append("GeneratedJsonAdapter(").append("Cedexis").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): Cedexis {
        var url: String? = null
        var assetTypesKey: String? = null
        var switchKey: String? = null
        var backupCDN: BackupCDN? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "url", "url", reader)
                }
                1 -> {
                    assetTypesKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "assetTypesKey", "assetTypesKey",
                        reader)
                }
                2 -> {
                    switchKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "switchKey", "switchKey", reader)
                }
                3 -> {
                    backupCDN = backupCDNAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "backupCDN", "backupCDN", reader)
                }
            }
        }
        reader.endObject()
        // An explicit JSON null has already thrown during the read. A key that never appeared
        // leaves its local null and throws here, and a key given twice keeps its last value.
        return Cedexis(url ?: throw Util.missingProperty("url",
            "url", reader), assetTypesKey ?: throw Util.missingProperty("assetTypesKey",
                "assetTypesKey", reader), switchKey ?: throw Util.missingProperty("switchKey", "switchKey",
                reader), backupCDN ?: throw Util.missingProperty("backupCDN", "backupCDN", reader))
    }

    override fun toJson(writer: JsonWriter, value_: Cedexis?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("assetTypesKey")
        stringAdapter.toJson(writer, value_.assetTypesKey)
        writer.name("switchKey")
        stringAdapter.toJson(writer, value_.switchKey)
        writer.name("backupCDN")
        backupCDNAdapter.toJson(writer, value_.backupCDN)
        writer.endObject()
    }
}
