/*
 * Reads and writes a DownloadsPerDevice JSON object with the keys device and total_downloads,
 * passing each value to a Moshi String or Int adapter.
 */
package com.briridor.virtuososdk.backplane.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DownloadsPerDeviceJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadsPerDevice>() {
    /**
     * Index 0 is device and index 1 is total_downloads, matching the when branches in fromJson, so
     * reordering this list changes which field each value lands in.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("device", "total_downloads")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "device")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "totalDownloads")

    override fun toString(): String = "GeneratedJsonAdapter(DownloadsPerDevice)"

    /**
     * Unknown keys are skipped. A null value for a known key throws at once, and a missing key
     * throws after endObject: for example, {"device":"a"} fails on total_downloads even though the
     * object itself parsed.
     */
    override fun fromJson(reader: JsonReader): DownloadsPerDevice {
        reader.beginObject()
        var device: String? = null
        var totalDownloads: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> device = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device", "device", reader)
                1 -> totalDownloads = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("totalDownloads", "total_downloads", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DownloadsPerDevice(
            device = device ?: throw Util.missingProperty("device", "device", reader),
            totalDownloads = totalDownloads ?: throw Util.missingProperty("totalDownloads", "total_downloads", reader)
        )
    }

    /**
     * Always writes both keys, device first and then total_downloads. A null DownloadsPerDevice
     * throws NullPointerException, so nullable use needs nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: DownloadsPerDevice?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("device")
        stringAdapter.toJson(writer, value_.device)
        writer.name("total_downloads")
        intAdapter.toJson(writer, value_.totalDownloads)
        writer.endObject()
    }
}
