/*
 * Converts a GraphQL fragment on Video between Apollo response readers and writers and Kotlin data
 * classes. Reading starts at the outer invoke, goes through readObject into Progress, which reads
 * its __typename and then passes the same reader to Fragments to read the shared Progress
 * fragment. Marshalling follows the same path, writing __typename, id and the nested progress.
 * Each level has its own private RESPONSE_FIELDS array, and the reader and writer must use
 * matching indexes into it.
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

data class VideoPreviewProgress(
  val __typename: String = "Video",
  val id: String,
  val progress: Progress?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // id is declared as the custom ID scalar, so the field must be cast to CustomTypeField for
    // writeCustom, as the reader also does.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    // A null progress is written as a null object, which matches the nullable field declared at
    // RESPONSE_FIELDS[2].
    writer.writeObject(RESPONSE_FIELDS[2], progress?.marshaller())
  }

  data class Progress(
    val __typename: String = "Progress",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields go into the same writer rather than a nested object, so they sit
      // beside __typename.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val progress: com.brarelix.appsvcs.graphql.fragment.Progress
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(progress.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment(
            "__typename", "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments {
           // The !! throws if the reader yields no Progress fragment, so parsing fails when it is
           // absent.
           val progress = reader.readFragment<com.brarelix.appsvcs.graphql.fragment.Progress>(RESPONSE_FIELDS[0]) { com.brarelix.appsvcs.graphql.fragment.Progress(it) }!!
          return Fragments(
            progress = progress
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
    companion object {
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),ResponseField.forString("__typename", "__typename", null, false, null))
      operator fun invoke(reader: ResponseReader): Progress {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader, after __typename.
        val fragments = Fragments(reader)
        return Progress(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Progress> = ResponseFieldMapper { invoke(it) }
    }
  }
  companion object {
    /**
     * Its selections line up in order with RESPONSE_FIELDS below.
     */
    val FRAGMENT_DEFINITION: String = "fragment VideoPreviewProgress on Video {\n  __typename\n  id\n  progress {\n    __typename\n    ...Progress\n  }\n}"

    private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null),ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),ResponseField.forObject("progress", "progress", null, true, null))
    operator fun invoke(reader: ResponseReader): VideoPreviewProgress {
      // __typename and id are declared non-null, so !! throws if the response lacks either.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      // progress is declared optional, so its result stays nullable instead of being forced with
      // !!.
      val progress = reader.readObject<Progress>(RESPONSE_FIELDS[2]) {
        Progress(it)
      }
      return VideoPreviewProgress(
        __typename = __typename,
        id = id,
        progress = progress
      )
    }

    fun Mapper(): ResponseFieldMapper<VideoPreviewProgress> = ResponseFieldMapper { invoke(it) }
  }
}
