/*
 * Turns the Episode part of a GraphQL response into the nested EpisodeDetails object and writes
 * that object back out. Reading starts at the companion's invoke(reader), or at Mapper(), which
 * calls it. It reads each field in the order of RESPONSE_FIELDS and hands nested selections to the
 * invoke of each inner type. Each marshaller() walks the same indexes to write the values back, so
 * the reader, the writer and FRAGMENT_DEFINITION have to stay in step. Selections that spread
 * ImagesPreview or VideoDetails go through a Fragments wrapper that reads the spread fragment from
 * the same reader as its parent.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.ProgramType
import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Fragment EpisodeDetails on Episode, written by hand in the form of the generated fragments beside it.
 */
data class EpisodeDetails(
  val __typename: String = "Episode",
  val id: String,
  val title: String?,
  val seriesId: String?,
  val shortDescription: String?,
  val description: String?,
  val tvSeasonNumber: Int?,
  val genres: List<String?>?,
  val tvSeasonEpisodeNumber: Int?,
  val programType: ProgramType?,
  val series: Series?,
  val sponsorLogo: SponsorLogo?,
  val displayMetadata: DisplayMetadata?,
  val images: Images?,
  val summary: Summary?,
  val primaryVideo: PrimaryVideo?,
  val previewVideo: PreviewVideo?,
  val clips: Clips?
) : GraphqlFragment {
  /**
   * Writes each property to the RESPONSE_FIELDS entry with the same index that invoke reads it
   * from. A nested object that is null is written by passing a null marshaller.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The cast is needed because the array is typed as plain ResponseField. It holds only while
    // index 1 is built with forCustomType, so it has to be changed together with that entry.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeString(RESPONSE_FIELDS[2], title)
    writer.writeString(RESPONSE_FIELDS[3], seriesId)
    writer.writeString(RESPONSE_FIELDS[4], shortDescription)
    writer.writeString(RESPONSE_FIELDS[5], description)
    writer.writeInt(RESPONSE_FIELDS[6], tvSeasonNumber)
    // The list writer gets genres as value, and value?.forEach writes no items when the list is
    // null. Null items inside the list are passed on to writeString unchanged.
    writer.writeList(RESPONSE_FIELDS[7], genres) { value, listItemWriter -> value?.forEach { listItemWriter.writeString(it) } }
    writer.writeInt(RESPONSE_FIELDS[8], tvSeasonEpisodeNumber)
    // The enum is written as its rawValue string. invoke turns that string back into a ProgramType
    // through ProgramType.safeValueOf, so the two directions meet on the raw string.
    writer.writeString(RESPONSE_FIELDS[9], programType?.rawValue)
    writer.writeObject(RESPONSE_FIELDS[10], series?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[11], sponsorLogo?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[12], displayMetadata?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[13], images?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[14], summary?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[15], primaryVideo?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[16], previewVideo?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[17], clips?.marshaller())
  }

  /**
   * Holds the series selection of the fragment: __typename, a required id, an optional title and
   * optional images that spread ImagesPreview.
   */
  data class Series(
    val __typename: String,
    val id: String,
    val title: String?,
    val images: Images?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], title)
      writer.writeObject(RESPONSE_FIELDS[3], images?.marshaller())
    }

    /**
     * This type is separate from the top-level EpisodeDetails.Images even though both have the
     * same shape. Each companion owns its own RESPONSE_FIELDS, so a change to one is not seen by
     * the other.
     */
    data class Images(
      val __typename: String,
      val fragments: Fragments
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment is written into the same writer as __typename, not as a nested object. This
        // matches the way a spread puts the fragment's fields at the same level as the selection.
        fragments.marshaller().marshal(writer)
      }

      data class Fragments(
        val imagesPreview: ImagesPreview
      ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(imagesPreview.marshaller())
        }

        companion object {
          /**
           * Holds a single forFragment entry keyed by __typename. It is there only so that
           * readFragment has a field to read the spread ImagesPreview through.
           */
          private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
          )

          operator fun invoke(reader: ResponseReader): Fragments {
            // Forced non-null, so a response where readFragment yields null fails here with a
            // NullPointerException instead of building a Fragments without its preview.
            val imagesPreview = reader.readFragment<ImagesPreview>(RESPONSE_FIELDS[0]) { reader -> ImagesPreview(reader) }!!
            return Fragments(imagesPreview)
          }
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null)
        )

        operator fun invoke(reader: ResponseReader): Images {
          val __typename = reader.readString(RESPONSE_FIELDS[0])!!
          // Fragments is read from the same reader as Images, not from a child reader, because the
          // spread fragment's fields sit beside __typename.
          val fragments = Fragments(reader)
          return Images(__typename, fragments)
        }
      }
    }

    companion object {
      /**
       * The fourth argument marks a field as optional. __typename and id are required, while title
       * and images may be absent; the `!!` and nullable types in invoke follow these flags.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forObject("images", "images", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Series {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // A missing id throws a NullPointerException here. A series that comes back without an id
        // therefore fails the whole read.
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val title = reader.readString(RESPONSE_FIELDS[2])
        val images = reader.readObject<Images>(RESPONSE_FIELDS[3]) { reader -> Images(reader) }
        return Series(__typename, id, title, images)
      }
    }
  }

  /**
   * The response names img and text are aliases of the schema fields logo and description,
   * following `img: logo` and `text: description` in FRAGMENT_DEFINITION.
   */
  data class SponsorLogo(
    val __typename: String,
    val img: String?,
    val text: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], img)
      writer.writeString(RESPONSE_FIELDS[2], text)
    }

    companion object {
      /**
       * The first name is the key in the response and the second is the schema field. For example,
       * the value under "img" in the JSON is the sponsor's logo field.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("img", "logo", null, true, null),
        ResponseField.forString("text", "description", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): SponsorLogo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val img = reader.readString(RESPONSE_FIELDS[1])
        val text = reader.readString(RESPONSE_FIELDS[2])
        return SponsorLogo(__typename, img, text)
      }
    }
  }

  /**
   * Every field besides __typename is a nullable string, so a display block can be present with
   * all of its messages missing.
   */
  data class DisplayMetadata(
    val __typename: String,
    val pubDateMsg: String?,
    val seasonEpisode: String?,
    val callToAction: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], pubDateMsg)
      writer.writeString(RESPONSE_FIELDS[2], seasonEpisode)
      writer.writeString(RESPONSE_FIELDS[3], callToAction)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("pubDateMsg", "pubDateMsg", null, true, null),
        ResponseField.forString("seasonEpisode", "seasonEpisode", null, true, null),
        ResponseField.forString("callToAction", "callToAction", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): DisplayMetadata {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val pubDateMsg = reader.readString(RESPONSE_FIELDS[1])
        val seasonEpisode = reader.readString(RESPONSE_FIELDS[2])
        val callToAction = reader.readString(RESPONSE_FIELDS[3])
        return DisplayMetadata(__typename, pubDateMsg, seasonEpisode, callToAction)
      }
    }
  }

  /**
   * Holds the top-level images selection. It mirrors Series.Images but is a separate class, so
   * code that handles both must treat the two types apart.
   */
  data class Images(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val imagesPreview: ImagesPreview
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(imagesPreview.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          val imagesPreview = reader.readFragment<ImagesPreview>(RESPONSE_FIELDS[0]) { reader -> ImagesPreview(reader) }!!
          return Fragments(imagesPreview)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Images {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return Images(__typename, fragments)
      }
    }
  }

  /**
   * episodesFrontWall is read with readInt and may be null when the summary object exists but the
   * value does not.
   */
  data class Summary(
    val __typename: String,
    val episodesFrontWall: Int?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], episodesFrontWall)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("episodesFrontWall", "episodesFrontWall", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Summary {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val episodesFrontWall = reader.readInt(RESPONSE_FIELDS[1])
        return Summary(__typename, episodesFrontWall)
      }
    }
  }

  /**
   * Wraps the VideoDetails fragment for the episode's primary video. The __typename is read first,
   * then Fragments from the same reader.
   */
  data class PrimaryVideo(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val videoDetails: VideoDetails
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(videoDetails.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          val videoDetails = reader.readFragment<VideoDetails>(RESPONSE_FIELDS[0]) { reader -> VideoDetails(reader) }!!
          return Fragments(videoDetails)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PrimaryVideo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return PrimaryVideo(__typename, fragments)
      }
    }
  }

  /**
   * Has the same shape as PrimaryVideo, with its own classes and field arrays. It is filled from
   * the previewVideo field instead.
   */
  data class PreviewVideo(
    val __typename: String,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val videoDetails: VideoDetails
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(videoDetails.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          val videoDetails = reader.readFragment<VideoDetails>(RESPONSE_FIELDS[0]) { reader -> VideoDetails(reader) }!!
          return Fragments(videoDetails)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PreviewVideo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return PreviewVideo(__typename, fragments)
      }
    }
  }

  /**
   * clips is selected as a single object with a required id, not as a list, so only one id is
   * kept.
   */
  data class Clips(
    val __typename: String,
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      operator fun invoke(reader: ResponseReader): Clips {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        return Clips(__typename, id)
      }
    }
  }

  companion object {
    /**
     * There are eighteen entries, at indexes 0 to 17, and marshaller and invoke both address them
     * by number. Adding or reordering an entry means updating both places and FRAGMENT_DEFINITION.
     * Index 11 reads the schema field sponsor under the response name sponsorLogo.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forString("seriesId", "seriesId", null, true, null),
      ResponseField.forString("shortDescription", "shortDescription", null, true, null),
      ResponseField.forString("description", "description", null, true, null),
      ResponseField.forInt("tvSeasonNumber", "tvSeasonNumber", null, true, null),
      ResponseField.forList("genres", "genres", null, true, null),
      ResponseField.forInt("tvSeasonEpisodeNumber", "tvSeasonEpisodeNumber", null, true, null),
      ResponseField.forEnum("programType", "programType", null, true, null),
      ResponseField.forObject("series", "series", null, true, null),
      ResponseField.forObject("sponsorLogo", "sponsor", null, true, null),
      ResponseField.forObject("displayMetadata", "displayMetadata", null, true, null),
      ResponseField.forObject("images", "images", null, true, null),
      ResponseField.forObject("summary", "summary", null, true, null),
      ResponseField.forObject("primaryVideo", "primaryVideo", null, true, null),
      ResponseField.forObject("previewVideo", "previewVideo", null, true, null),
      ResponseField.forObject("clips", "clips", null, true, null)
    )
    /**
     * trimMargin removes everything up to and including each leading `|`, which leaves the plain
     * fragment text. Its fields and aliases must match RESPONSE_FIELDS, and it names ImagesPreview
     * and VideoDetails by spread only.
     */
    val FRAGMENT_DEFINITION: String = """fragment EpisodeDetails on Episode {
  |  __typename
  |  id
  |  title
  |  seriesId
  |  shortDescription
  |  description
  |  tvSeasonNumber
  |  genres
  |  tvSeasonEpisodeNumber
  |  programType
  |  series {
  |    __typename
  |    id
  |    title
  |    images {
  |      __typename
  |      ...ImagesPreview
  |    }
  |  }
  |  sponsorLogo: sponsor {
  |    __typename
  |    img: logo
  |    text: description
  |  }
  |  displayMetadata {
  |    __typename
  |    pubDateMsg
  |    seasonEpisode
  |    callToAction
  |  }
  |  images {
  |    __typename
  |    ...ImagesPreview
  |  }
  |  summary {
  |    __typename
  |    episodesFrontWall
  |  }
  |  primaryVideo {
  |    __typename
  |    ...VideoDetails
  |  }
  |  previewVideo {
  |    __typename
  |    ...VideoDetails
  |  }
  |  clips {
  |    __typename
  |    id
  |  }
  |}""".trimMargin()

    /**
     * Reads the fields in index order. Only __typename and id are forced non-null with `!!`, so
     * only their absence stops the read. Every other field becomes null when it is missing.
     */
    operator fun invoke(reader: ResponseReader): EpisodeDetails {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val title = reader.readString(RESPONSE_FIELDS[2])
      val seriesId = reader.readString(RESPONSE_FIELDS[3])
      val shortDescription = reader.readString(RESPONSE_FIELDS[4])
      val description = reader.readString(RESPONSE_FIELDS[5])
      val tvSeasonNumber = reader.readInt(RESPONSE_FIELDS[6])
      // Each item is read as a string that may be null. The list as a whole is null when genres is
      // absent.
      val genres = reader.readList<String>(RESPONSE_FIELDS[7]) { reader -> reader.readString() }
      val tvSeasonEpisodeNumber = reader.readInt(RESPONSE_FIELDS[8])
      // safeValueOf is called only when the raw string is present. A missing programType stays
      // null without reaching the enum.
      val programType = reader.readString(RESPONSE_FIELDS[9])?.let { ProgramType.safeValueOf(it) }
      val series = reader.readObject<Series>(RESPONSE_FIELDS[10]) { reader -> Series(reader) }
      val sponsorLogo = reader.readObject<SponsorLogo>(RESPONSE_FIELDS[11]) { reader -> SponsorLogo(reader) }
      val displayMetadata = reader.readObject<DisplayMetadata>(RESPONSE_FIELDS[12]) { reader -> DisplayMetadata(reader) }
      val images = reader.readObject<Images>(RESPONSE_FIELDS[13]) { reader -> Images(reader) }
      val summary = reader.readObject<Summary>(RESPONSE_FIELDS[14]) { reader -> Summary(reader) }
      val primaryVideo = reader.readObject<PrimaryVideo>(RESPONSE_FIELDS[15]) { reader -> PrimaryVideo(reader) }
      val previewVideo = reader.readObject<PreviewVideo>(RESPONSE_FIELDS[16]) { reader -> PreviewVideo(reader) }
      val clips = reader.readObject<Clips>(RESPONSE_FIELDS[17]) { reader -> Clips(reader) }
      // All eighteen values, including __typename, are passed by position. The default "Episode"
      // therefore applies only when the class is built elsewhere with that argument left out.
      return EpisodeDetails(__typename, id, title, seriesId, shortDescription, description, tvSeasonNumber, genres, tvSeasonEpisodeNumber, programType, series, sponsorLogo, displayMetadata, images, summary, primaryVideo, previewVideo, clips)
    }

    /**
     * Gives Apollo a ResponseFieldMapper that builds an EpisodeDetails by calling the companion
     * invoke on the reader it is handed.
     */
    fun Mapper(): ResponseFieldMapper<EpisodeDetails> = ResponseFieldMapper.invoke { responseReader ->
      EpisodeDetails(responseReader)
    }
  }
}
