/*
 * Reads and writes VideoCountSummary as a JSON object of seven optional integer counts, all
 * passing through a single boxed Int adapter. No property is required, so fromJson never throws
 * for absent names or JSON nulls. An empty object yields a VideoCountSummary whose seven counts
 * are all null, and unknown names are skipped. toJson writes the seven names in the options order,
 * and any value may be null.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class VideoCountSummaryJsonAdapter(moshi: Moshi) : JsonAdapter<VideoCountSummary>() {
  private val options: JsonReader.Options = JsonReader.Options.of("episodes", "episodesFrontWall",
      "seasonsBehindWall", "seasonsFrontWall", "episodesUnsuppressWeb", "episodesUnsuppressWA",
      "episodesBehindWall")

  /**
   * javaObjectType requests the boxed Integer adapter, which lets a JSON null come back as null
   * instead of failing as a primitive int would. This one instance serves all seven properties.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "episodes")

  /**
   * Capacity 39 is 21 characters for GeneratedJsonAdapter(, plus 17 for VideoCountSummary, plus 1
   * for the parenthesis.
   */
  public override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("VideoCountSummary").append(')')
  }

  public override fun fromJson(reader: JsonReader): VideoCountSummary {
    var episodes: Int? = null
    var episodesFrontWall: Int? = null
    var seasonsBehindWall: Int? = null
    var seasonsFrontWall: Int? = null
    var episodesUnsuppressWeb: Int? = null
    var episodesUnsuppressWA: Int? = null
    var episodesBehindWall: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Each index maps to one local by its position in the options table. A repeated name keeps
      // its last value, so episodes 3 followed by episodes 5 gives episodes 5.
      when (reader.selectName(options)) {
        0 -> episodes = nullableIntAdapter.fromJson(reader)
        1 -> episodesFrontWall = nullableIntAdapter.fromJson(reader)
        2 -> seasonsBehindWall = nullableIntAdapter.fromJson(reader)
        3 -> seasonsFrontWall = nullableIntAdapter.fromJson(reader)
        4 -> episodesUnsuppressWeb = nullableIntAdapter.fromJson(reader)
        5 -> episodesUnsuppressWA = nullableIntAdapter.fromJson(reader)
        6 -> episodesBehindWall = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Nothing is checked here: every count goes to the constructor as read, null or not.
    return VideoCountSummary(
        episodes = episodes,
        episodesFrontWall = episodesFrontWall,
        seasonsBehindWall = seasonsBehindWall,
        seasonsFrontWall = seasonsFrontWall,
        episodesUnsuppressWeb = episodesUnsuppressWeb,
        episodesUnsuppressWA = episodesUnsuppressWA,
        episodesBehindWall = episodesBehindWall
    )
  }

  public override fun toJson(writer: JsonWriter, value_: VideoCountSummary?) {
    if (value_ == null) {
      // Only a null summary as a whole is refused. Null counts inside a present summary are
      // written through the Int adapter below.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("episodes")
    nullableIntAdapter.toJson(writer, value_.episodes)
    writer.name("episodesFrontWall")
    nullableIntAdapter.toJson(writer, value_.episodesFrontWall)
    writer.name("seasonsBehindWall")
    nullableIntAdapter.toJson(writer, value_.seasonsBehindWall)
    writer.name("seasonsFrontWall")
    nullableIntAdapter.toJson(writer, value_.seasonsFrontWall)
    writer.name("episodesUnsuppressWeb")
    nullableIntAdapter.toJson(writer, value_.episodesUnsuppressWeb)
    writer.name("episodesUnsuppressWA")
    nullableIntAdapter.toJson(writer, value_.episodesUnsuppressWA)
    writer.name("episodesBehindWall")
    nullableIntAdapter.toJson(writer, value_.episodesBehindWall)
    writer.endObject()
  }
}
