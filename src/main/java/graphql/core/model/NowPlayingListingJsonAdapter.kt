/*
 * Reads and writes a NowPlayingListing whose id, startTime, endTime and program keys are all
 * required. A String adapter serves the three string keys and a Program adapter serves the nested
 * program object, both built once from Moshi. fromJson holds each value in a nullable local until
 * endObject, then fails on the first of the four that never arrived; toJson writes all four in
 * fixed order.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NowPlayingListingJsonAdapter(moshi: Moshi) : JsonAdapter<NowPlayingListing>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "startTime", "endTime", "program")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val programAdapter: JsonAdapter<Program> = moshi.adapter(Program::class.java, emptySet(), "program")

    override fun fromJson(reader: JsonReader): NowPlayingListing {
        var id: String? = null
        var startTime: String? = null
        var endTime: String? = null
        var program: Program? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here at once, before any later key is read, rather than
                // waiting for endObject.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )

                // startTime and endTime stay the raw strings from JSON; nothing here parses them
                // or checks that one precedes the other.
                1 -> startTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "startTime", "startTime", reader
                )

                2 -> endTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "endTime", "endTime", reader
                )

                // Any failure inside the Program adapter propagates out of this call and aborts
                // the whole listing.
                3 -> program = programAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "program", "program", reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"id": "a", "program": {...}} the checks pass id, then throw for startTime, so
        // endTime's absence goes unreported.
        return NowPlayingListing(
            id = id
                ?: throw Util.missingProperty("id", "id", reader),
            startTime = startTime
                ?: throw Util.missingProperty("startTime", "startTime", reader),
            endTime = endTime
                ?: throw Util.missingProperty("endTime", "endTime", reader),
            program = program
                ?: throw Util.missingProperty("program", "program", reader)
        )
    }

    override fun toJson(writer: JsonWriter, nowPlayingListing: NowPlayingListing?) {
        if (nowPlayingListing == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, nowPlayingListing.id)
        writer.name("startTime")
        stringAdapter.toJson(writer, nowPlayingListing.startTime)
        writer.name("endTime")
        stringAdapter.toJson(writer, nowPlayingListing.endTime)
        writer.name("program")
        programAdapter.toJson(writer, nowPlayingListing.program)
        writer.endObject()
    }

    /**
     * 39 = 21 + 17 for "NowPlayingListing" + 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("NowPlayingListing").append(')')
    }
}
