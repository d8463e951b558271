/*
 * Converts SSAMetadata to and from a flat JSON object of five strings and one boolean. Each key
 * has its own adapter from Moshi, and the index returned by selectName picks which local to fill.
 * Reading therefore tolerates any key order, missing keys and extra keys. Writing emits the six
 * names in declaration order.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SSAMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<SSAMetadata>() {
    /**
     * The order of names here fixes the indices 0 to 5 used in fromJson. Inserting or reordering a
     * name without updating the when branches sends values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uid", "signature", "signatureTimestamp", "deviceType", "userHash", "fromSsa")

    private val uidAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uid")
    private val signatureAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "signature")
    private val signatureTimestampAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "signatureTimestamp")
    private val deviceTypeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "deviceType")
    private val userHashAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "userHash")
    /**
     * Boxed Boolean adapter, so fromSsa can stay null when the key is absent or explicitly null.
     */
    private val fromSsaAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "fromSsa")

    override fun fromJson(reader: JsonReader): SSAMetadata {
        reader.beginObject()
        var uid: String? = null
        var signature: String? = null
        var signatureTimestamp: String? = null
        var deviceType: String? = null
        var userHash: String? = null
        var fromSsa: Boolean? = null
        while (reader.hasNext()) {
            // For example, {"deviceType":"tv","uid":"42","extra":[]} gives index 3, then 0, then
            // skips "extra". It returns uid="42" and deviceType="tv", with the other properties
            // null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> uid = uidAdapter.fromJson(reader)
                1 -> signature = signatureAdapter.fromJson(reader)
                2 -> signatureTimestamp = signatureTimestampAdapter.fromJson(reader)
                3 -> deviceType = deviceTypeAdapter.fromJson(reader)
                4 -> userHash = userHashAdapter.fromJson(reader)
                5 -> fromSsa = fromSsaAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Named arguments keep each local bound to its property regardless of the order of the
        // constructor parameters.
        return SSAMetadata(uid = uid, signature = signature, signatureTimestamp = signatureTimestamp, deviceType = deviceType, userHash = userHash, fromSsa = fromSsa)
    }

    override fun toJson(writer: JsonWriter, value_: SSAMetadata?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Key order in the output follows these calls, not the order in which the object was read.
        writer.beginObject()
        writer.name("uid")
        uidAdapter.toJson(writer, value_.uid)
        writer.name("signature")
        signatureAdapter.toJson(writer, value_.signature)
        writer.name("signatureTimestamp")
        signatureTimestampAdapter.toJson(writer, value_.signatureTimestamp)
        writer.name("deviceType")
        deviceTypeAdapter.toJson(writer, value_.deviceType)
        writer.name("userHash")
        userHashAdapter.toJson(writer, value_.userHash)
        writer.name("fromSsa")
        fromSsaAdapter.toJson(writer, value_.fromSsa)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SSAMetadata)"
}
