/*
 * Maps a GraphQL fragment on FeatureEpisode, which has a typename and an optional doc object,
 * between Apollo response readers and writers. Reading goes top-down: FeatureEpisodeProgress reads
 * its typename and then a nested Doc, and Doc reads its own typename before passing the same
 * reader to Fragments to build an EpisodePreviewProgress. Writing mirrors this through each
 * level's marshaller. Each level's RESPONSE_FIELDS array fixes the field indexes its read and
 * write calls use.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class FeatureEpisodeProgress(
  val __typename: String = "FeatureEpisode",
  val doc: Doc?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The doc field is declared nullable, so a null doc is written as a null object value.
    writer.writeObject(RESPONSE_FIELDS[1], doc?.marshaller())
  }

  companion object {
    val FRAGMENT_DEFINITION: String = """
        |fragment FeatureEpisodeProgress on FeatureEpisode {
        |  __typename
        |  doc {
        |    __typename
        |    ...EpisodePreviewProgress
        |  }
        |}
        """.trimMargin()

    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("doc", "doc", null, true, null)
    )

    operator fun invoke(reader: ResponseReader): FeatureEpisodeProgress {
      // The !! throws NullPointerException if the response has no __typename, matching the
      // non-null flag in RESPONSE_FIELDS.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // The lambda runs only when a doc object is present, and a missing doc yields null.
      val doc = reader.readObject<Doc>(RESPONSE_FIELDS[1]) { reader ->
        Doc(reader)
      }
      return FeatureEpisodeProgress(
        __typename = __typename,
        doc = doc
      )
    }

    /**
     * Wraps invoke for Apollo APIs that take a ResponseFieldMapper.
     */
    fun Mapper(): ResponseFieldMapper<FeatureEpisodeProgress> = ResponseFieldMapper {
      invoke(it)
    }
  }

  data class Doc(
    val __typename: String = "Episode",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragment fields go into the same writer, so the typename and EpisodePreviewProgress fields
      // end up at one level.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * Both entries describe __typename, and invoke reads only index 0.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Doc {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reuses this reader instead of reading a nested object, because a fragment
        // spread's fields sit at the Doc level.
        val fragments = Fragments(reader)
        return Doc(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Doc> = ResponseFieldMapper {
        invoke(it)
      }
    }

    data class Fragments(
      val episodePreviewProgress: EpisodePreviewProgress
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(episodePreviewProgress.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! turns a missing fragment result into a NullPointerException instead of a null
          // episodePreviewProgress.
          val episodePreviewProgress = reader.readFragment<EpisodePreviewProgress>(RESPONSE_FIELDS[0]) { reader ->
            EpisodePreviewProgress(reader)
          }!!
          return Fragments(
            episodePreviewProgress = episodePreviewProgress
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
          invoke(it)
        }
      }
    }
  }
}
