/*
 * Converts FastplayInitiatedEventData to and from a flat JSON object with nine snake_case keys,
 * using Moshi. Reading matches each key against a fixed option table and holds each value in a
 * local nullable variable. The data object is built only after the JSON object has closed, so
 * every key must be present and non-null. Writing emits all nine keys in the option table's order
 * and hands each value to one shared adapter for numbers or one for strings.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FastplayInitiatedEventDataJsonAdapter(moshi: Moshi) : JsonAdapter<FastplayInitiatedEventData>() {
  /**
   * The position of each key in this list is the index selectName returns, so it must stay in step
   * with the branches in fromJson; reordering one without the other would put values into the
   * wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("downloaded_fastplay_bytes",
      "downloaded_fastplay_seg", "drm_status", "expected_fastplay_bytes", "filled_fastplay_bytes",
      "filled_fastplay_seg", "play_manifest_hash", "play_manifest_url", "total_fastplay_seg")

  /**
   * Shared by all six numeric fields, even though it is looked up under the first field's name.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "downloadedFastplayBytes")

  /**
   * Shared by the three text fields: drm_status, play_manifest_hash and play_manifest_url.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "drmStatus")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("FastplayInitiatedEventData").append(')')
    }

  /**
   * Keys may arrive in any order, and a repeated key keeps the last value read, because each
   * branch simply overwrites its local variable.
   */
  override fun fromJson(reader: JsonReader): FastplayInitiatedEventData {
    var downloadedFastplayBytes: Long? = null
    var downloadedFastplaySeg: Long? = null
    var drmStatus: String? = null
    var expectedFastplayBytes: Long? = null
    var filledFastplayBytes: Long? = null
    var filledFastplaySeg: Long? = null
    var playManifestHash: String? = null
    var playManifestUrl: String? = null
    var totalFastplaySeg: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null for any known key is rejected at once with an error naming both the property
      // and the JSON key, instead of being treated as if the key were absent.
      when (reader.selectName(options)) {
        0 -> downloadedFastplayBytes = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("downloadedFastplayBytes", "downloaded_fastplay_bytes",
                reader)

        1 -> downloadedFastplaySeg = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("downloadedFastplaySeg", "downloaded_fastplay_seg",
                reader)

        2 -> drmStatus = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("drmStatus", "drm_status", reader)

        3 -> expectedFastplayBytes = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("expectedFastplayBytes", "expected_fastplay_bytes",
                reader)

        4 -> filledFastplayBytes = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("filledFastplayBytes", "filled_fastplay_bytes", reader)

        5 -> filledFastplaySeg = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("filledFastplaySeg", "filled_fastplay_seg", reader)

        6 -> playManifestHash = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("playManifestHash", "play_manifest_hash", reader)

        7 -> playManifestUrl = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("playManifestUrl", "play_manifest_url", reader)

        8 -> totalFastplaySeg = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("totalFastplaySeg", "total_fastplay_seg", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, so an unknown key holding a nested array or
          // object, such as "extra": [1, 2], is dropped completely and reading resumes at the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in argument order, so for input holding only drm_status the error
    // reports downloadedFastplayBytes, the first absent property, rather than listing every
    // missing one.
    return FastplayInitiatedEventData(
        downloadedFastplayBytes = downloadedFastplayBytes ?: throw
            Util.missingProperty("downloadedFastplayBytes", "downloaded_fastplay_bytes", reader),
        downloadedFastplaySeg = downloadedFastplaySeg ?: throw
            Util.missingProperty("downloadedFastplaySeg", "downloaded_fastplay_seg", reader),
        drmStatus = drmStatus ?: throw Util.missingProperty("drmStatus", "drm_status", reader),
        expectedFastplayBytes = expectedFastplayBytes ?: throw
            Util.missingProperty("expectedFastplayBytes", "expected_fastplay_bytes", reader),
        filledFastplayBytes = filledFastplayBytes ?: throw
            Util.missingProperty("filledFastplayBytes", "filled_fastplay_bytes", reader),
        filledFastplaySeg = filledFastplaySeg ?: throw
            Util.missingProperty("filledFastplaySeg", "filled_fastplay_seg", reader),
        playManifestHash = playManifestHash ?: throw Util.missingProperty("playManifestHash",
            "play_manifest_hash", reader), playManifestUrl = playManifestUrl ?: throw
            Util.missingProperty("playManifestUrl", "play_manifest_url", reader), totalFastplaySeg
            = totalFastplaySeg ?: throw Util.missingProperty("totalFastplaySeg",
            "total_fastplay_seg", reader))
  }

  /**
   * Always writes every key, so JSON produced here can be read back by fromJson without a
   * missing-property error.
   */
  override fun toJson(writer: JsonWriter, value_: FastplayInitiatedEventData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("downloaded_fastplay_bytes")
    longAdapter.toJson(writer, value_.downloadedFastplayBytes)
    writer.name("downloaded_fastplay_seg")
    longAdapter.toJson(writer, value_.downloadedFastplaySeg)
    writer.name("drm_status")
    stringAdapter.toJson(writer, value_.drmStatus)
    writer.name("expected_fastplay_bytes")
    longAdapter.toJson(writer, value_.expectedFastplayBytes)
    writer.name("filled_fastplay_bytes")
    longAdapter.toJson(writer, value_.filledFastplayBytes)
    writer.name("filled_fastplay_seg")
    longAdapter.toJson(writer, value_.filledFastplaySeg)
    writer.name("play_manifest_hash")
    stringAdapter.toJson(writer, value_.playManifestHash)
    writer.name("play_manifest_url")
    stringAdapter.toJson(writer, value_.playManifestUrl)
    writer.name("total_fastplay_seg")
    longAdapter.toJson(writer, value_.totalFastplaySeg)
    writer.endObject()
  }
}
