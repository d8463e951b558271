package graphql.core.model

import kotlin.collections.emptySet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Maps the single optional tuneInInfo field. If the name is absent or null, it stays null, so an
 * empty object still yields MovieExtras(null).
 */
class MovieExtrasJsonAdapter(moshi: Moshi) : JsonAdapter<MovieExtras>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tuneInInfo")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "tuneInInfo")

    override fun fromJson(reader: JsonReader): MovieExtras {
        reader.beginObject()
        var tuneInInfo: String? = null
        while (reader.hasNext()) {
            val nameIndex = reader.selectName(options)
            // Only 0 is possible besides -1. Any name other than tuneInInfo has its value skipped
            // rather than failing.
            when (nameIndex) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> tuneInInfo = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return MovieExtras(tuneInInfo)
    }

    override fun toJson(writer: JsonWriter, value_: MovieExtras?) {
        // A null MovieExtras is rejected here rather than written out.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tuneInInfo")
        nullableStringAdapter.toJson(writer, value_.tuneInInfo)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "MovieExtras" + ")"
    }
}
