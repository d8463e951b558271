/*
 * Maps a listing object from a GraphQL response into NowPlayingListing and can write it back out
 * through a marshaller. Reading enters at the companion invoke, or the Mapper that wraps it. It
 * pulls scalar fields by position from RESPONSE_FIELDS and hands the program object to Program's
 * invoke. Program then tries three type-conditioned branches, and each branch delegates its shared
 * details to the NowPlayingProgramDetails fragment. Marshalling walks the same tree with the same
 * indices, so each class's reader, marshaller and RESPONSE_FIELDS array must be changed together.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Fragment NowPlayingListing on Listings, written by hand in the form of the generated fragments beside it.
 */
data class NowPlayingListing(
  val __typename: String = "Listings",
  val id: String,
  val startTime: String?,
  val endTime: String?,
  val program: Program?
) : GraphqlFragment {
  /**
   * Writes fields in RESPONSE_FIELDS order. Index 1 is cast to CustomTypeField because the id is
   * declared with forCustomType and CustomType.ID. A null program is passed to writeObject as a
   * null marshaller.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeString(RESPONSE_FIELDS[2], startTime)
    writer.writeString(RESPONSE_FIELDS[3], endTime)
    writer.writeObject(RESPONSE_FIELDS[4], program?.marshaller())
  }

  /**
   * Polymorphic program holder. __typename is always read. Each of asMovie, asSpecial and
   * asEpisode is tied to a single distinct type name, so at most one of them is filled for a given
   * response.
   */
  data class Program(
    val __typename: String,
    val asMovie: AsMovie?,
    val asSpecial: AsSpecial?,
    val asEpisode: AsEpisode?
  ) {
    /**
     * Writes __typename, then lets every non-null branch marshal into this same writer. The
     * branch's fields therefore sit at the same level as __typename instead of under a nested key.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      asMovie?.marshaller()?.marshal(writer)
      asSpecial?.marshaller()?.marshal(writer)
      asEpisode?.marshaller()?.marshal(writer)
    }

    /**
     * Movie branch. It selects nothing of its own beyond __typename and keeps the
     * NowPlayingProgramDetails data in fragments.
     */
    data class AsMovie(
      val __typename: String = "Movie",
      val fragments: Fragments
    ) {
      /**
       * __typename is written again here, under the same key the enclosing Program marshaller has
       * already used.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }

      /**
       * Holds the named fragment spread for the Movie branch. Its single RESPONSE_FIELDS entry has
       * no conditions, so the spread is read whenever this holder is built.
       */
      data class Fragments(
        val nowPlayingProgramDetails: NowPlayingProgramDetails
      ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(nowPlayingProgramDetails.marshaller())
        }

        companion object {
          private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
          )

          /**
           * The !! makes a null NowPlayingProgramDetails result throw NullPointerException, so a
           * Movie branch is never built without its details.
           */
          operator fun invoke(reader: ResponseReader): Fragments {
            val nowPlayingProgramDetails = reader.readFragment<NowPlayingProgramDetails>(RESPONSE_FIELDS[0]) { reader -> NowPlayingProgramDetails(reader) }!!
            return Fragments(nowPlayingProgramDetails)
          }
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null)
        )

        /**
         * Fragments is built from the same reader, not from a nested one, because the spread's
         * fields live on the program object itself.
         */
        operator fun invoke(reader: ResponseReader): AsMovie {
          val __typename = reader.readString(RESPONSE_FIELDS[0])!!
          val fragments = Fragments(reader)
          return AsMovie(__typename, fragments)
        }
      }
    }

    /**
     * Special branch, shaped exactly like AsMovie but selected by the Special type condition.
     */
    data class AsSpecial(
      val __typename: String = "Special",
      val fragments: Fragments
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }

      /**
       * Holds the NowPlayingProgramDetails spread for the Special branch. As with the Movie
       * holder, a null result makes invoke throw.
       */
      data class Fragments(
        val nowPlayingProgramDetails: NowPlayingProgramDetails
      ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(nowPlayingProgramDetails.marshaller())
        }

        companion object {
          private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
          )

          operator fun invoke(reader: ResponseReader): Fragments {
            val nowPlayingProgramDetails = reader.readFragment<NowPlayingProgramDetails>(RESPONSE_FIELDS[0]) { reader -> NowPlayingProgramDetails(reader) }!!
            return Fragments(nowPlayingProgramDetails)
          }
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null)
        )

        /**
         * Reads __typename, then the details fragment from the same object.
         */
        operator fun invoke(reader: ResponseReader): AsSpecial {
          val __typename = reader.readString(RESPONSE_FIELDS[0])!!
          val fragments = Fragments(reader)
          return AsSpecial(__typename, fragments)
        }
      }
    }

    /**
     * Episode branch. Besides the shared details it carries seriesId, season and episode numbers,
     * and a nested series object, all nullable.
     */
    data class AsEpisode(
      val __typename: String = "Episode",
      val seriesId: String?,
      val tvSeasonEpisodeNumber: Int?,
      val tvSeasonNumber: Int?,
      val series: Series?,
      val fragments: Fragments
    ) {
      /**
       * The order follows RESPONSE_FIELDS indices 0 to 4. The details fragment is marshalled last,
       * into the same writer.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], seriesId)
        writer.writeInt(RESPONSE_FIELDS[2], tvSeasonEpisodeNumber)
        writer.writeInt(RESPONSE_FIELDS[3], tvSeasonNumber)
        writer.writeObject(RESPONSE_FIELDS[4], series?.marshaller())
        fragments.marshaller().marshal(writer)
      }

      /**
       * Series object nested under an episode. Only __typename and id are required.
       */
      data class Series(
        val __typename: String,
        val id: String,
        val title: String?,
        val analyticsTitle: String?
      ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // The id goes through writeCustom with a CustomTypeField cast, mirroring the
          // forCustomType entry at index 1.
          writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
          writer.writeString(RESPONSE_FIELDS[2], title)
          writer.writeString(RESPONSE_FIELDS[3], analyticsTitle)
        }

        companion object {
          private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
            ResponseField.forString("title", "title", null, true, null),
            ResponseField.forString("analyticsTitle", "analyticsTitle", null, true, null)
          )

          /**
           * A response missing __typename or id throws on the !!, while an absent title or
           * analyticsTitle simply becomes null.
           */
          operator fun invoke(reader: ResponseReader): Series {
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
            val title = reader.readString(RESPONSE_FIELDS[2])
            val analyticsTitle = reader.readString(RESPONSE_FIELDS[3])
            return Series(__typename, id, title, analyticsTitle)
          }
        }
      }

      /**
       * Holds the NowPlayingProgramDetails spread for the Episode branch, in the same form as the
       * other two branches.
       */
      data class Fragments(
        val nowPlayingProgramDetails: NowPlayingProgramDetails
      ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(nowPlayingProgramDetails.marshaller())
        }

        companion object {
          private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
          )

          operator fun invoke(reader: ResponseReader): Fragments {
            val nowPlayingProgramDetails = reader.readFragment<NowPlayingProgramDetails>(RESPONSE_FIELDS[0]) { reader -> NowPlayingProgramDetails(reader) }!!
            return Fragments(nowPlayingProgramDetails)
          }
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("seriesId", "seriesId", null, true, null),
          ResponseField.forInt("tvSeasonEpisodeNumber", "tvSeasonEpisodeNumber", null, true, null),
          ResponseField.forInt("tvSeasonNumber", "tvSeasonNumber", null, true, null),
          ResponseField.forObject("series", "series", null, true, null)
        )

        /**
         * Reads indices 0 to 4 in declared order, then the details fragment. series gets its own
         * nested reader passed into Series.invoke and is null when the response has no series.
         */
        operator fun invoke(reader: ResponseReader): AsEpisode {
          val __typename = reader.readString(RESPONSE_FIELDS[0])!!
          val seriesId = reader.readString(RESPONSE_FIELDS[1])
          val tvSeasonEpisodeNumber = reader.readInt(RESPONSE_FIELDS[2])
          val tvSeasonNumber = reader.readInt(RESPONSE_FIELDS[3])
          val series = reader.readObject<Series>(RESPONSE_FIELDS[4]) { reader -> Series(reader) }
          val fragments = Fragments(reader)
          return AsEpisode(__typename, seriesId, tvSeasonEpisodeNumber, tvSeasonNumber, series, fragments)
        }
      }
    }

    /**
     * Entries 1 to 3 reuse the __typename key but each carries a type condition, and that
     * condition decides which branch gets built. For example, a program with __typename Episode
     * yields null for the Movie and Special entries and an AsEpisode for entry 3.
     */
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Movie")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Special")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Episode"))))
      )

      /**
       * Branch reads whose condition does not match come back null, which is why the three
       * as-fields are nullable.
       */
      operator fun invoke(reader: ResponseReader): Program {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val asMovie = reader.readFragment<AsMovie>(RESPONSE_FIELDS[1]) { reader -> AsMovie(reader) }
        val asSpecial = reader.readFragment<AsSpecial>(RESPONSE_FIELDS[2]) { reader -> AsSpecial(reader) }
        val asEpisode = reader.readFragment<AsEpisode>(RESPONSE_FIELDS[3]) { reader -> AsEpisode(reader) }
        return Program(__typename, asMovie, asSpecial, asEpisode)
      }
    }
  }

  companion object {
    /**
     * Index order here is the contract shared by the marshaller above and invoke below. program is
     * the only nested object and is nullable.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forString("startTime", "startTime", null, true, null),
      ResponseField.forString("endTime", "endTime", null, true, null),
      ResponseField.forObject("program", "program", null, true, null)
    )
    /**
     * GraphQL text of the fragment. trimMargin removes everything up to and including the leading
     * | on each line. Its selections must match the RESPONSE_FIELDS arrays in this class and its
     * nested classes.
     */
    val FRAGMENT_DEFINITION: String = """fragment NowPlayingListing on Listings {
  |  __typename
  |  id
  |  startTime
  |  endTime
  |  program {
  |    __typename
  |    ... on Movie {
  |      ...NowPlayingProgramDetails
  |    }
  |    ... on Special {
  |      ...NowPlayingProgramDetails
  |    }
  |    ... on Episode {
  |      ...NowPlayingProgramDetails
  |      seriesId
  |      tvSeasonEpisodeNumber
  |      tvSeasonNumber
  |      series {
  |        __typename
  |        id
  |        title
  |        analyticsTitle
  |      }
  |    }
  |  }
  |}""".trimMargin()

    /**
     * Only __typename and id are force-unwrapped. startTime, endTime and program may be absent and
     * then become null.
     */
    operator fun invoke(reader: ResponseReader): NowPlayingListing {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val startTime = reader.readString(RESPONSE_FIELDS[2])
      val endTime = reader.readString(RESPONSE_FIELDS[3])
      val program = reader.readObject<Program>(RESPONSE_FIELDS[4]) { reader -> Program(reader) }
      return NowPlayingListing(__typename, id, startTime, endTime, program)
    }

    /**
     * Wraps invoke in a ResponseFieldMapper so callers that take a mapper can parse this fragment.
     */
    fun Mapper(): ResponseFieldMapper<NowPlayingListing> = ResponseFieldMapper.invoke { responseReader ->
      NowPlayingListing(responseReader)
    }
  }
}
