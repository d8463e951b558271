/*
 * Converts SSA to and from a JSON object of seven optional URL strings, all read and written
 * through one nullable string adapter. A missing or null key only leaves that field null, so an
 * empty object {} yields an SSA with every field null. Keys outside the option table are skipped,
 * and a repeated key keeps its last value.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SSAJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SSA>() {
  /**
   * selectName returns 0 for url through 6 for profileURL, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "registerURL", "signInURL",
      "logOutURL", "updateURL", "silentStatusURL", "profileURL")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  override fun toString(): String {
    // 25 is the length of the result: 21 prefix characters, 3 for SSA and 1 closing parenthesis.
    val result = StringBuilder(25)
    result.append("GeneratedJsonAdapter(").append("SSA").append(')')
    return result.toString()
  }

  override fun fromJson(reader: JsonReader): SSA {
    reader.beginObject()
    var url: String? = null
    var registerURL: String? = null
    var signInURL: String? = null
    var logOutURL: String? = null
    var updateURL: String? = null
    var silentStatusURL: String? = null
    var profileURL: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = nullableStringAdapter.fromJson(reader)
        1 -> registerURL = nullableStringAdapter.fromJson(reader)
        2 -> signInURL = nullableStringAdapter.fromJson(reader)
        3 -> logOutURL = nullableStringAdapter.fromJson(reader)
        4 -> updateURL = nullableStringAdapter.fromJson(reader)
        5 -> silentStatusURL = nullableStringAdapter.fromJson(reader)
        6 -> profileURL = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SSA(
        url = url,
        registerURL = registerURL,
        signInURL = signInURL,
        logOutURL = logOutURL,
        updateURL = updateURL,
        silentStatusURL = silentStatusURL,
        profileURL = profileURL
    )
  }

  override fun toJson(writer: JsonWriter, value_: SSA?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // A null field is passed to the nullable adapter, so whether its key appears in the output
    // depends on the writer's serializeNulls setting.
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("registerURL")
    nullableStringAdapter.toJson(writer, value_.registerURL)
    writer.name("signInURL")
    nullableStringAdapter.toJson(writer, value_.signInURL)
    writer.name("logOutURL")
    nullableStringAdapter.toJson(writer, value_.logOutURL)
    writer.name("updateURL")
    nullableStringAdapter.toJson(writer, value_.updateURL)
    writer.name("silentStatusURL")
    nullableStringAdapter.toJson(writer, value_.silentStatusURL)
    writer.name("profileURL")
    nullableStringAdapter.toJson(writer, value_.profileURL)
    writer.endObject()
  }
}
