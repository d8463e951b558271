/*
 * Converts JSON season objects into Season values and back. The five names in the options list
 * match when branches 0 to 4 by position, each branch filling one local through its field adapter,
 * so adding or reordering a name means renumbering the branches. Only id is required: a JSON null
 * for it fails as soon as it is read, and a missing id fails after the object closes, while the
 * other four fields default to null. toJson writes all five keys in a fixed order, whatever order
 * they were read in.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class SeasonJsonAdapter(moshi: Moshi) : JsonAdapter<Season>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "tvSeasonNumber",
      "seasonExtras", "summary", "episodes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * javaObjectType asks for the boxed Integer, so the adapter's type can hold null for a missing
   * or null season number, which primitive int could not.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "tvSeasonNumber")

  private val nullableSeasonExtrasAdapter: JsonAdapter<SeasonExtras?> =
      moshi.adapter(SeasonExtras::class.java, emptySet(), "seasonExtras")

  private val nullableVideoCountSummaryAdapter: JsonAdapter<VideoCountSummary?> =
      moshi.adapter(VideoCountSummary::class.java, emptySet(), "summary")

  /**
   * The element type is non-null Episode, while the list itself may be absent.
   */
  private val nullableListOfEpisodeAdapter: JsonAdapter<List<Episode>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Episode::class.java),
      emptySet(), "episodes")

  override fun fromJson(reader: JsonReader): Season {
    var id: String? = null
    var tvSeasonNumber: Int? = null
    var seasonExtras: SeasonExtras? = null
    var summary: VideoCountSummary? = null
    var episodes: List<Episode>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here makes the string adapter return null, and the Elvis turns that into an
        // unexpectedNull error naming the field and the reader's position.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> tvSeasonNumber = nullableIntAdapter.fromJson(reader)
        2 -> seasonExtras = nullableSeasonExtrasAdapter.fromJson(reader)
        3 -> summary = nullableVideoCountSummaryAdapter.fromJson(reader)
        4 -> episodes = nullableListOfEpisodeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reaching this point with id still null means the key never appeared, so missingProperty is
    // thrown even though the rest of the object has already been consumed.
    return Season(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        tvSeasonNumber = tvSeasonNumber,
        seasonExtras = seasonExtras,
        summary = summary,
        episodes = episodes
    )
  }

  override fun toJson(writer: JsonWriter, value_: Season?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys go out in the order id, tvSeasonNumber, seasonExtras, summary, episodes, which matches
    // the options list.
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("tvSeasonNumber")
    nullableIntAdapter.toJson(writer, value_.tvSeasonNumber)
    writer.name("seasonExtras")
    nullableSeasonExtrasAdapter.toJson(writer, value_.seasonExtras)
    writer.name("summary")
    nullableVideoCountSummaryAdapter.toJson(writer, value_.summary)
    writer.name("episodes")
    nullableListOfEpisodeAdapter.toJson(writer, value_.episodes)
    writer.endObject()
  }

  /**
   * 28 = 21 for "GeneratedJsonAdapter(" + 6 for "Season" + 1.
   */
  override fun toString(): String = buildString(28) {
    append("GeneratedJsonAdapter(").append("Season").append(')')
  }
}
