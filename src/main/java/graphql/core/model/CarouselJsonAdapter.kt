/*
 * Converts Carousel values to and from JSON objects with Moshi. fromJson walks the object's keys
 * once and matches each against a fixed list of names. It stores each match in a nullable local
 * and skips every other key. After the object closes, it checks that all eight fields were seen
 * and then builds the Carousel. toJson writes the same eight keys in a fixed order, using three
 * delegate adapters that are fetched once in the constructor and shared by every field of their
 * type.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [Carousel].
 */
class CarouselJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Carousel>() {
    /**
     * The position in this list is the number selectName returns, so the order here must match the
     * when branches in fromJson: 0 is id and 7 is locationId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "timerSeconds", "wrap",
            "maxTiles", "maxDynamicTiles", "linkEpisodeBGToSeries", "rulesModel", "locationId")

    /**
     * Serves all four String fields, though it is looked up under the name id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    /**
     * Shared by timerSeconds, maxTiles and maxDynamicTiles.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "timerSeconds")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "wrap")

    /**
     * A key that appears twice keeps its last value, because each match overwrites its local. A
     * JSON null for a field throws at once through unexpectedNull. A field that never appears
     * throws only after the object ends, through missingProperty.
     */
    override fun fromJson(reader: JsonReader): Carousel {
        // Locals start as null so that null means not yet seen; the checks after endObject rely on
        // this.
        var id: String? = null
        var timerSeconds: Int? = null
        var wrap: Boolean? = null
        var maxTiles: Int? = null
        var maxDynamicTiles: Int? = null
        var linkEpisodeBGToSeries: String? = null
        var rulesModel: String? = null
        var locationId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"id":"a","extra":1}, "id" yields 0 and goes to the id branch, while "extra"
            // yields -1 and is skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed; otherwise the loop would be
                    // left at a value instead of the next name.
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    timerSeconds = intAdapter.fromJson(reader)
                    if (timerSeconds == null) {
                        throw Util.unexpectedNull("timerSeconds", "timerSeconds", reader)
                    }
                }
                2 -> {
                    wrap = booleanAdapter.fromJson(reader)
                    if (wrap == null) {
                        throw Util.unexpectedNull("wrap", "wrap", reader)
                    }
                }
                3 -> {
                    maxTiles = intAdapter.fromJson(reader)
                    if (maxTiles == null) {
                        throw Util.unexpectedNull("maxTiles", "maxTiles", reader)
                    }
                }
                4 -> {
                    maxDynamicTiles = intAdapter.fromJson(reader)
                    if (maxDynamicTiles == null) {
                        throw Util.unexpectedNull("maxDynamicTiles", "maxDynamicTiles", reader)
                    }
                }
                5 -> {
                    linkEpisodeBGToSeries = stringAdapter.fromJson(reader)
                    if (linkEpisodeBGToSeries == null) {
                        throw Util.unexpectedNull("linkEpisodeBGToSeries", "linkEpisodeBGToSeries", reader)
                    }
                }
                6 -> {
                    rulesModel = stringAdapter.fromJson(reader)
                    if (rulesModel == null) {
                        throw Util.unexpectedNull("rulesModel", "rulesModel", reader)
                    }
                }
                7 -> {
                    locationId = stringAdapter.fromJson(reader)
                    if (locationId == null) {
                        throw Util.unexpectedNull("locationId", "locationId", reader)
                    }
                }
            }
        }
        // Consumes the closing brace; only once the whole object is read is it known which fields
        // never appeared.
        reader.endObject()

        // These checks run in declaration order, so if both wrap and rulesModel are absent, the
        // error names wrap.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }

        if (timerSeconds == null) {
            throw Util.missingProperty("timerSeconds", "timerSeconds", reader)
        }

        if (wrap == null) {
            throw Util.missingProperty("wrap", "wrap", reader)
        }

        if (maxTiles == null) {
            throw Util.missingProperty("maxTiles", "maxTiles", reader)
        }

        if (maxDynamicTiles == null) {
            throw Util.missingProperty("maxDynamicTiles", "maxDynamicTiles", reader)
        }

        if (linkEpisodeBGToSeries == null) {
            throw Util.missingProperty("linkEpisodeBGToSeries", "linkEpisodeBGToSeries", reader)
        }

        if (rulesModel == null) {
            throw Util.missingProperty("rulesModel", "rulesModel", reader)
        }

        if (locationId == null) {
            throw Util.missingProperty("locationId", "locationId", reader)
        }

        // Every local has passed a null check above, so Kotlin smart-casts each one to the
        // non-null type the constructor needs.
        return Carousel(
                id = id,
                timerSeconds = timerSeconds,
                wrap = wrap,
                maxTiles = maxTiles,
                maxDynamicTiles = maxDynamicTiles,
                linkEpisodeBGToSeries = linkEpisodeBGToSeries,
                rulesModel = rulesModel,
                locationId = locationId
        )
    }

    /**
     * Writes the keys in the order listed, whatever order they were read in. A null value throws;
     * wrap the adapter with Moshi's nullSafe() to write a JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value: Carousel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("timerSeconds")
        intAdapter.toJson(writer, value.timerSeconds)
        writer.name("wrap")
        booleanAdapter.toJson(writer, value.wrap)
        writer.name("maxTiles")
        intAdapter.toJson(writer, value.maxTiles)
        writer.name("maxDynamicTiles")
        intAdapter.toJson(writer, value.maxDynamicTiles)
        writer.name("linkEpisodeBGToSeries")
        stringAdapter.toJson(writer, value.linkEpisodeBGToSeries)
        writer.name("rulesModel")
        stringAdapter.toJson(writer, value.rulesModel)
        writer.name("locationId")
        stringAdapter.toJson(writer, value.locationId)
        writer.endObject()
    }

    /**
     * Capacity 30 is the exact length of the result: a 21-character prefix, 8 characters for
     * Carousel and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Carousel").append(')')
    }
}
