/*
 * Models a GraphQL fragment response as Kotlin values and converts it both ways: invoke(reader)
 * builds objects from a response, and marshaller() writes them back. Reading goes top-down:
 * FeatureVideoProgress reads its type name and the optional doc object, Doc reads its own type
 * name, and Fragments then reads VideoPreviewProgress from that same doc reader. Each marshaller
 * mirrors this order, so reading and writing use the same field positions in each RESPONSE_FIELDS
 * array.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class FeatureVideoProgress(
  val __typename: String = "FeatureVideo",
  val doc: Doc?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // A null doc is written as a null object, so the nested Doc marshaller runs only when doc is
    // present.
    writer.writeObject(RESPONSE_FIELDS[1], doc?.marshaller())
  }

  data class Doc(
    val __typename: String = "Video",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragment fields go straight into the doc's own writer rather than into a nested object,
      // matching how Fragments is read from the doc's reader.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val videoPreviewProgress: VideoPreviewProgress
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(videoPreviewProgress.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! makes a null fragment result throw NullPointerException instead of yielding a
          // Fragments with no data.
          val videoPreviewProgress = reader.readFragment<VideoPreviewProgress>(RESPONSE_FIELDS[0]) {
            VideoPreviewProgress(it)
          }!!

          return Fragments(
            videoPreviewProgress = videoPreviewProgress
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
          Fragments(responseReader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Doc {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader as Doc, so the fragment's fields come from the doc
        // object itself.
        val fragments = Fragments(reader)

        return Doc(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Doc> = ResponseFieldMapper { responseReader ->
        Doc(responseReader)
      }
    }
  }

  companion object {
    /**
     * The GraphQL query string to the source fragment used to generate this class
     * ```
     * fragment FeatureVideoProgress on FeatureVideo {
     *   __typename
     *   doc {
     *     __typename
     *     ...VideoPreviewProgress
     *   }
     * }
     * ```
     */
    val FRAGMENT_DEFINITION: String = "fragment FeatureVideoProgress on FeatureVideo {\n  __typename\n  doc {\n    __typename\n    ...VideoPreviewProgress\n  }\n}"

    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("doc", "doc", null, true, null)
    )

    operator fun invoke(reader: ResponseReader): FeatureVideoProgress {
      // The type name is declared non-null, and a missing value throws here.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // The doc field is nullable, so a null response leaves doc null and Doc(it) is never called.
      val doc = reader.readObject<Doc>(RESPONSE_FIELDS[1]) { Doc(it) }

      return FeatureVideoProgress(
        __typename = __typename,
        doc = doc
      )
    }

    /**
     * Wraps invoke so Apollo can use this class as a ResponseFieldMapper.
     */
    fun Mapper(): ResponseFieldMapper<FeatureVideoProgress> = ResponseFieldMapper { responseReader ->
      FeatureVideoProgress(responseReader)
    }
  }
}
