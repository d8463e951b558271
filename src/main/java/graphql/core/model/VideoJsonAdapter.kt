/*
 * Converts Video objects to and from flat JSON objects with Moshi, covering 49 named properties.
 * The constructor resolves one Moshi adapter per value type once, and the read and write paths
 * share those adapters; several properties reuse the same one. Reading matches each key against a
 * fixed option table by index, keeps the last value seen per property in locals, skips unknown
 * keys, and then builds Video. During that build id is required and contentType is applied only
 * when present. Writing emits every property in the same order as the option table, with the JSON
 * key ppl_id standing for the pplId property.
 */
package graphql.core.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Holds no state beyond the adapters below, so one instance serves any number of reads and writes.
 * It must be built from a Moshi instance that can supply adapters for Images, Chapter, Series,
 * Movie, Special, Progress, Episode, VideoDisplayMetadata and ContentType.
 */
class VideoJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<graphql.core.model.Video>() {
  /**
   * The index order here carries meaning: the when branches in fromJson assume id is 0, ppl_id is
   * 9 and contentType is 48. Inserting or reordering a name without renumbering those branches
   * sends values into the wrong locals. Pre-encoding the names lets selectName match a key without
   * first building a String for it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "videoType",
      "title", "description", "added", "updated", "availableDate", "expirationDate", "rating",
      "ppl_id", "analyticsMediaTitle", "analyticsVideoCategory", "seriesId", "programId",
      "isAudioOnly", "isBehindWall", "isEmbeddable", "isFastFollow", "isHD", "isLongForm",
      "mrssLengthType", "network", "originalAirDate", "tvNtvMix", "clipType", "omnitureTag",
      "publicUrl", "duration", "endCreditsStartTime", "subRatings", "authenticationStartDate",
      "authenticationEndDate", "canonical", "tvSeasonNumber", "tvSeasonEpisodeNumber",
      "supplierName", "categories", "genres", "amazonA9Genres", "images", "chapters", "series",
      "movie", "special", "progress", "episode", "restrictionId", "displayMetadata", "contentType")

  /**
   * Non-null in Kotlin and used only for id. The last argument only names a field for Moshi's
   * error message if no adapter can be found, and in each call it names the first property that
   * uses that adapter.
   */
  private val stringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String> = moshi.adapter(kotlin.String::class.java, emptySet(),
      "id")

  /**
   * Shared by every String? property from videoType through supplierName; a JSON null simply
   * yields null.
   */
  private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String?> = moshi.adapter(kotlin.String::class.java, emptySet(),
      "videoType")

  /**
   * javaObjectType requests boxed java.lang.Long rather than primitive long, so null can pass
   * through. The adapter is shared by the date, duration and credits-time fields.
   */
  private val nullableLongAdapter: com.squareup.moshi.JsonAdapter<kotlin.Long?> = moshi.adapter(kotlin.Long::class.javaObjectType, emptySet(),
      "availableDate")

