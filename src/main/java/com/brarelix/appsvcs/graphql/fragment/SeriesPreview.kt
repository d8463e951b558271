/*
 * Maps a GraphQL fragment on a series between Apollo's response reader/writer and Kotlin data
 * classes. Each class pairs a private RESPONSE_FIELDS table with two paths. The companion invoke
 * reads the fields in table order into the constructor, and marshaller() writes them back by the
 * same indices. Nested objects recurse through their own invoke and marshaller. The images branch
 * delegates to the separately defined ImagesPreview fragment. FRAGMENT_DEFINITION is the query
 * text whose shape all the tables must mirror.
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
 * Constructor parameter order matches the order in which the companion invoke reads
 * RESPONSE_FIELDS. The __typename default only applies to hand-built instances, since invoke
 * always passes the value it reads.
 */
data class SeriesPreview(
  val __typename: String = "Series",
  val id: String,
  val title: String?,
  val description: String?,
  val shortDescription: String?,
  val longDescription: String?,
  val isBehindWall: Boolean?,
  val latestEpisode: LatestEpisode?,
  val images: Images?,
  val seriesExtras: SeriesExtras?,
  val displayMetadata: DisplayMetadata?,
  val summary: Summary?,
  val genres: List<String?>?
) : GraphqlFragment {
  /**
   * Writes each field under the same RESPONSE_FIELDS index it was read from. A null nested object
   * passes a null marshaller, so that key is written as null rather than skipped.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The cast is required because the table is typed as plain ResponseField. The id is written
    // through whatever scalar adapter is registered for CustomType.ID.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeString(RESPONSE_FIELDS[2], title)
    writer.writeString(RESPONSE_FIELDS[3], description)
    writer.writeString(RESPONSE_FIELDS[4], shortDescription)
    writer.writeString(RESPONSE_FIELDS[5], longDescription)
    writer.writeBoolean(RESPONSE_FIELDS[6], isBehindWall)
    writer.writeObject(RESPONSE_FIELDS[7], latestEpisode?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[8], images?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[9], seriesExtras?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[10], displayMetadata?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[11], summary?.marshaller())
    // When genres is null the callback writes no items. Otherwise each string, including null
    // entries, is handed to the item writer in list order.
    writer.writeList(RESPONSE_FIELDS[12], genres) { value, listItemWriter ->
              value?.forEach { item -> listItemWriter.writeString(item) }}
  }

  /**
   * Holds the latest episode. Its sponsor is stored as sponsorLogo through a query alias, and
   * primaryVideo carries playback details.
   */
  data class LatestEpisode(
    val __typename: String = "Episode",
    val sponsorLogo: SponsorLogo?,
    val primaryVideo: PrimaryVideo?,
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], sponsorLogo?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[2], primaryVideo?.marshaller())
      writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, id)
    }

    companion object {
      /**
       * The first argument of each ResponseField is the key read from the response and the second
       * is the schema field. For example, "sponsorLogo" / "sponsor" matches the alias sponsorLogo:
       * sponsor in FRAGMENT_DEFINITION. The fourth argument marks the field as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("sponsorLogo", "sponsor", null, true, null),
        ResponseField.forObject("primaryVideo", "primaryVideo", null, true, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID as ScalarType,
            null)
      )

      /**
       * The inner lambda's reader is scoped to the nested object, shadowing the outer one. If
       * __typename or id reads back null, the !! throws a NullPointerException instead of building
       * a partial episode.
       */
      operator fun invoke(reader: ResponseReader): LatestEpisode = LatestEpisode(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readObject<SponsorLogo>(RESPONSE_FIELDS[1]) { reader ->
          SponsorLogo(reader)
        },
        reader.readObject<PrimaryVideo>(RESPONSE_FIELDS[2]) { reader ->
          PrimaryVideo(reader)
        },
        reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
      )

      /**
       * Wraps invoke in the ResponseFieldMapper interface so Apollo's parser can build a
       * LatestEpisode without calling the companion directly.
       */
      fun Mapper(): ResponseFieldMapper<LatestEpisode> = ResponseFieldMapper { invoke(it) }
    }
  }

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
      /**
       * img and text are read from the aliased keys for logo and description. Both are
       * non-optional, so a sponsor missing either one fails in invoke through !!.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("img", "logo", null, false, null),
        ResponseField.forString("text", "description", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): SponsorLogo = SponsorLogo(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1])!!,
        reader.readString(RESPONSE_FIELDS[2])!!
      )

      fun Mapper(): ResponseFieldMapper<SponsorLogo> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Only id and __typename are required; isLongForm, endCreditsStartTime and progress stay null
   * when the response omits or nulls them.
   */
  data class PrimaryVideo(
    val __typename: String = "Video",
    val id: String,
    val isLongForm: Boolean?,
    val endCreditsStartTime: Double?,
    val progress: Progress?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeBoolean(RESPONSE_FIELDS[2], isLongForm)
      writer.writeDouble(RESPONSE_FIELDS[3], endCreditsStartTime)
      writer.writeObject(RESPONSE_FIELDS[4], progress?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID as ScalarType,
            null),
        ResponseField.forBoolean("isLongForm", "isLongForm", null, true, null),
        ResponseField.forDouble("endCreditsStartTime", "endCreditsStartTime", null, true,
            null),
        ResponseField.forObject("progress", "progress", null, true, null)
      )

      /**
       * Reads in table order: typename, id through the ID adapter, then the nullable boolean,
       * double and nested progress object.
       */
      operator fun invoke(reader: ResponseReader): PrimaryVideo = PrimaryVideo(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        reader.readBoolean(RESPONSE_FIELDS[2]),
        reader.readDouble(RESPONSE_FIELDS[3]),
        reader.readObject<Progress>(RESPONSE_FIELDS[4]) { reader ->
          Progress(reader)
        }
      )

      fun Mapper(): ResponseFieldMapper<PrimaryVideo> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * position and runtime are kept as raw nullable doubles. No ratio or remaining time is computed
   * here, so callers must handle either being null.
   */
  data class Progress(
    val __typename: String = "Progress",
    val id: String,
    val position: Double?,
    val runtime: Double?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeDouble(RESPONSE_FIELDS[2], position)
      writer.writeDouble(RESPONSE_FIELDS[3], runtime)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false,
            CustomType.ID as ScalarType, null),
        ResponseField.forDouble("position", "position", null, true, null),
        ResponseField.forDouble("runtime", "runtime", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Progress = Progress(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        reader.readDouble(RESPONSE_FIELDS[2]),
        reader.readDouble(RESPONSE_FIELDS[3])
      )

      fun Mapper(): ResponseFieldMapper<Progress> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The images object contains no plain fields of its own besides __typename. Everything else
   * comes from the ImagesPreview fragment spread, held in Fragments.
   */
  data class Images(
    val __typename: String = "Images",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment marshaller writes into the same writer. ImagesPreview's fields therefore land
      // beside __typename in one object, not under a nested key.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val imagesPreview: ImagesPreview
    ) {
      /**
       * writeFragment lets ImagesPreview serialize its own fields at the current level, mirroring
       * how readFragment parsed them.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(imagesPreview.marshaller())
      }

      companion object {
        /**
         * A fragment entry keyed on __typename with null conditions, which lets the reader decide
         * whether to apply the ImagesPreview spread at this level.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // readFragment parses ImagesPreview from the same images object the outer invoke is
          // reading. The !! turns a null fragment result into a NullPointerException, so Images
          // always holds a preview.
          val imagesPreview = reader.readFragment<ImagesPreview>(RESPONSE_FIELDS[0]) { reader ->
            ImagesPreview(reader)
          }!!
          return Fragments(
            imagesPreview
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename first, then passes the same reader to Fragments. As a result, the
       * fragment's fields are parsed from this images object.
       */
      operator fun invoke(reader: ResponseReader): Images = Images(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Images> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * tuneInInfo is an optional string; a null value is read and written back as null.
   */
  data class SeriesExtras(
    val __typename: String = "SeriesExtras",
    val tuneInInfo: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], tuneInInfo)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("tuneInInfo", "tuneInInfo", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): SeriesExtras = SeriesExtras(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1])
      )

      fun Mapper(): ResponseFieldMapper<SeriesExtras> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * episodeCount is typed and read as a string, so any number formatting in it comes from the
   * response as-is.
   */
  data class DisplayMetadata(
    val __typename: String = "SeriesDisplayMetadata",
    val episodeCount: String?,
    val callToAction: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], episodeCount)
      writer.writeString(RESPONSE_FIELDS[2], callToAction)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("episodeCount", "episodeCount", null, true, null),
        ResponseField.forString("callToAction", "callToAction", null, true, null)
      )

      /**
       * Only __typename is forced non-null; the two display strings may each be null
       * independently.
       */
      operator fun invoke(reader: ResponseReader): DisplayMetadata = DisplayMetadata(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1]),
        reader.readString(RESPONSE_FIELDS[2])
      )

      fun Mapper(): ResponseFieldMapper<DisplayMetadata> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * episodesFrontWall is read with readInt and stays null when absent, so zero and missing remain
   * distinguishable.
   */
  data class Summary(
    val __typename: String = "VideoCountSummary",
    val episodesFrontWall: Int?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], episodesFrontWall)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("episodesFrontWall", "episodesFrontWall", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Summary = Summary(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readInt(RESPONSE_FIELDS[1])
      )

      fun Mapper(): ResponseFieldMapper<Summary> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * Indices 0 to 12 form a contract with both invoke and marshaller. Inserting or reordering an
     * entry means shifting every RESPONSE_FIELDS index in both places and the constructor order.
     * The query text must change to match as well.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID as ScalarType, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forString("description", "description", null, true, null),
      ResponseField.forString("shortDescription", "shortDescription", null, true, null),
      ResponseField.forString("longDescription", "longDescription", null, true, null),
      ResponseField.forBoolean("isBehindWall", "isBehindWall", null, true, null),
      ResponseField.forObject("latestEpisode", "latestEpisode", null, true, null),
      ResponseField.forObject("images", "images", null, true, null),
      ResponseField.forObject("seriesExtras", "seriesExtras", null, true, null),
      ResponseField.forObject("displayMetadata", "displayMetadata", null, true, null),
      ResponseField.forObject("summary", "summary", null, true, null),
      ResponseField.forList("genres", "genres", null, true, null)
    )

    /**
     * trimMargin strips the leading whitespace and "|" from each line. The text includes the
     * sponsor, logo and description aliases that the nested tables read by alias. It also spreads
     * ...ImagesPreview, so that fragment's definition must be sent along with any query using this
     * one.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment SeriesPreview on Series {
        |  __typename
        |  id
        |  title
        |  description
        |  shortDescription
        |  longDescription
        |  isBehindWall
        |  latestEpisode {
        |    __typename
        |    sponsorLogo: sponsor {
        |      __typename
        |      img: logo
        |      text: description
        |    }
        |    primaryVideo {
        |      __typename
        |      id
        |      isLongForm
        |      endCreditsStartTime
        |      progress {
        |        __typename
        |        id
        |        position
        |        runtime
        |      }
        |    }
        |    id
        |  }
        |  images {
        |    __typename
        |    ...ImagesPreview
        |  }
        |  seriesExtras {
        |    __typename
        |    tuneInInfo
        |  }
        |  displayMetadata {
        |    __typename
        |    episodeCount
        |    callToAction
        |  }
        |  summary {
        |    __typename
        |    episodesFrontWall
        |  }
        |  genres
        |}
        """.trimMargin()

    /**
     * Builds the fragment from the current reader. __typename and id are required through !!, and
     * the other scalars and objects come back null when the response has null. Genres items are
     * read as strings within the list reader's own scope.
     */
    operator fun invoke(reader: ResponseReader): SeriesPreview = SeriesPreview(
      reader.readString(RESPONSE_FIELDS[0])!!,
      reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
      reader.readString(RESPONSE_FIELDS[2]),
      reader.readString(RESPONSE_FIELDS[3]),
      reader.readString(RESPONSE_FIELDS[4]),
      reader.readString(RESPONSE_FIELDS[5]),
      reader.readBoolean(RESPONSE_FIELDS[6]),
      reader.readObject<LatestEpisode>(RESPONSE_FIELDS[7]) { reader ->
        LatestEpisode(reader)
      },
      reader.readObject<Images>(RESPONSE_FIELDS[8]) { reader ->
        Images(reader)
      },
      reader.readObject<SeriesExtras>(RESPONSE_FIELDS[9]) { reader ->
        SeriesExtras(reader)
      },
      reader.readObject<DisplayMetadata>(RESPONSE_FIELDS[10]) { reader ->
        DisplayMetadata(reader)
      },
      reader.readObject<Summary>(RESPONSE_FIELDS[11]) { reader ->
        Summary(reader)
      },
      reader.readList<String>(RESPONSE_FIELDS[12]) { reader ->
        reader.readString()!!
      }
    )

    /**
     * Exposes invoke as a ResponseFieldMapper so Apollo can map the fragment from a response
     * object.
     */
    fun Mapper(): ResponseFieldMapper<SeriesPreview> = ResponseFieldMapper { invoke(it) }
  }
}
