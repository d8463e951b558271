/*
 * Wraps a single Season under the key "season", reading it into SeasonHolder and writing it back
 * through the adapter Moshi provides for Season. Other keys are skipped, and an absent "season"
 * yields a holder with a null season.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SeasonHolderJsonAdapter(moshi: Moshi) : JsonAdapter<SeasonHolder>() {
  private val options: JsonReader.Options = JsonReader.Options.of("season")

  /**
   * Because this is the adapter Moshi returns for Season, a "season" value must satisfy that
   * adapter's own rules, such as a required id.
   */
  private val nullableSeasonAdapter: JsonAdapter<Season?> = moshi.adapter(Season::class.java,
      emptySet(), "season")

  override fun fromJson(reader: JsonReader): SeasonHolder {
    var season: Season? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Any exception raised by the Season adapter, for example for a missing id, passes
        // straight out of this fromJson.
        0 -> season = nullableSeasonAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SeasonHolder(
        season = season
    )
  }

  override fun toJson(writer: JsonWriter, value_: SeasonHolder?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("season")
    // Writing passes a null season to the Season adapter as well.
    nullableSeasonAdapter.toJson(writer, value_.season)
    writer.endObject()
  }

  /**
   * 34 = 21 + 12 for "SeasonHolder" + 1.
   */
  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("SeasonHolder").append(')')
  }
}
