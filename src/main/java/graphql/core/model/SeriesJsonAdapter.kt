/*
 * Converts Series to and from a JSON object with sixteen keys: one required "id" string plus
 * fifteen optional strings, string lists, nested objects and a season list. Nested values go to
 * adapters fetched from Moshi once in the constructor, and one string adapter and one Video
 * adapter are each shared by several keys. fromJson collects values into locals while scanning
 * keys in any order, then checks "id" and builds the Series. toJson writes every key in a fixed
 * order.
 */
package graphql.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class SeriesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Series>() {
  /**
   * Each name's position here is the number selectName returns and the when branch that handles
   * it. For example, "seasons" is at position 13 and "displayMetadata" at 15, so adding or moving
   * a name needs matching changes to the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description",
      "rating", "network", "genres", "slug", "analyticsTitle", "programType", "images", "primaryVideo",
      "previewVideo", "seriesExtras", "seasons", "summary", "displayMetadata")

  /**
   * Non-null string adapter used only for "id". A null coming back from it is treated as an error
   * rather than stored.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * Shared by title, description, rating, network, slug, analyticsTitle and programType, even
   * though it was requested under the name "title".
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "genres")

  private val nullableImagesAdapter: JsonAdapter<Images?> = moshi.adapter(Images::class.java,
      emptySet(), "images")

  /**
   * Serves both primaryVideo and previewVideo.
   */
  private val nullableVideoAdapter: JsonAdapter<Video?> = moshi.adapter(Video::class.java,
      emptySet(), "primaryVideo")

  private val nullableSeriesExtrasAdapter: JsonAdapter<SeriesExtras?> =
      moshi.adapter(SeriesExtras::class.java, emptySet(), "seriesExtras")

  private val nullableListOfSeasonAdapter: JsonAdapter<List<Season>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Season::class.java),
      emptySet(), "seasons")

  private val nullableVideoCountSummaryAdapter: JsonAdapter<VideoCountSummary?> =
      moshi.adapter(VideoCountSummary::class.java, emptySet(), "summary")

  private val nullableSeriesDisplayMetadataAdapter: JsonAdapter<SeriesDisplayMetadata?> =
      moshi.adapter(SeriesDisplayMetadata::class.java, emptySet(), "displayMetadata")

  override fun toString(): String = "GeneratedJsonAdapter(" + "Series" + ")"

  /**
   * All locals start null, so any absent key stays null in the result, and a repeated key keeps
   * its last value.
   */
  override fun fromJson(reader: JsonReader): Series {
    var id: String? = null
    var title: String? = null
    var description: String? = null
    var rating: String? = null
    var network: String? = null
    var genres: List<String?>? = null
    var slug: String? = null
    var analyticsTitle: String? = null
    var programType: String? = null
    var images: Images? = null
    var primaryVideo: Video? = null
    var previewVideo: Video? = null
    var seriesExtras: SeriesExtras? = null
    var seasons: List<Season>? = null
    var summary: VideoCountSummary? = null
    var displayMetadata: SeriesDisplayMetadata? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null "id" fails here at once, before the rest of the object is read.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> rating = nullableStringAdapter.fromJson(reader)
        4 -> network = nullableStringAdapter.fromJson(reader)
        5 -> genres = nullableListOfNullableStringAdapter.fromJson(reader)
        6 -> slug = nullableStringAdapter.fromJson(reader)
        7 -> analyticsTitle = nullableStringAdapter.fromJson(reader)
        8 -> programType = nullableStringAdapter.fromJson(reader)
        9 -> images = nullableImagesAdapter.fromJson(reader)
        10 -> primaryVideo = nullableVideoAdapter.fromJson(reader)
        11 -> previewVideo = nullableVideoAdapter.fromJson(reader)
        12 -> seriesExtras = nullableSeriesExtrasAdapter.fromJson(reader)
        13 -> seasons = nullableListOfSeasonAdapter.fromJson(reader)
        14 -> summary = nullableVideoCountSummaryAdapter.fromJson(reader)
        15 -> displayMetadata = nullableSeriesDisplayMetadataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a nested object or array in full, so an unknown key with a large
          // structured value is passed over without being parsed into any model.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The id check runs only after endObject, so an object without "id" is consumed completely
    // before missingProperty is thrown. The other fields pass through as read.
    return Series(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title,
        description = description,
        rating = rating,
        network = network,
        genres = genres,
        slug = slug,
        analyticsTitle = analyticsTitle,
        programType = programType,
        images = images,
        primaryVideo = primaryVideo,
        previewVideo = previewVideo,
        seriesExtras = seriesExtras,
        seasons = seasons,
        summary = summary,
        displayMetadata = displayMetadata
    )
  }

  /**
   * Output order follows the name calls below, not the input order. Nulls for optional fields are
   * handed to their nested adapters rather than skipped here.
   */
  override fun toJson(writer: JsonWriter, value: Series?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("rating")
    nullableStringAdapter.toJson(writer, value.rating)
    writer.name("network")
    nullableStringAdapter.toJson(writer, value.network)
    writer.name("genres")
    nullableListOfNullableStringAdapter.toJson(writer, value.genres)
    writer.name("slug")
    nullableStringAdapter.toJson(writer, value.slug)
    writer.name("analyticsTitle")
    nullableStringAdapter.toJson(writer, value.analyticsTitle)
    writer.name("programType")
    nullableStringAdapter.toJson(writer, value.programType)
    writer.name("images")
    nullableImagesAdapter.toJson(writer, value.images)
    writer.name("primaryVideo")
    nullableVideoAdapter.toJson(writer, value.primaryVideo)
    writer.name("previewVideo")
    nullableVideoAdapter.toJson(writer, value.previewVideo)
    writer.name("seriesExtras")
    nullableSeriesExtrasAdapter.toJson(writer, value.seriesExtras)
    writer.name("seasons")
    nullableListOfSeasonAdapter.toJson(writer, value.seasons)
    writer.name("summary")
    nullableVideoCountSummaryAdapter.toJson(writer, value.summary)
    writer.name("displayMetadata")
    nullableSeriesDisplayMetadataAdapter.toJson(writer, value.displayMetadata)
    writer.endObject()
  }
}
