/*
 * Converts a download-start JSON object to and from a DownloadStartResponse using Moshi. fromJson
 * walks the object's keys and matches each one against the options table. It hands each value to
 * the delegate adapter for that field's type and keeps the result in a nullable local. Only after
 * the whole object has been read does it require all seven fields, so the order of keys in the
 * input does not matter. toJson writes the same seven keys back in a fixed order.
 */
package com.briridor.virtuososdk.backplane.data

import com.briridor.common.comms.internal.ResponseHeader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DownloadStartResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadStartResponse>() {
    /**
     * Each key's position in this list is the index that selectName returns, so the when branches
     * in fromJson must keep this exact order; adding a key means adding a branch with the next
     * index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("response_header", "download_allowed",
        "account_max", "asset_max", "copies_max", "asset", "account")

    private val responseHeaderAdapter: JsonAdapter<ResponseHeader> = moshi.adapter(ResponseHeader::class.java,
        emptySet(), "header")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "downloadAllowed")
    /**
     * This single Long adapter is shared by account_max, asset_max and copies_max.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "accountMax")
    private val assetDownloadInfoDataAdapter: JsonAdapter<AssetDownloadInfoData> = moshi.adapter(AssetDownloadInfoData::class.java, emptySet(), "asset")
    private val downloadInfoDataAdapter: JsonAdapter<DownloadInfoData> = moshi.adapter(DownloadInfoData::class.java, emptySet(), "account")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("DownloadStartResponse").append(')')
    }

    /**
     * An explicit JSON null for any known key throws at once, while a key that is absent is caught
     * only after endObject. A key that repeats overwrites its earlier value: for example, two
     * "asset_max" entries of 5 and then 9 yield 9.
     */
    override fun fromJson(reader: JsonReader): DownloadStartResponse {
        reader.beginObject()
        var header: ResponseHeader? = null
        var downloadAllowed: Boolean? = null
        var accountMax: Long? = null
        var assetMax: Long? = null
        var copiesMax: Long? = null
        var asset: AssetDownloadInfoData? = null
        var account: DownloadInfoData? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    header = responseHeaderAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "header", "response_header", reader)
                }
                1 -> downloadAllowed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "downloadAllowed", "download_allowed", reader)
                2 -> accountMax = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "accountMax", "account_max", reader)
                3 -> assetMax = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "assetMax", "asset_max", reader)
                4 -> copiesMax = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "copiesMax", "copies_max", reader)
                5 -> asset = assetDownloadInfoDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "asset", "asset", reader)
                6 -> account = downloadInfoDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "account", "account", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue has to follow skipName so the reader moves past the whole value,
                    // including any nested object or array, before the next hasNext check.
                    reader.skipValue()
                }
            }
        }
        // endObject must run before the missing-property checks so the reader is past the closing
        // brace; any of the seven keys that never appeared then throws, naming both the Kotlin
        // property and its JSON key.
        reader.endObject()
        return DownloadStartResponse(
            header = header ?: throw Util.missingProperty("header", "response_header", reader),
            downloadAllowed = downloadAllowed ?: throw Util.missingProperty("downloadAllowed",
                "download_allowed", reader),
            accountMax = accountMax ?: throw Util.missingProperty("accountMax", "account_max", reader),
            assetMax = assetMax ?: throw Util.missingProperty("assetMax", "asset_max", reader),
            copiesMax = copiesMax ?: throw Util.missingProperty("copiesMax", "copies_max", reader),
            asset = asset ?: throw Util.missingProperty("asset", "asset", reader),
            account = account ?: throw Util.missingProperty("account", "account", reader)
        )
    }

    /**
     * A null value is refused rather than written as JSON null; callers that need null output wrap
     * this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: DownloadStartResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("response_header")
        responseHeaderAdapter.toJson(writer, value_.header)
        writer.name("download_allowed")
        booleanAdapter.toJson(writer, value_.downloadAllowed)
        writer.name("account_max")
        longAdapter.toJson(writer, value_.accountMax)
        writer.name("asset_max")
        longAdapter.toJson(writer, value_.assetMax)
        writer.name("copies_max")
        longAdapter.toJson(writer, value_.copiesMax)
        writer.name("asset")
        assetDownloadInfoDataAdapter.toJson(writer, value_.asset)
        writer.name("account")
        downloadInfoDataAdapter.toJson(writer, value_.account)
        writer.endObject()
    }
}
