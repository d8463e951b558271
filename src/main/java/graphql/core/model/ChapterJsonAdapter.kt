/*
 * Reads and writes a Chapter as a JSON object of six optional fields, using one nullable adapter
 * per value type: Long for both times, String for title and thumbnail URL, Int for position and
 * Boolean for played. fromJson gathers whatever keys appear, in any order, into locals that start
 * as null and passes all of them to the constructor. A missing key and a JSON null therefore both
 * end up as null, and no field is required. toJson writes all six names in the order of the
 * options table.
 */
package graphql.core.model

import kotlin.collections.emptySet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChapterJsonAdapter(moshi: Moshi) : JsonAdapter<Chapter>() {
    /**
     * The index in this list is what selectName returns, and branches 0 to 5 in fromJson depend on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("startTime", "endTime", "title", "thumbnailUrl", "position",
        "played")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "startTime")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "position")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
        "played")

    override fun toString(): String {
        val sb = StringBuilder(29)
        sb.append("GeneratedJsonAdapter(").append("Chapter").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): Chapter {
        var startTime: Long? = null
        var endTime: Long? = null
        var title: String? = null
        var thumbnailUrl: String? = null
        var position: Int? = null
        var played: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> startTime = nullableLongAdapter.fromJson(reader)
                1 -> endTime = nullableLongAdapter.fromJson(reader)
                2 -> title = nullableStringAdapter.fromJson(reader)
                3 -> thumbnailUrl = nullableStringAdapter.fromJson(reader)
                4 -> position = nullableIntAdapter.fromJson(reader)
                5 -> played = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Chapter(startTime, endTime, title, thumbnailUrl, position, played)
    }

    override fun toJson(writer: JsonWriter, value_: Chapter?) {
        // Only the Chapter itself must be non-null; the fields inside it may be null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("startTime")
        nullableLongAdapter.toJson(writer, value_.startTime)
        writer.name("endTime")
        nullableLongAdapter.toJson(writer, value_.endTime)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("thumbnailUrl")
        nullableStringAdapter.toJson(writer, value_.thumbnailUrl)
        writer.name("position")
        nullableIntAdapter.toJson(writer, value_.position)
        writer.name("played")
        nullableBooleanAdapter.toJson(writer, value_.played)
        writer.endObject()
    }
}
