package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Reads and writes UserInfo as a flat JSON object with six string keys. Each key has its own
 * String adapter from the Moshi instance. fromJson collects values into local variables and builds
 * UserInfo only once the object closes, and toJson writes all six keys in declaration order.
 */
class UserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfo>() {
    /**
     * The index order is the contract with fromJson: uid is 0 and signature is 1, up to email at
     * 5. Reordering these names without renumbering the branches would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uid", "signature", "signatureTimestamp", "deviceType", "userName", "email")

    /**
     * With no qualifiers, each call yields a plain String adapter, and the last argument names the
     * field for error messages.
     */
    private val uidAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "uid")
    private val signatureAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "signature")
    private val signatureTimestampAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "signatureTimestamp")
    private val deviceTypeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "deviceType")
    private val userNameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "userName")
    private val emailAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "email")

    override fun fromJson(reader: JsonReader): UserInfo {
        reader.beginObject()
        // Each local starts null, so a key absent from the input leaves its UserInfo property
        // null.
        var uid: String? = null
        var signature: String? = null
        var signatureTimestamp: String? = null
        var deviceType: String? = null
        var userName: String? = null
        var email: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If a key repeats, the later value overwrites the earlier one.
                0 -> uid = uidAdapter.fromJson(reader)
                1 -> signature = signatureAdapter.fromJson(reader)
                2 -> signatureTimestamp = signatureTimestampAdapter.fromJson(reader)
                3 -> deviceType = deviceTypeAdapter.fromJson(reader)
                4 -> userName = userNameAdapter.fromJson(reader)
                5 -> email = emailAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return UserInfo(uid = uid, signature = signature, signatureTimestamp = signatureTimestamp, deviceType = deviceType, userName = userName, email = email)
    }

    override fun toJson(writer: JsonWriter, value_: UserInfo?) {
        // A null UserInfo throws instead of being written as JSON null; wrapping the adapter with
        // nullSafe() allows null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null properties are still passed to their adapters, and the writer's serializeNulls
        // setting decides whether they appear as null or are dropped.
        writer.name("uid")
        uidAdapter.toJson(writer, value_.uid)
        writer.name("signature")
        signatureAdapter.toJson(writer, value_.signature)
        writer.name("signatureTimestamp")
        signatureTimestampAdapter.toJson(writer, value_.signatureTimestamp)
        writer.name("deviceType")
        deviceTypeAdapter.toJson(writer, value_.deviceType)
        writer.name("userName")
        userNameAdapter.toJson(writer, value_.userName)
        writer.name("email")
        emailAdapter.toJson(writer, value_.email)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserInfo)"
}
