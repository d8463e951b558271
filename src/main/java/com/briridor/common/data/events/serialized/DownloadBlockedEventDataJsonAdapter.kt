/*
 * Converts the download-blocked event's data object to and from a JSON object of eight integer
 * fields with snake_case keys. fromJson reads the keys in any order into nullable locals and skips
 * unknown keys. It then requires all eight keys before building the object. toJson writes the same
 * eight keys in a fixed order through one shared Int adapter.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class DownloadBlockedEventDataJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadBlockedEventData>() {

    /**
     * selectName returns the index of a matched key in this list, so the branch numbers in
     * fromJson must follow this exact order; inserting a key in the middle would shift every later
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account_limits", "authentication", "battery_limits",
        "cellular_limits", "device_limits", "disk_limits", "engine_status", "network_limits")

    /**
     * One Int adapter serves all eight fields in both directions, and it is looked up once when
     * this adapter is built.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "accountLimits")


    override fun toString(): String {
        return StringBuilder(46).append("GeneratedJsonAdapter(").append("DownloadBlockedEventData").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): DownloadBlockedEventData {
        // Each local stays null until its key is read, which is how the checks after the loop
        // detect an absent key.
        var accountLimitsInt: Int? = null
        var authenticationInt: Int? = null
        var batteryLimitsInt: Int? = null
        var cellularLimitsInt: Int? = null
        var deviceLimitsInt: Int? = null
        var diskLimitsInt: Int? = null
        var engineStatusInt: Int? = null
        var networkLimitsInt: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a present key fails right away with unexpectedNull rather than
                // counting as absent; if a key repeats, the later value overwrites the earlier
                // one.
                0 -> accountLimitsInt = intAdapter.fromJson(reader) ?: throw unexpectedNull("accountLimits", "account_limits",
                    reader)
                1 -> authenticationInt = intAdapter.fromJson(reader) ?: throw unexpectedNull("authentication", "authentication",
                    reader)
                2 -> batteryLimitsInt = intAdapter.fromJson(reader) ?: throw unexpectedNull("batteryLimits", "battery_limits",
                    reader)
                3 -> cellularLimitsInt = intAdapter.fromJson(reader) ?: throw unexpectedNull("cellularLimits", "cellular_limits",
                    reader)
                4 -> deviceLimitsInt = intAdapter.fromJson(reader) ?: throw unexpectedNull("deviceLimits", "device_limits",
                    reader)
                5 -> diskLimitsInt = intAdapter.fromJson(reader) ?: throw unexpectedNull("diskLimits", "disk_limits",
                    reader)
                6 -> engineStatusInt = intAdapter.fromJson(reader) ?: throw unexpectedNull("engineStatus", "engine_status",
                    reader)
                7 -> networkLimitsInt = intAdapter.fromJson(reader) ?: throw unexpectedNull("networkLimits", "network_limits",
                    reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue must follow skipName so that the reader moves past the whole
                    // value, including any nested object or array, before the next hasNext.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing keys are reported in this order, so input holding only disk_limits fails naming
        // account_limits first; no field has a fallback value.
        if (accountLimitsInt == null) throw missingProperty("accountLimits", "account_limits", reader)
        if (authenticationInt == null) throw missingProperty("authentication", "authentication", reader)
        if (batteryLimitsInt == null) throw missingProperty("batteryLimits", "battery_limits", reader)
        if (cellularLimitsInt == null) throw missingProperty("cellularLimits", "cellular_limits", reader)
        if (deviceLimitsInt == null) throw missingProperty("deviceLimits", "device_limits", reader)
        if (diskLimitsInt == null) throw missingProperty("diskLimits", "disk_limits", reader)
        if (engineStatusInt == null) throw missingProperty("engineStatus", "engine_status", reader)
        if (networkLimitsInt == null) throw missingProperty("networkLimits", "network_limits", reader)

        // All eight locals are proven non-null by the checks above, so smart casts let them pass
        // as Int.
        return DownloadBlockedEventData(accountLimitsInt, authenticationInt, batteryLimitsInt, cellularLimitsInt, deviceLimitsInt,
            diskLimitsInt, engineStatusInt, networkLimitsInt)
    }

    override fun toJson(writer: JsonWriter, value: DownloadBlockedEventData?) {
        if (value == null) {
            // A null object cannot be written here; callers needing JSON null output must wrap the
            // adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the options order every time, with no null handling, because all
        // eight values are non-null Int.
        writer.beginObject()
        writer.name("account_limits")
        intAdapter.toJson(writer, value.accountLimits)
        writer.name("authentication")
        intAdapter.toJson(writer, value.authentication)
        writer.name("battery_limits")
        intAdapter.toJson(writer, value.batteryLimits)
        writer.name("cellular_limits")
        intAdapter.toJson(writer, value.cellularLimits)
        writer.name("device_limits")
        intAdapter.toJson(writer, value.deviceLimits)
        writer.name("disk_limits")
        intAdapter.toJson(writer, value.diskLimits)
        writer.name("engine_status")
        intAdapter.toJson(writer, value.engineStatus)
        writer.name("network_limits")
        intAdapter.toJson(writer, value.networkLimits)
        writer.endObject()
    }
}