  /**
   * Reads and writes ppl_id, subRatings, categories and genres.
   */
  private val nullableListOfStringAdapter: com.squareup.moshi.JsonAdapter<kotlin.collections.List<kotlin.String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "pplId")

  /**
   * Boxed Boolean for the same reason as the Long adapter; it serves all six is* flags.
   */
  private val nullableBooleanAdapter: com.squareup.moshi.JsonAdapter<kotlin.Boolean?> = moshi.adapter(kotlin.Boolean::class.javaObjectType, emptySet(),
      "isAudioOnly")

  /**
   * Boxed Int shared by tvSeasonNumber, tvSeasonEpisodeNumber and restrictionId.
   */
  private val nullableIntAdapter: com.squareup.moshi.JsonAdapter<kotlin.Int?> = moshi.adapter(kotlin.Int::class.javaObjectType, emptySet(),
      "tvSeasonNumber")

  /**
   * Built from the same reflected type as nullableListOfStringAdapter, because Java types carry no
   * nullability. The two differ only in their Kotlin declaration, and this one is used only for
   * amazonA9Genres.
   */
  private val nullableListOfNullableStringAdapter: com.squareup.moshi.JsonAdapter<kotlin.collections.List<kotlin.String?>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "amazonA9Genres")

  /**
   * Each nested model type gets its own adapter from the same Moshi instance, so a nested object's
   * field rules come from that type's adapter, not from this one.
   */
  private val nullableImagesAdapter: com.squareup.moshi.JsonAdapter<graphql.core.model.Images?> =
      moshi.adapter(graphql.core.model.Images::class.java, emptySet(), "images")

  /**
   * List of Chapter, built the same way as the String lists, using the Java Chapter class as the
   * element type.
   */
  private val nullableListOfChapterAdapter: com.squareup.moshi.JsonAdapter<kotlin.collections.List<graphql.core.model.Chapter>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Chapter::class.java), emptySet(), "chapters")

  private val nullableSeriesAdapter: com.squareup.moshi.JsonAdapter<graphql.core.model.Series?> =
      moshi.adapter(graphql.core.model.Series::class.java, emptySet(), "series")

  private val nullableMovieAdapter: com.squareup.moshi.JsonAdapter<graphql.core.model.Movie?> =
      moshi.adapter(graphql.core.model.Movie::class.java, emptySet(), "movie")

  private val nullableSpecialAdapter: com.squareup.moshi.JsonAdapter<graphql.core.model.Special?> =
      moshi.adapter(graphql.core.model.Special::class.java, emptySet(), "special")

  private val nullableProgressAdapter: com.squareup.moshi.JsonAdapter<graphql.core.model.Progress?> =
      moshi.adapter(graphql.core.model.Progress::class.java, emptySet(), "progress")

  private val nullableEpisodeAdapter: com.squareup.moshi.JsonAdapter<graphql.core.model.Episode?> =
      moshi.adapter(graphql.core.model.Episode::class.java, emptySet(), "episode")

  private val nullableVideoDisplayMetadataAdapter: com.squareup.moshi.JsonAdapter<graphql.core.model.VideoDisplayMetadata?> = moshi.adapter(graphql.core.model.VideoDisplayMetadata::class.java, emptySet(), "displayMetadata")

  /**
   * Non-null, unlike the adapters above: a JSON null for contentType throws in fromJson.
   */
  private val contentTypeAdapter: com.squareup.moshi.JsonAdapter<graphql.core.model.ContentType> = moshi.adapter(graphql.core.model.ContentType::class.java, emptySet(),
        "contentType")

  /**
   * Capacity 27 is the exact length of the result GeneratedJsonAdapter(Video): 21 characters of
   * prefix, 5 for Video and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Video").append(')')
    }

  /**
   * Reads one JSON object into Video in a single pass. Each local stays null until its key is
   * seen, and a repeated key overwrites the earlier value, so title a followed later by title b
   * yields b.
   */
  override fun fromJson(reader: JsonReader): graphql.core.model.Video {
    var mask0 = -1
    // For nullable properties, null here means either an absent key or an explicit JSON null, and
    // both end the same way. Only id and contentType treat the two cases differently.
    var id: kotlin.String? = null
    var videoType: kotlin.String? = null
    var title: kotlin.String? = null
    var description: kotlin.String? = null
    var added: kotlin.String? = null
    var updated: kotlin.String? = null
    var availableDate: kotlin.Long? = null
    var expirationDate: kotlin.Long? = null
    var rating: kotlin.String? = null
    var pplId: kotlin.collections.List<kotlin.String>? = null
    var analyticsMediaTitle: kotlin.String? = null
    var analyticsVideoCategory: kotlin.String? = null
    var seriesId: kotlin.String? = null
    var programId: kotlin.String? = null
    var isAudioOnly: kotlin.Boolean? = null
    var isBehindWall: kotlin.Boolean? = null
    var isEmbeddable: kotlin.Boolean? = null
    var isFastFollow: kotlin.Boolean? = null
    var isHD: kotlin.Boolean? = null
    var isLongForm: kotlin.Boolean? = null
    var mrssLengthType: kotlin.String? = null
    var network: kotlin.String? = null
    var originalAirDate: kotlin.Long? = null
    var tvNtvMix: kotlin.String? = null
    var clipType: kotlin.String? = null
    var omnitureTag: kotlin.String? = null
    var publicUrl: kotlin.String? = null
    var duration: kotlin.Long? = null
    var endCreditsStartTime: kotlin.Long? = null
    var subRatings: kotlin.collections.List<kotlin.String>? = null
    var authenticationStartDate: kotlin.Long? = null
    var authenticationEndDate: kotlin.Long? = null
    var canonical: kotlin.String? = null
    var tvSeasonNumber: kotlin.Int? = null
    var tvSeasonEpisodeNumber: kotlin.Int? = null
    var supplierName: kotlin.String? = null
    var categories: kotlin.collections.List<kotlin.String>? = null
    var genres: kotlin.collections.List<kotlin.String>? = null
    var amazonA9Genres: kotlin.collections.List<kotlin.String?>? = null
    var images: graphql.core.model.Images? = null
    var chapters: kotlin.collections.List<graphql.core.model.Chapter>? = null
    var series: graphql.core.model.Series? = null
    var movie: graphql.core.model.Movie? = null
    var special: graphql.core.model.Special? = null
    var progress: graphql.core.model.Progress? = null
    var episode: graphql.core.model.Episode? = null
    var restrictionId: kotlin.Int? = null
    var displayMetadata: VideoDisplayMetadata? = null
    var contentType: graphql.core.model.ContentType? = null
    // The reader fails here if the next token does not start an object, so the loop only ever
    // walks the members of one object.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matched name in options, or -1 for any other name. On
      // -1 it consumes no name, which is why that branch calls skipName before skipValue.
      when (reader.selectName(this.options)) {
        // id is the first of two keys whose JSON null is an error. Instead of storing null,
        // unexpectedNull reports id together with the reader's current path.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> videoType = nullableStringAdapter.fromJson(reader)
        2 -> title = nullableStringAdapter.fromJson(reader)
        3 -> description = nullableStringAdapter.fromJson(reader)
        4 -> added = nullableStringAdapter.fromJson(reader)
        5 -> updated = nullableStringAdapter.fromJson(reader)
        6 -> availableDate = nullableLongAdapter.fromJson(reader)
        7 -> expirationDate = nullableLongAdapter.fromJson(reader)
        8 -> rating = nullableStringAdapter.fromJson(reader)
        // The JSON key ppl_id lands in pplId; it is the only key in options that differs from its
        // property name.
        9 -> pplId = nullableListOfStringAdapter.fromJson(reader)
        10 -> analyticsMediaTitle = nullableStringAdapter.fromJson(reader)
        11 -> analyticsVideoCategory = nullableStringAdapter.fromJson(reader)
        12 -> seriesId = nullableStringAdapter.fromJson(reader)
        13 -> programId = nullableStringAdapter.fromJson(reader)
        14 -> isAudioOnly = nullableBooleanAdapter.fromJson(reader)
        15 -> isBehindWall = nullableBooleanAdapter.fromJson(reader)
        16 -> isEmbeddable = nullableBooleanAdapter.fromJson(reader)
        17 -> isFastFollow = nullableBooleanAdapter.fromJson(reader)
        18 -> isHD = nullableBooleanAdapter.fromJson(reader)
        19 -> isLongForm = nullableBooleanAdapter.fromJson(reader)
        20 -> mrssLengthType = nullableStringAdapter.fromJson(reader)
        21 -> network = nullableStringAdapter.fromJson(reader)
        22 -> originalAirDate = nullableLongAdapter.fromJson(reader)
        23 -> tvNtvMix = nullableStringAdapter.fromJson(reader)
        24 -> clipType = nullableStringAdapter.fromJson(reader)
        25 -> omnitureTag = nullableStringAdapter.fromJson(reader)
        26 -> publicUrl = nullableStringAdapter.fromJson(reader)
        27 -> duration = nullableLongAdapter.fromJson(reader)
        28 -> endCreditsStartTime = nullableLongAdapter.fromJson(reader)
        29 -> subRatings = nullableListOfStringAdapter.fromJson(reader)
        30 -> authenticationStartDate = nullableLongAdapter.fromJson(reader)
        31 -> authenticationEndDate = nullableLongAdapter.fromJson(reader)
        32 -> canonical = nullableStringAdapter.fromJson(reader)
        33 -> tvSeasonNumber = nullableIntAdapter.fromJson(reader)
        34 -> tvSeasonEpisodeNumber = nullableIntAdapter.fromJson(reader)
        35 -> supplierName = nullableStringAdapter.fromJson(reader)
        36 -> categories = nullableListOfStringAdapter.fromJson(reader)
        37 -> genres = nullableListOfStringAdapter.fromJson(reader)
        // Uses the adapter declared with nullable elements, although its reflected type matches
        // the one used for genres just above.
        38 -> amazonA9Genres = nullableListOfNullableStringAdapter.fromJson(reader)
        39 -> images = nullableImagesAdapter.fromJson(reader)
        40 -> chapters = nullableListOfChapterAdapter.fromJson(reader)
        41 -> series = nullableSeriesAdapter.fromJson(reader)
        42 -> movie = nullableMovieAdapter.fromJson(reader)
        43 -> special = nullableSpecialAdapter.fromJson(reader)
        44 -> progress = nullableProgressAdapter.fromJson(reader)
        45 -> episode = nullableEpisodeAdapter.fromJson(reader)
        46 -> restrictionId = nullableIntAdapter.fromJson(reader)
        47 -> displayMetadata = nullableVideoDisplayMetadataAdapter.fromJson(reader)
        48 -> {
          // A JSON null throws here just as it does for id, but an absent contentType is allowed
          // and never reaches this branch.
          contentType = contentTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentType", "contentType", reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects and arrays, so unknown
          // keys of any shape are passed over without disturbing the reader's position.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace. Only after this is id checked for absence: a missing id throws
    // missingProperty from the constructor argument list below, naming id and the reader's path.
    reader.endObject()
    // An absent "contentType" keeps Video's default; a present one replaces it.
    val video = graphql.core.model.Video(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        videoType = videoType,
        title = title,
        description = description,
        added = added,
        updated = updated,
        availableDate = availableDate,
        expirationDate = expirationDate,
        rating = rating,
        pplId = pplId,
        analyticsMediaTitle = analyticsMediaTitle,
        analyticsVideoCategory = analyticsVideoCategory,
        seriesId = seriesId,
        programId = programId,
        isAudioOnly = isAudioOnly,
        isBehindWall = isBehindWall,
        isEmbeddable = isEmbeddable,
        isFastFollow = isFastFollow,
        isHD = isHD,
        isLongForm = isLongForm,
        mrssLengthType = mrssLengthType,
        network = network,
        originalAirDate = originalAirDate,
        tvNtvMix = tvNtvMix,
        clipType = clipType,
        omnitureTag = omnitureTag,
        publicUrl = publicUrl,
        duration = duration,
        endCreditsStartTime = endCreditsStartTime,
        subRatings = subRatings,
        authenticationStartDate = authenticationStartDate,
        authenticationEndDate = authenticationEndDate,
        canonical = canonical,
        tvSeasonNumber = tvSeasonNumber,
        tvSeasonEpisodeNumber = tvSeasonEpisodeNumber,
        supplierName = supplierName,
        categories = categories,
        genres = genres,
        amazonA9Genres = amazonA9Genres,
        images = images,
        chapters = chapters,
        series = series,
        movie = movie,
        special = special,
        progress = progress,
        episode = episode,
        restrictionId = restrictionId,
        displayMetadata = displayMetadata
      )
    // Video is first built with its own contentType, and a second object is made with copy only
    // when the JSON supplied one. For example, an object holding only id comes back unchanged from
    // the constructor, while one that also holds contentType returns a copy differing in that
    // field alone.
    return if (contentType != null) video.copy(contentType = contentType) else video
  }

  /**
   * Writes all 49 keys in the order of options. A null property is still handed to its adapter,
   * and whether its name then appears in the output is left to the writer's serializeNulls
   * setting.
   */
  override fun toJson(writer: JsonWriter, value_: graphql.core.model.Video?): Unit {
    // Guards only the top-level value. The wrapper returned by nullSafe() writes JSON null instead
    // of ever reaching this throw.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    // id goes through the non-null adapter and is written first, matching index 0 in options.
    stringAdapter.toJson(writer, value_.id)
    writer.name("videoType")
    nullableStringAdapter.toJson(writer, value_.videoType)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("added")
    nullableStringAdapter.toJson(writer, value_.added)
    writer.name("updated")
    nullableStringAdapter.toJson(writer, value_.updated)
    writer.name("availableDate")
    nullableLongAdapter.toJson(writer, value_.availableDate)
    writer.name("expirationDate")
    nullableLongAdapter.toJson(writer, value_.expirationDate)
    writer.name("rating")
    nullableStringAdapter.toJson(writer, value_.rating)
    // Written as ppl_id to match the key fromJson reads, so output from this method reads back
    // into pplId.
    writer.name("ppl_id")
    nullableListOfStringAdapter.toJson(writer, value_.pplId)
    writer.name("analyticsMediaTitle")
    nullableStringAdapter.toJson(writer, value_.analyticsMediaTitle)
    writer.name("analyticsVideoCategory")
    nullableStringAdapter.toJson(writer, value_.analyticsVideoCategory)
    writer.name("seriesId")
    nullableStringAdapter.toJson(writer, value_.seriesId)
    writer.name("programId")
    nullableStringAdapter.toJson(writer, value_.programId)
    writer.name("isAudioOnly")
    nullableBooleanAdapter.toJson(writer, value_.isAudioOnly)
    writer.name("isBehindWall")
    nullableBooleanAdapter.toJson(writer, value_.isBehindWall)
    writer.name("isEmbeddable")
    nullableBooleanAdapter.toJson(writer, value_.isEmbeddable)
    writer.name("isFastFollow")
    nullableBooleanAdapter.toJson(writer, value_.isFastFollow)
    writer.name("isHD")
    nullableBooleanAdapter.toJson(writer, value_.isHD)
    writer.name("isLongForm")
    nullableBooleanAdapter.toJson(writer, value_.isLongForm)
    writer.name("mrssLengthType")
    nullableStringAdapter.toJson(writer, value_.mrssLengthType)
    writer.name("network")
    nullableStringAdapter.toJson(writer, value_.network)
    writer.name("originalAirDate")
    nullableLongAdapter.toJson(writer, value_.originalAirDate)
    writer.name("tvNtvMix")
    nullableStringAdapter.toJson(writer, value_.tvNtvMix)
    writer.name("clipType")
    nullableStringAdapter.toJson(writer, value_.clipType)
    writer.name("omnitureTag")
    nullableStringAdapter.toJson(writer, value_.omnitureTag)
    writer.name("publicUrl")
    nullableStringAdapter.toJson(writer, value_.publicUrl)
    writer.name("duration")
    nullableLongAdapter.toJson(writer, value_.duration)
    writer.name("endCreditsStartTime")
    nullableLongAdapter.toJson(writer, value_.endCreditsStartTime)
    writer.name("subRatings")
    nullableListOfStringAdapter.toJson(writer, value_.subRatings)
    writer.name("authenticationStartDate")
    nullableLongAdapter.toJson(writer, value_.authenticationStartDate)
    writer.name("authenticationEndDate")
    nullableLongAdapter.toJson(writer, value_.authenticationEndDate)
    writer.name("canonical")
    nullableStringAdapter.toJson(writer, value_.canonical)
    writer.name("tvSeasonNumber")
    nullableIntAdapter.toJson(writer, value_.tvSeasonNumber)
    writer.name("tvSeasonEpisodeNumber")
    nullableIntAdapter.toJson(writer, value_.tvSeasonEpisodeNumber)
    writer.name("supplierName")
    nullableStringAdapter.toJson(writer, value_.supplierName)
    writer.name("categories")
    nullableListOfStringAdapter.toJson(writer, value_.categories)
    writer.name("genres")
    nullableListOfStringAdapter.toJson(writer, value_.genres)
    writer.name("amazonA9Genres")
    // Goes through the same adapter fromJson uses for amazonA9Genres, so reading and writing treat
    // its elements alike.
    nullableListOfNullableStringAdapter.toJson(writer, value_.amazonA9Genres)
    writer.name("images")
    nullableImagesAdapter.toJson(writer, value_.images)
    writer.name("chapters")
    nullableListOfChapterAdapter.toJson(writer, value_.chapters)
    writer.name("series")
    nullableSeriesAdapter.toJson(writer, value_.series)
    writer.name("movie")
    nullableMovieAdapter.toJson(writer, value_.movie)
    writer.name("special")
    nullableSpecialAdapter.toJson(writer, value_.special)
    writer.name("progress")
    nullableProgressAdapter.toJson(writer, value_.progress)
    writer.name("episode")
    nullableEpisodeAdapter.toJson(writer, value_.episode)
    writer.name("restrictionId")
    nullableIntAdapter.toJson(writer, value_.restrictionId)
    writer.name("displayMetadata")
    // Nested objects are written by their own adapters, which start and close their own JSON
    // objects inside this one.
    nullableVideoDisplayMetadataAdapter.toJson(writer, value_.displayMetadata)
    writer.name("contentType")
    // Written last with the non-null adapter. Reading this output back goes through the copy step
    // in fromJson, which sets the same contentType again.
    contentTypeAdapter.toJson(writer, value_.contentType)
    // Closes the object opened by beginObject. Every name call between them is followed by exactly
    // one value, which the writer requires before it will close.
    writer.endObject()
  }
}
