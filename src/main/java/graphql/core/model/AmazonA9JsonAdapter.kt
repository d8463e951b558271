/*
 * Maps AmazonA9 to and from a JSON object with three required keys, "appID", "adIDs" and "url".
 * One String adapter serves both string keys, and "adIDs" goes to the Moshi adapter for AdIDs.
 * Reading fails as soon as any of these keys holds JSON null, and fails after the object closes if
 * one is absent. Writing emits all three in a fixed order whatever order the input had.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AmazonA9JsonAdapter(moshi: Moshi) : JsonAdapter<AmazonA9>() {
  /**
   * The option indices follow this order, 0 for appID, 1 for adIDs and 2 for url, matching the
   * when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("appID", "adIDs", "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "appID")

  private val adIDsAdapter: JsonAdapter<AdIDs> = moshi.adapter(AdIDs::class.java, emptySet(),
      "adIDs")

  public override fun fromJson(reader: JsonReader): AmazonA9 {
    var appID: String? = null
    var adIDs: AdIDs? = null
    var url: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present but null fails immediately, before the missing-key checks run, so
        // {"url":null} reports url even though appID and adIDs are absent.
        0 -> appID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appID", "appID",
            reader)
        1 -> adIDs = adIDsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("adIDs", "adIDs", reader)
        2 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in the order appID, adIDs, url, so only the first absent key is
    // reported. For repeated keys, the last value read is used.
    return AmazonA9(
        appID = appID ?: throw Util.missingProperty("appID", "appID", reader),
        adIDs = adIDs ?: throw Util.missingProperty("adIDs", "adIDs", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: AmazonA9?) {
    // Null input throws instead of writing JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appID")
    stringAdapter.toJson(writer, value.appID)
    writer.name("adIDs")
    adIDsAdapter.toJson(writer, value.adIDs)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  /**
   * The capacity of 30 is 21 for "GeneratedJsonAdapter(", plus 8 for "AmazonA9", plus 1 for ")".
   */
  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("AmazonA9").append(')')
    }
}
