/*
 * Converts a GraphQL fragment on a ListEpisodeItem between Apollo response readers and writers and
 * Kotlin data classes. Reading starts at the companion invoke, which reads __typename and id as
 * required values and then reads the nullable doc object through Doc.invoke. Doc.invoke reads its
 * own __typename and hands the same reader to Fragments.invoke, which parses the
 * EpisodePreviewProgress fragment. Writing mirrors this path through the marshallers. Every
 * RESPONSE_FIELDS array is read by position, so its order must match the indices used in reading
 * and writing.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarType
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class ListEpisodeItemProgress(
  val __typename: String = "ListEpisodeItem",
  val id: String,
  val doc: Doc?
) : GraphqlFragment {
  /**
   * Fields are written in RESPONSE_FIELDS order, and a null doc writes a null object, which the
   * nullable doc field allows.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The cast is needed because writeCustom takes a CustomTypeField, and index 1 is built with
    // forCustomType and CustomType.ID.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeObject(RESPONSE_FIELDS[2], doc?.marshaller())
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forObject("doc", "doc", null, true, null)
    )

    /**
     * The EpisodePreviewProgress spread inside doc is what Doc.Fragments reads back.
     */
    val FRAGMENT_DEFINITION: String = "fragment ListEpisodeItemProgress on ListEpisodeItem {\n" +
        "  __typename\n" +
        "  id\n" +
        "  doc {\n" +
        "    __typename\n" +
        "    ...EpisodePreviewProgress\n" +
        "  }\n" +
        "}"

    /**
     * The !! on __typename and id throws a NullPointerException if the response lacks either
     * value.
     */
    operator fun invoke(reader: ResponseReader): ListEpisodeItemProgress {
      return ListEpisodeItemProgress(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        doc = reader.readObject<Doc>(RESPONSE_FIELDS[2]) { reader ->
          Doc.invoke(reader)
        }
      )
    }

    fun Mapper(): ResponseFieldMapper<ListEpisodeItemProgress> = ResponseFieldMapper { reader ->
      ListEpisodeItemProgress.invoke(reader)
    }
  }

  data class Doc(
    val __typename: String = "Episode",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragment fields go onto the same writer, so they sit beside doc's __typename rather than
      // in a nested object.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * Doc.invoke reads only index 0.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Doc = Doc(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
      )

      fun Mapper(): ResponseFieldMapper<Doc> = ResponseFieldMapper { reader ->
        Doc.invoke(reader)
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

        /**
         * The !! throws if readFragment returns null for the fragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          episodePreviewProgress = reader.readFragment<EpisodePreviewProgress>(RESPONSE_FIELDS[0]) { reader ->
            EpisodePreviewProgress.invoke(reader)
          }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments.invoke(reader)
        }
      }
    }
  }
}
