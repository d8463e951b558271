/*
 * Moshi adapter mapping AdobePass to and from a JSON object with four required keys: three strings
 * and the boolean concurrencyMonitoringEnabled. Reading decodes each matched name with the shared
 * String adapter or the Boolean adapter and throws on explicit nulls. After the object closes, any
 * key never seen raises a missing-property error. Writing emits the four keys in a fixed order.
 */
package graphql.core.model

import kotlin.collections.emptySet
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdobePassJsonAdapter(moshi: Moshi) : JsonAdapter<AdobePass>() {
  /**
   * This order fixes the when indices in fromJson: 0 softwareStatement, 1 cmUrl, 2 applicationId,
   * 3 concurrencyMonitoringEnabled.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("softwareStatement", "cmUrl", "applicationId",
      "concurrencyMonitoringEnabled")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "softwareStatement")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "concurrencyMonitoringEnabled")

  override fun fromJson(reader: JsonReader): AdobePass {
    reader.beginObject()
    var softwareStatement: String? = null
    var cmUrl: String? = null
    var applicationId: String? = null
    // Boxed Boolean? so that null can mean the key was never seen, which the final presence check
    // relies on.
    var concurrencyMonitoringEnabled: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> softwareStatement = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("softwareStatement", "softwareStatement", reader)
        1 -> cmUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cmUrl", "cmUrl", reader)
        2 -> applicationId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("applicationId", "applicationId", reader)
        3 -> concurrencyMonitoringEnabled = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("concurrencyMonitoringEnabled", "concurrencyMonitoringEnabled", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Nothing is validated beyond presence and non-null, so an empty softwareStatement or cmUrl
    // string is accepted. For example,
    // {"cmUrl":"u","applicationId":"a","concurrencyMonitoringEnabled":false} fails on
    // softwareStatement first, because the checks run in constructor argument order.
    return AdobePass(
        softwareStatement = softwareStatement ?: throw
            Util.missingProperty("softwareStatement", "softwareStatement", reader),
        cmUrl = cmUrl ?: throw Util.missingProperty("cmUrl", "cmUrl", reader),
        applicationId = applicationId ?: throw Util.missingProperty("applicationId", "applicationId", reader),
        concurrencyMonitoringEnabled = concurrencyMonitoringEnabled ?: throw
            Util.missingProperty("concurrencyMonitoringEnabled", "concurrencyMonitoringEnabled", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: AdobePass?) {
    // A null AdobePass throws rather than being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("softwareStatement")
    stringAdapter.toJson(writer, value.softwareStatement)
    writer.name("cmUrl")
    stringAdapter.toJson(writer, value.cmUrl)
    writer.name("applicationId")
    stringAdapter.toJson(writer, value.applicationId)
    writer.name("concurrencyMonitoringEnabled")
    booleanAdapter.toJson(writer, value.concurrencyMonitoringEnabled)
    writer.endObject()
  }

  /**
   * The capacity of 31 matches the produced text: 21 characters for the prefix, 9 for AdobePass
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("AdobePass").append(')') }
}
