/*
 * Converts NowPlayingProgramDetails to and from a JSON object in which all eight properties are
 * required non-null strings. fromJson matches each key against options and holds the values in
 * locals. It builds the object only after endObject, so a missing key can be judged once the whole
 * object is read. toJson writes the same eight keys in a fixed order through one shared string
 * adapter.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class NowPlayingProgramDetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NowPlayingProgramDetails>() {
  /**
   * Each position is the index selectName returns, 0 for "id" through 7 for "genres". Reordering
   * this list without reordering the when branches would store values in the wrong properties.
   */
  private val options: Options = Options.of("id", "title", "description", "rating", "network",
      "analyticsTitle", "programType", "genres")

  /**
   * One adapter serves all eight fields, since each is a plain String.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  public override fun fromJson(reader: JsonReader): NowPlayingProgramDetails {
    // A local still null after the loop means its key never appeared, and a repeated key
    // overwrites the earlier value.
    var id: String? = null
    var title: String? = null
    var description: String? = null
    var rating: String? = null
    var network: String? = null
    var analyticsTitle: String? = null
    var programType: String? = null
    var genres: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A key that is present with a null value fails here through unexpectedNull, which is
          // separate from the missingProperty error below for an absent key.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        }
        2 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
        }
        3 -> {
          rating = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rating", "rating",
              reader)
        }
        4 -> {
          network = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("network",
              "network", reader)
        }
        5 -> {
          analyticsTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "analyticsTitle", "analyticsTitle", reader)
        }
        6 -> {
          programType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("programType",
              "programType", reader)
        }
        7 -> {
          genres = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("genres", "genres",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the value, including any nested object or array, so the next hasNext and
          // selectName start at the following name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If several properties are absent, the first one in parameter order is the one reported.
    return NowPlayingProgramDetails(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        rating = rating ?: throw Util.missingProperty("rating", "rating", reader),
        network = network ?: throw Util.missingProperty("network", "network", reader),
        analyticsTitle = analyticsTitle ?: throw Util.missingProperty("analyticsTitle",
            "analyticsTitle", reader),
        programType = programType ?: throw Util.missingProperty("programType", "programType",
            reader),
        genres = genres ?: throw Util.missingProperty("genres", "genres", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: NowPlayingProgramDetails?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("rating")
    stringAdapter.toJson(writer, value.rating)
    writer.name("network")
    stringAdapter.toJson(writer, value.network)
    writer.name("analyticsTitle")
    stringAdapter.toJson(writer, value.analyticsTitle)
    writer.name("programType")
    stringAdapter.toJson(writer, value.programType)
    writer.name("genres")
    stringAdapter.toJson(writer, value.genres)
    writer.endObject()
  }

  /**
   * 46 is the exact length of the result: 21 prefix characters, 24 for the name and 1 closing
   * parenthesis.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("NowPlayingProgramDetails").append(')') }
}
