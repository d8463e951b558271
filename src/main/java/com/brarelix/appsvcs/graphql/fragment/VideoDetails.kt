/*
 * Converts one GraphQL Video object, selected by the VideoDetails fragment text, between Apollo's
 * response reader and writer and a tree of immutable Kotlin data classes. Parsing enters through
 * the companion invoke or Mapper, which reads each RESPONSE_FIELDS entry in index order and calls
 * a nested class's own invoke for every sub-object or list item. Serializing goes through
 * marshaller, which walks the same indices and hands each nested object its own marshaller. Each
 * class has its own private RESPONSE_FIELDS table, and the index a field uses in invoke must equal
 * the one in marshaller and match the entry's kind, so the table, reader, writer and
 * FRAGMENT_DEFINITION change together. The progress sub-object is not read field by field but
 * filled by the separate Progress fragment type through a Fragments wrapper.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarType
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Holds 51 properties, one per RESPONSE_FIELDS entry at indices 0 to 50. Only __typename and id
 * are non-null, because only their entries are non-optional and only they are read with !!. The
 * __typename default applies only when code builds an instance by hand; invoke always passes the
 * value read from the response. Being a data class, equals, hashCode and copy cover all 51
 * properties, nested objects included.
 */
data class VideoDetails(
  val __typename: String = "Video",
  val id: String,
  val title: String?,
  val description: String?,
  val added: Double?,
  val updated: Double?,
  val availableDate: Double?,
  val expirationDate: Double?,
  val rating: String?,
  val chapters: List<Chapter?>?,
  val series: Series?,
  val episode: Episode?,
  val progress: Progress?,
  val ppl_id: List<String?>?,
  val analyticsMediaTitle: String?,
  val analyticsVideoCategory: String?,
  val seriesId: String?,
  val programId: String?,
  val isAudioOnly: Boolean?,
  val isBehindWall: Boolean?,
  val isEmbeddable: Boolean?,
  val isFastFollow: Boolean?,
  val isHD: Boolean?,
  val isLongForm: Boolean?,
  val mrssLengthType: String?,
  val network: String?,
  val originalAirDate: Double?,
  val tvNtvMix: String?,
  val clipType: String?,
  val videoType: String?,
  val omnitureTag: String?,
  val publicUrl: String?,
  val duration: Int?,
  val endCreditsStartTime: Double?,
  val images: Images?,
  val subRatings: List<String?>?,
  val authenticationStartDate: Double?,
  val authenticationEndDate: Double?,
  val canonical: String?,
  val displayMetadata: DisplayMetadata1?,
  val tvSeasonNumber: Int?,
  val tvSeasonEpisodeNumber: Int?,
  val supplierName: String?,
  val categories: List<String?>?,
  val genres: List<String?>?,
  val restrictionId: Int?,
  val isClosedCaption: Boolean?,
  val amazonA9Genres: List<String?>?,
  val special: Special?,
  val movie: Movie?,
  val vdsEnabled: Boolean?
) : GraphqlFragment {
  // Returns a callback and writes nothing itself; fields are emitted only when marshal is called
  // on the result with a writer. Properties go out in index order 0 to 50. A null scalar is handed
  // to the writer as null, and a null nested object passes a null marshaller because of the ?.
  // call, so absent data is written as null rather than skipped.
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // id uses the custom ID scalar, so it must go through writeCustom. The cast holds only while
    // index 1 stays a forCustomType entry; moving another field there makes it throw
    // ClassCastException.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeString(RESPONSE_FIELDS[2], title)
    writer.writeString(RESPONSE_FIELDS[3], description)
    writer.writeDouble(RESPONSE_FIELDS[4], added)
    writer.writeDouble(RESPONSE_FIELDS[5], updated)
    writer.writeDouble(RESPONSE_FIELDS[6], availableDate)
    writer.writeDouble(RESPONSE_FIELDS[7], expirationDate)
    writer.writeString(RESPONSE_FIELDS[8], rating)
    // A null chapters list still reaches writeList, and value?.forEach then writes no items. A
    // null element inside the list writes a null object, since item?.marshaller() is null for it.
    writer.writeList(RESPONSE_FIELDS[9], chapters) { value, listItemWriter ->
      value?.forEach { item ->
        listItemWriter.writeObject(item?.marshaller())
      }
    }
    // Each nested object serializes itself with its own field table. For progress this writes its
    // __typename followed by the Progress fragment's fields in the same object.
    writer.writeObject(RESPONSE_FIELDS[10], series?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[11], episode?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[12], progress?.marshaller())
    // String lists are written one element at a time; null elements are passed on as null, keeping
    // the list's length and positions.
    writer.writeList(RESPONSE_FIELDS[13], ppl_id) { value, listItemWriter ->
      value?.forEach { item ->
        listItemWriter.writeString(item)
      }
    }
    writer.writeString(RESPONSE_FIELDS[14], analyticsMediaTitle)
    writer.writeString(RESPONSE_FIELDS[15], analyticsVideoCategory)
    writer.writeString(RESPONSE_FIELDS[16], seriesId)
    writer.writeString(RESPONSE_FIELDS[17], programId)
    writer.writeBoolean(RESPONSE_FIELDS[18], isAudioOnly)
    writer.writeBoolean(RESPONSE_FIELDS[19], isBehindWall)
    writer.writeBoolean(RESPONSE_FIELDS[20], isEmbeddable)
    writer.writeBoolean(RESPONSE_FIELDS[21], isFastFollow)
    writer.writeBoolean(RESPONSE_FIELDS[22], isHD)
    writer.writeBoolean(RESPONSE_FIELDS[23], isLongForm)
    writer.writeString(RESPONSE_FIELDS[24], mrssLengthType)
    writer.writeString(RESPONSE_FIELDS[25], network)
    writer.writeDouble(RESPONSE_FIELDS[26], originalAirDate)
    writer.writeString(RESPONSE_FIELDS[27], tvNtvMix)
    writer.writeString(RESPONSE_FIELDS[28], clipType)
    writer.writeString(RESPONSE_FIELDS[29], videoType)
    writer.writeString(RESPONSE_FIELDS[30], omnitureTag)
    writer.writeString(RESPONSE_FIELDS[31], publicUrl)
    // duration is written as an Int and tvSeasonNumber, tvSeasonEpisodeNumber and restrictionId
    // likewise, so the writer method must match the forInt entry at the same index.
    writer.writeInt(RESPONSE_FIELDS[32], duration)
    writer.writeDouble(RESPONSE_FIELDS[33], endCreditsStartTime)
    writer.writeObject(RESPONSE_FIELDS[34], images?.marshaller())
    writer.writeList(RESPONSE_FIELDS[35], subRatings) { value, listItemWriter ->
      value?.forEach { item ->
        listItemWriter.writeString(item)
      }
    }
    writer.writeDouble(RESPONSE_FIELDS[36], authenticationStartDate)
    writer.writeDouble(RESPONSE_FIELDS[37], authenticationEndDate)
    writer.writeString(RESPONSE_FIELDS[38], canonical)
    // The video-level displayMetadata is of type DisplayMetadata1, whose marshaller writes
    // originalAirDateMsg; the Episode's DisplayMetadata is a different class with different
    // fields.
    writer.writeObject(RESPONSE_FIELDS[39], displayMetadata?.marshaller())
    writer.writeInt(RESPONSE_FIELDS[40], tvSeasonNumber)
    writer.writeInt(RESPONSE_FIELDS[41], tvSeasonEpisodeNumber)
    writer.writeString(RESPONSE_FIELDS[42], supplierName)
    writer.writeList(RESPONSE_FIELDS[43], categories) { value, listItemWriter ->
      value?.forEach { item ->
        listItemWriter.writeString(item)
      }
    }
    writer.writeList(RESPONSE_FIELDS[44], genres) { value, listItemWriter ->
      value?.forEach { item ->
        listItemWriter.writeString(item)
      }
    }
    writer.writeInt(RESPONSE_FIELDS[45], restrictionId)
    writer.writeBoolean(RESPONSE_FIELDS[46], isClosedCaption)
    writer.writeList(RESPONSE_FIELDS[47], amazonA9Genres) { value, listItemWriter ->
      value?.forEach { item ->
        listItemWriter.writeString(item)
      }
    }
    // special and movie have the same shape but separate classes, so each writes with its own
    // table.
    writer.writeObject(RESPONSE_FIELDS[48], special?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[49], movie?.marshaller())
    // vdsEnabled is index 50, the last table entry; a new field appended after it needs index 51
    // in the table, here and in invoke.
    writer.writeBoolean(RESPONSE_FIELDS[50], vdsEnabled)
  }

  // Holds the parsing entry points, the fragment text and the field table that invoke and the
  // instance marshaller share.
  companion object {
    /**
     * reader.run makes the reader the receiver, so the bare read calls go to it. Every field is
     * read in table order into a local, then passed by name to the constructor. A missing or null
     * __typename or id throws NullPointerException at its !!, which aborts the whole parse; every
     * other field accepts null and stays null.
     */
    operator fun invoke(reader: ResponseReader): VideoDetails = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // readCustomType converts the value through the handling for the ID scalar and types it as
      // String; the !! makes a null id fatal, matching the non-optional table entry.
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val title = readString(RESPONSE_FIELDS[2])
      val description = readString(RESPONSE_FIELDS[3])
      val added = readDouble(RESPONSE_FIELDS[4])
      val updated = readDouble(RESPONSE_FIELDS[5])
      val availableDate = readDouble(RESPONSE_FIELDS[6])
      val expirationDate = readDouble(RESPONSE_FIELDS[7])
      val rating = readString(RESPONSE_FIELDS[8])
      // Each list item is parsed as a nested object by Chapter's invoke. The result matches
      // List<Chapter?>?: the list may be null and so may single items.
      val chapters = readList<Chapter>(RESPONSE_FIELDS[9]) { reader ->
        reader.readObject<Chapter> { reader ->
          Chapter(reader)
        }
      }
      // readObject yields null for a null field, so series can be null; when an object is present,
      // its own required id still throws if missing, failing the outer parse too.
      val series = readObject<Series>(RESPONSE_FIELDS[10]) { reader ->
        Series(reader)
      }
      val episode = readObject<Episode>(RESPONSE_FIELDS[11]) { reader ->
        Episode(reader)
      }
      // Progress's invoke reads __typename and then the Progress fragment from the same nested
      // reader, so the fragment's fields must sit in this object.
      val progress = readObject<Progress>(RESPONSE_FIELDS[12]) { reader ->
        Progress(reader)
      }
      // Items are read as plain strings; the same pattern serves subRatings, categories, genres
      // and amazonA9Genres.
      val ppl_id = readList<String>(RESPONSE_FIELDS[13]) { reader ->
        reader.readString()
      }
      val analyticsMediaTitle = readString(RESPONSE_FIELDS[14])
      val analyticsVideoCategory = readString(RESPONSE_FIELDS[15])
      val seriesId = readString(RESPONSE_FIELDS[16])
      val programId = readString(RESPONSE_FIELDS[17])
      val isAudioOnly = readBoolean(RESPONSE_FIELDS[18])
      val isBehindWall = readBoolean(RESPONSE_FIELDS[19])
      val isEmbeddable = readBoolean(RESPONSE_FIELDS[20])
      val isFastFollow = readBoolean(RESPONSE_FIELDS[21])
      val isHD = readBoolean(RESPONSE_FIELDS[22])
      val isLongForm = readBoolean(RESPONSE_FIELDS[23])
      val mrssLengthType = readString(RESPONSE_FIELDS[24])
      val network = readString(RESPONSE_FIELDS[25])
      val originalAirDate = readDouble(RESPONSE_FIELDS[26])
      val tvNtvMix = readString(RESPONSE_FIELDS[27])
      val clipType = readString(RESPONSE_FIELDS[28])
      val videoType = readString(RESPONSE_FIELDS[29])
      val omnitureTag = readString(RESPONSE_FIELDS[30])
      val publicUrl = readString(RESPONSE_FIELDS[31])
      val duration = readInt(RESPONSE_FIELDS[32])
      val endCreditsStartTime = readDouble(RESPONSE_FIELDS[33])
      // images nests two levels: Images reads its sizes object, which Sizes parses into three
      // nullable strings.
      val images = readObject<Images>(RESPONSE_FIELDS[34]) { reader ->
        Images(reader)
      }
      val subRatings = readList<String>(RESPONSE_FIELDS[35]) { reader ->
        reader.readString()
      }
      val authenticationStartDate = readDouble(RESPONSE_FIELDS[36])
      val authenticationEndDate = readDouble(RESPONSE_FIELDS[37])
      val canonical = readString(RESPONSE_FIELDS[38])
      // Uses DisplayMetadata1 because the video-level selection asks for originalAirDateMsg,
      // unlike the Episode's displayMetadata.
      val displayMetadata = readObject<DisplayMetadata1>(RESPONSE_FIELDS[39]) { reader ->
        DisplayMetadata1(reader)
      }
      val tvSeasonNumber = readInt(RESPONSE_FIELDS[40])
      val tvSeasonEpisodeNumber = readInt(RESPONSE_FIELDS[41])
      val supplierName = readString(RESPONSE_FIELDS[42])
      val categories = readList<String>(RESPONSE_FIELDS[43]) { reader ->
        reader.readString()
      }
      val genres = readList<String>(RESPONSE_FIELDS[44]) { reader ->
        reader.readString()
      }
      val restrictionId = readInt(RESPONSE_FIELDS[45])
      val isClosedCaption = readBoolean(RESPONSE_FIELDS[46])
      val amazonA9Genres = readList<String>(RESPONSE_FIELDS[47]) { reader ->
        reader.readString()
      }
      val special = readObject<Special>(RESPONSE_FIELDS[48]) { reader ->
        Special(reader)
      }
      val movie = readObject<Movie>(RESPONSE_FIELDS[49]) { reader ->
        Movie(reader)
      }
      val vdsEnabled = readBoolean(RESPONSE_FIELDS[50])
      // Named arguments make the constructor call independent of the order in which the fields
      // were read.
      VideoDetails(
        __typename = __typename,
        id = id,
        title = title,
        description = description,
        added = added,
        updated = updated,
        availableDate = availableDate,
        expirationDate = expirationDate,
        rating = rating,
        chapters = chapters,
        series = series,
        episode = episode,
        progress = progress,
        ppl_id = ppl_id,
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
        videoType = videoType,
        omnitureTag = omnitureTag,
        publicUrl = publicUrl,
        duration = duration,
        endCreditsStartTime = endCreditsStartTime,
        images = images,
        subRatings = subRatings,
        authenticationStartDate = authenticationStartDate,
        authenticationEndDate = authenticationEndDate,
        canonical = canonical,
        displayMetadata = displayMetadata,
        tvSeasonNumber = tvSeasonNumber,
        tvSeasonEpisodeNumber = tvSeasonEpisodeNumber,
        supplierName = supplierName,
        categories = categories,
        genres = genres,
        restrictionId = restrictionId,
        isClosedCaption = isClosedCaption,
        amazonA9Genres = amazonA9Genres,
        special = special,
        movie = movie,
        vdsEnabled = vdsEnabled
      )
    }

    /**
     * GraphQL text of the fragment, for operations that spread it. Its selections must agree with
     * the RESPONSE_FIELDS tables: the aliases sponsorLogo: sponsor, img: logo and text:
     * description are why those entries have a response name that differs from the schema field
     * name. Each level selects __typename because every invoke reads it with !!. The progress
     * selection spreads ...Progress rather than listing fields, which is why Progress reads
     * through Fragments.
     */
    val FRAGMENT_DEFINITION: String =
        "fragment VideoDetails on Video {\n  __typename\n  id\n  title\n  description\n  added\n  updated\n  availableDate\n  expirationDate\n  rating\n  chapters {\n    __typename\n    startTime\n  }\n  series {\n    __typename\n    id\n    title\n  }\n  episode {\n    __typename\n    id\n    title\n    genres\n    sponsorLogo: sponsor {\n      __typename\n      img: logo\n      text: description\n    }\n    displayMetadata {\n      __typename\n      pubDateMsg\n      seasonEpisode\n    }\n  }\n  progress {\n    __typename\n    ...Progress\n  }\n  ppl_id\n  analyticsMediaTitle\n  analyticsVideoCategory\n  seriesId\n  programId\n  isAudioOnly\n  isBehindWall\n  isEmbeddable\n  isFastFollow\n  isHD\n  isLongForm\n  mrssLengthType\n  network\n  originalAirDate\n  tvNtvMix\n  clipType\n  videoType\n  omnitureTag\n  publicUrl\n  duration\n  endCreditsStartTime\n  images {\n    __typename\n    sizes {\n      __typename\n      priority_feature_16x9\n      video_16x9\n      no_title_16x9\n    }\n  }\n  subRatings\n  authenticationStartDate\n  authenticationEndDate\n  canonical\n  displayMetadata {\n    __typename\n    originalAirDateMsg\n  }\n  tvSeasonNumber\n  tvSeasonEpisodeNumber\n  supplierName\n  categories\n  genres\n  restrictionId\n  isClosedCaption\n  amazonA9Genres\n  special {\n    __typename\n    id\n    genres\n  }\n  movie {\n    __typename\n    id\n    genres\n  }\n  vdsEnabled\n}"

    /**
     * Each entry gives the response name, the schema field name, arguments (none here), whether
     * the field is optional, and conditions (none). Position is the contract with invoke and
     * marshaller: inserting an entry shifts every later index, and both must shift with it. Only
     * __typename and id are non-optional, matching the two !! reads.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false,
          CustomType.ID as ScalarType, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forString("description", "description", null, true, null),
      ResponseField.forDouble("added", "added", null, true, null),
      ResponseField.forDouble("updated", "updated", null, true, null),
      ResponseField.forDouble("availableDate", "availableDate", null, true, null),
      ResponseField.forDouble("expirationDate", "expirationDate", null, true, null),
      ResponseField.forString("rating", "rating", null, true, null),
      ResponseField.forList("chapters", "chapters", null, true, null),
      ResponseField.forObject("series", "series", null, true, null),
      ResponseField.forObject("episode", "episode", null, true, null),
      ResponseField.forObject("progress", "progress", null, true, null),
      ResponseField.forList("ppl_id", "ppl_id", null, true, null),
      ResponseField.forString("analyticsMediaTitle", "analyticsMediaTitle", null, true, null),
      ResponseField.forString("analyticsVideoCategory", "analyticsVideoCategory", null, true,
          null),
      ResponseField.forString("seriesId", "seriesId", null, true, null),
      ResponseField.forString("programId", "programId", null, true, null),
      ResponseField.forBoolean("isAudioOnly", "isAudioOnly", null, true, null),
      ResponseField.forBoolean("isBehindWall", "isBehindWall", null, true, null),
      ResponseField.forBoolean("isEmbeddable", "isEmbeddable", null, true, null),
      ResponseField.forBoolean("isFastFollow", "isFastFollow", null, true, null),
      ResponseField.forBoolean("isHD", "isHD", null, true, null),
      ResponseField.forBoolean("isLongForm", "isLongForm", null, true, null),
      ResponseField.forString("mrssLengthType", "mrssLengthType", null, true, null),
      ResponseField.forString("network", "network", null, true, null),
      ResponseField.forDouble("originalAirDate", "originalAirDate", null, true, null),
      ResponseField.forString("tvNtvMix", "tvNtvMix", null, true, null),
      ResponseField.forString("clipType", "clipType", null, true, null),
      ResponseField.forString("videoType", "videoType", null, true, null),
      ResponseField.forString("omnitureTag", "omnitureTag", null, true, null),
      ResponseField.forString("publicUrl", "publicUrl", null, true, null),
      ResponseField.forInt("duration", "duration", null, true, null),
      ResponseField.forDouble("endCreditsStartTime", "endCreditsStartTime", null, true, null),
      ResponseField.forObject("images", "images", null, true, null),
      ResponseField.forList("subRatings", "subRatings", null, true, null),
      ResponseField.forDouble("authenticationStartDate", "authenticationStartDate", null, true,
          null),
      ResponseField.forDouble("authenticationEndDate", "authenticationEndDate", null, true, null),
      ResponseField.forString("canonical", "canonical", null, true, null),
      ResponseField.forObject("displayMetadata", "displayMetadata", null, true, null),
      ResponseField.forInt("tvSeasonNumber", "tvSeasonNumber", null, true, null),
      ResponseField.forInt("tvSeasonEpisodeNumber", "tvSeasonEpisodeNumber", null, true, null),
      ResponseField.forString("supplierName", "supplierName", null, true, null),
      ResponseField.forList("categories", "categories", null, true, null),
      ResponseField.forList("genres", "genres", null, true, null),
      ResponseField.forInt("restrictionId", "restrictionId", null, true, null),
      ResponseField.forBoolean("isClosedCaption", "isClosedCaption", null, true, null),
      ResponseField.forList("amazonA9Genres", "amazonA9Genres", null, true, null),
      ResponseField.forObject("special", "special", null, true, null),
      ResponseField.forObject("movie", "movie", null, true, null),
      ResponseField.forBoolean("vdsEnabled", "vdsEnabled", null, true, null)
    )

    /**
     * Wraps invoke in Apollo's ResponseFieldMapper interface so the library can build a
     * VideoDetails from a reader; each call makes a new mapper.
     */
    fun Mapper(): ResponseFieldMapper<VideoDetails> = ResponseFieldMapper { VideoDetails.invoke(it) }
  }

  // One chapter entry: a required __typename and a nullable startTime, handled through a two-entry
  // table.
  data class Chapter(
    val __typename: String = "Chapters",
    val startTime: Double?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeDouble(RESPONSE_FIELDS[1], startTime)
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Chapter = reader.run {
        // A null __typename throws here, and the exception ends the parse of the enclosing
        // VideoDetails as well, not just this chapter.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val startTime = readDouble(RESPONSE_FIELDS[1])
        Chapter(
          __typename = __typename,
          startTime = startTime
        )
      }

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forDouble("startTime", "startTime", null, true, null)
      )

      fun Mapper(): ResponseFieldMapper<Chapter> = ResponseFieldMapper { Chapter.invoke(it) }
    }
  }

  // Series under a video; id is required and title may be null.
  data class Series(
    val __typename: String = "Series",
    val id: String,
    val title: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], title)
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Series = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // As with the outer id, a series object without an id throws, so one bad series fails the
        // whole VideoDetails.
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val title = readString(RESPONSE_FIELDS[2])
        Series(
          __typename = __typename,
          id = id,
          title = title
        )
      }

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false,
            CustomType.ID as ScalarType, null),
        ResponseField.forString("title", "title", null, true, null)
      )

      fun Mapper(): ResponseFieldMapper<Series> = ResponseFieldMapper { Series.invoke(it) }
    }
  }

  // Episode under a video, with a required id, nullable title and genres, and two nested objects
  // read through their own classes.
  data class Episode(
    val __typename: String = "Episode",
    val id: String,
    val title: String?,
    val genres: List<String?>?,
    val sponsorLogo: SponsorLogo?,
    val displayMetadata: DisplayMetadata?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], title)
      // A null genres list writes no items; null entries are written as null.
      writer.writeList(RESPONSE_FIELDS[3], genres) { value, listItemWriter ->
        value?.forEach { item ->
          listItemWriter.writeString(item)
        }
      }
      // Written under the response name sponsorLogo, the alias from the fragment text, not the
      // schema name sponsor.
      writer.writeObject(RESPONSE_FIELDS[4], sponsorLogo?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[5], displayMetadata?.marshaller())
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Episode = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val title = readString(RESPONSE_FIELDS[2])
        // genres is a nullable list of nullable strings, read item by item.
        val genres = readList<String>(RESPONSE_FIELDS[3]) { reader ->
          reader.readString()
        }
        val sponsorLogo = readObject<SponsorLogo>(RESPONSE_FIELDS[4]) { reader ->
          SponsorLogo(reader)
        }
        val displayMetadata = readObject<DisplayMetadata>(RESPONSE_FIELDS[5]) { reader ->
          DisplayMetadata(reader)
        }
        Episode(
          __typename = __typename,
          id = id,
          title = title,
          genres = genres,
          sponsorLogo = sponsorLogo,
          displayMetadata = displayMetadata
        )
      }

      /**
       * Entry 4 pairs response name sponsorLogo with schema field sponsor, so both reading and
       * writing use the key sponsorLogo in the response data.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false,
            CustomType.ID as ScalarType, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forList("genres", "genres", null, true, null),
        ResponseField.forObject("sponsorLogo", "sponsor", null, true, null),
        ResponseField.forObject("displayMetadata", "displayMetadata", null, true, null)
      )

      fun Mapper(): ResponseFieldMapper<Episode> = ResponseFieldMapper { Episode.invoke(it) }
    }
  }

  // Sponsor data for an episode. img and text are both non-null: a sponsor object missing either
  // one throws during parsing rather than producing a partial value.
  data class SponsorLogo(
    val __typename: String = "Sponsor",
    val img: String,
    val text: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], img)
      writer.writeString(RESPONSE_FIELDS[2], text)
    }

    companion object {
      operator fun invoke(reader: ResponseReader): SponsorLogo = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // img and text are read under their alias keys; the !! makes either null fatal, matching
        // their non-optional entries.
        val img = readString(RESPONSE_FIELDS[1])!!
        val text = readString(RESPONSE_FIELDS[2])!!
        SponsorLogo(
          __typename = __typename,
          img = img,
          text = text
        )
      }

      /**
       * img is the alias for logo and text for description; renaming either alias in the fragment
       * text needs the same change here.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("img", "logo", null, false, null),
        ResponseField.forString("text", "description", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<SponsorLogo> = ResponseFieldMapper { SponsorLogo.invoke(it) }
    }
  }

  // Episode-level display data with two nullable strings; separate from DisplayMetadata1, which
  // belongs to the video itself.
  data class DisplayMetadata(
    val __typename: String = "EpisodeDisplayMetadata",
    val pubDateMsg: String?,
    val seasonEpisode: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], pubDateMsg)
      writer.writeString(RESPONSE_FIELDS[2], seasonEpisode)
    }

    companion object {
      operator fun invoke(reader: ResponseReader): DisplayMetadata = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val pubDateMsg = readString(RESPONSE_FIELDS[1])
        val seasonEpisode = readString(RESPONSE_FIELDS[2])
        DisplayMetadata(
          __typename = __typename,
          pubDateMsg = pubDateMsg,
          seasonEpisode = seasonEpisode
        )
      }

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("pubDateMsg", "pubDateMsg", null, true, null),
        ResponseField.forString("seasonEpisode", "seasonEpisode", null, true, null)
      )

      fun Mapper(): ResponseFieldMapper<DisplayMetadata> =
          ResponseFieldMapper { DisplayMetadata.invoke(it) }
    }
  }

  // Only __typename is read directly; every other field comes from the Progress fragment held in
  // fragments. fragments is non-null, so a Progress cannot be built without the fragment's data.
  data class Progress(
    val __typename: String = "Progress",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields are written into the same object as __typename, not under a key of
      // their own, mirroring the ...Progress spread.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Progress = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // Fragments receives this same reader, so the fragment reads sibling fields of __typename
        // within the progress object.
        val fragments = Fragments(reader)
        Progress(
          __typename = __typename,
          fragments = fragments
        )
      }

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Progress> = ResponseFieldMapper { Progress.invoke(it) }
    }

    /**
     * The fully qualified type is needed because inside VideoDetails the bare name Progress
     * resolves to the nested class, not the separate fragment type.
     */
    data class Fragments(
      val progress: com.brarelix.appsvcs.graphql.fragment.Progress
    ) {
      /**
       * writeFragment merges the fragment's own marshaller output into the current object.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(progress.marshaller())
      }

      companion object {
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          // The fragment is read through a forFragment entry with no type conditions; the !! turns
          // a null result into NullPointerException, which ends the parse.
          val progress =
              readFragment<com.brarelix.appsvcs.graphql.fragment.Progress>(RESPONSE_FIELDS[0]) { reader ->
            com.brarelix.appsvcs.graphql.fragment.Progress(reader)
          }!!
          Fragments(
            progress = progress
          )
        }

        /**
         * A single fragment entry keyed on __typename drives readFragment above.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments.invoke(it) }
      }
    }
  }

  // Image container for a video; sizes may be null and is parsed by Sizes.
  data class Images(
    val __typename: String = "Images",
    val sizes: Sizes?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], sizes?.marshaller())
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Images = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // readObject yields null for a null sizes field, so the Sizes lambda runs only when an
        // object is present.
        val sizes = readObject<Sizes>(RESPONSE_FIELDS[1]) { reader ->
          Sizes(reader)
        }
        Images(
          __typename = __typename,
          sizes = sizes
        )
      }

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("sizes", "sizes", null, true, null)
      )

      fun Mapper(): ResponseFieldMapper<Images> = ResponseFieldMapper { Images.invoke(it) }
    }
  }

  // Three nullable string variants, each read and written under the same response and schema name.
  data class Sizes(
    val __typename: String = "ImageSizes",
    val priority_feature_16x9: String?,
    val video_16x9: String?,
    val no_title_16x9: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], priority_feature_16x9)
      writer.writeString(RESPONSE_FIELDS[2], video_16x9)
      writer.writeString(RESPONSE_FIELDS[3], no_title_16x9)
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Sizes = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val priority_feature_16x9 = readString(RESPONSE_FIELDS[1])
        val video_16x9 = readString(RESPONSE_FIELDS[2])
        val no_title_16x9 = readString(RESPONSE_FIELDS[3])
        Sizes(
          __typename = __typename,
          priority_feature_16x9 = priority_feature_16x9,
          video_16x9 = video_16x9,
          no_title_16x9 = no_title_16x9
        )
      }

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("priority_feature_16x9", "priority_feature_16x9", null, true, null),
        ResponseField.forString("video_16x9", "video_16x9", null, true, null),
        ResponseField.forString("no_title_16x9", "no_title_16x9", null, true, null)
      )

      fun Mapper(): ResponseFieldMapper<Sizes> = ResponseFieldMapper { Sizes.invoke(it) }
    }
  }

  // Video-level display data with a single nullable originalAirDateMsg, matching the
  // displayMetadata selection at the top level of the fragment.
  data class DisplayMetadata1(
    val __typename: String = "VideoDisplayMetadata",
    val originalAirDateMsg: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], originalAirDateMsg)
    }

    companion object {
      operator fun invoke(reader: ResponseReader): DisplayMetadata1 = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val originalAirDateMsg = readString(RESPONSE_FIELDS[1])
        DisplayMetadata1(
          __typename = __typename,
          originalAirDateMsg = originalAirDateMsg
        )
      }

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("originalAirDateMsg", "originalAirDateMsg", null, true, null)
      )

      fun Mapper(): ResponseFieldMapper<DisplayMetadata1> =
          ResponseFieldMapper { DisplayMetadata1.invoke(it) }
    }
  }

  // Special under a video: a required id and a nullable genres list, with the same parsing rules
  // as Movie.
  data class Special(
    val __typename: String = "Special",
    val id: String,
    val genres: List<String?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeList(RESPONSE_FIELDS[2], genres) { value, listItemWriter ->
        value?.forEach { item ->
          listItemWriter.writeString(item)
        }
      }
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Special = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // A missing special id throws, failing the enclosing VideoDetails even though special
        // itself is optional.
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val genres = readList<String>(RESPONSE_FIELDS[2]) { reader ->
          reader.readString()
        }
        Special(
          __typename = __typename,
          id = id,
          genres = genres
        )
      }

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false,
            CustomType.ID as ScalarType, null),
        ResponseField.forList("genres", "genres", null, true, null)
      )

      fun Mapper(): ResponseFieldMapper<Special> = ResponseFieldMapper { Special.invoke(it) }
    }
  }

  // Movie under a video, with the same fields as Special but its own table.
  data class Movie(
    val __typename: String = "Movie",
    val id: String,
    val genres: List<String?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeList(RESPONSE_FIELDS[2], genres) { value, listItemWriter ->
        value?.forEach { item ->
          listItemWriter.writeString(item)
        }
      }
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Movie = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // A missing movie id throws here, just as for Special.
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val genres = readList<String>(RESPONSE_FIELDS[2]) { reader ->
          reader.readString()
        }
        Movie(
          __typename = __typename,
          id = id,
          genres = genres
        )
      }

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false,
            CustomType.ID as ScalarType, null),
        ResponseField.forList("genres", "genres", null, true, null)
      )

      fun Mapper(): ResponseFieldMapper<Movie> = ResponseFieldMapper { Movie.invoke(it) }
    }
  }
}
