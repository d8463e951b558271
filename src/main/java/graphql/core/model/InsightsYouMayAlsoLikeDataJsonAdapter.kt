/*
 * Reads and writes InsightsYouMayAlsoLikeData as an object with the single key
 * insightsYouMayAlsoLikeByTypeRecs. Its value goes to the InsightsYouMayAlsoLike adapter obtained
 * from Moshi. Other keys are skipped with their values, and a missing key leaves the field null.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InsightsYouMayAlsoLikeDataJsonAdapter(moshi: Moshi) : JsonAdapter<InsightsYouMayAlsoLikeData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("insightsYouMayAlsoLikeByTypeRecs")

    /**
     * Delegates the nested object, so the Moshi instance must be able to supply an adapter for
     * InsightsYouMayAlsoLike.
     */
    private val insightsYouMayAlsoLikeByTypeRecsAdapter: JsonAdapter<InsightsYouMayAlsoLike?> = moshi.adapter(InsightsYouMayAlsoLike::class.java, emptySet(), "insightsYouMayAlsoLikeByTypeRecs")

    override fun fromJson(reader: JsonReader): InsightsYouMayAlsoLikeData {
        reader.beginObject()
        var insightsYouMayAlsoLikeByTypeRecs: InsightsYouMayAlsoLike? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // If the key appears twice, the last value is kept.
                0 -> insightsYouMayAlsoLikeByTypeRecs = insightsYouMayAlsoLikeByTypeRecsAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return InsightsYouMayAlsoLikeData(insightsYouMayAlsoLikeByTypeRecs = insightsYouMayAlsoLikeByTypeRecs)
    }

    /**
     * A null argument throws. The key is always written, so a null field reaches the writer as
     * null.
     */
    override fun toJson(writer: JsonWriter, value_: InsightsYouMayAlsoLikeData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("insightsYouMayAlsoLikeByTypeRecs")
        insightsYouMayAlsoLikeByTypeRecsAdapter.toJson(writer, value_.insightsYouMayAlsoLikeByTypeRecs)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InsightsYouMayAlsoLikeData)"
}
