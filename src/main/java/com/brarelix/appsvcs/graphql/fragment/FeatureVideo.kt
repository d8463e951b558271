/*
 * Maps the FeatureVideo GraphQL fragment between Apollo's ResponseReader/ResponseWriter and Kotlin
 * data classes. Reading starts at the companion invoke, which reads top-level fields in
 * RESPONSE_FIELDS order and hands nested objects to Image_url and Doc. Doc reads its own
 * __typename and then passes the same reader to Fragments, which reads the VideoPreview fragment.
 * Writing runs the other way through each marshaller, using the same field arrays by index, so
 * each array, constructor and marshaller must list fields in matching order.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class FeatureVideo(
  val __typename: String = "FeatureVideo",
  val image_url: com.brarelix.appsvcs.graphql.fragment.FeatureVideo.Image_url?,
  val call_to_action: String?,
  val call_to_action_override_long: String?,
  val doc: com.brarelix.appsvcs.graphql.fragment.FeatureVideo.Doc?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // A null image_url passes a null marshaller to writeObject, so the field is still written
    // rather than skipped.
    writer.writeObject(RESPONSE_FIELDS[1], image_url?.marshaller())
    writer.writeString(RESPONSE_FIELDS[2], call_to_action)
    writer.writeString(RESPONSE_FIELDS[3], call_to_action_override_long)
    writer.writeObject(RESPONSE_FIELDS[4], doc?.marshaller())
  }

  data class Image_url(
    val __typename: String = "FeatureImageURL",
    val url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], url)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField>  = arrayOf(
          ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null),
          ResponseField.forString(
          responseName = "url",
          fieldName = "url",
          arguments = null,
          optional = true,
          conditions = null)
      )

      /**
       * __typename is a required field, so the !! throws a NullPointerException if the reader
       * returns null for it, while url may stay null.
       */
      operator fun invoke(reader: ResponseReader): Image_url {
        return Image_url(
          reader.readString(RESPONSE_FIELDS[0])!!,
          reader.readString(RESPONSE_FIELDS[1])
        )
      }

      /**
       * Wraps invoke so this type can be passed where Apollo expects a ResponseFieldMapper, for
       * example as a readObject callback.
       */
      fun Mapper(): ResponseFieldMapper<Image_url> = ResponseFieldMapper { reader ->
        Image_url.invoke(reader)
      }
    }
  }

  data class Doc(
    val __typename: String = "Video",
    val fragments: com.brarelix.appsvcs.graphql.fragment.FeatureVideo.Doc.Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment's fields are written onto the same writer as Doc's __typename, not as a
      // nested object, matching the inline ...VideoPreview spread inside doc.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val videoPreview: VideoPreview
    ) {
      /**
       * The VideoPreview marshaller writes its fields at the current object level through
       * writeFragment.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(videoPreview.marshaller())
      }

      companion object {
        /**
         * The fragment entry is keyed on __typename, which readFragment uses to decide whether the
         * VideoPreview fragment applies.
         */
        private val RESPONSE_FIELDS: Array<ResponseField>  = arrayOf(
            ResponseField.forFragment(
            responseName = "__typename",
            fieldName = "__typename",
            conditions = null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            reader.readFragment<VideoPreview>(RESPONSE_FIELDS[0]) { reader ->
              VideoPreview.invoke(reader)
            }!!
            )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments.invoke(reader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField>  = arrayOf(
          ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null),
          ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = null,
          optional = false,
          conditions = null)
      )

      /**
       * The same reader is shared with Fragments.invoke, so fragment fields are read from doc's
       * own object level, right after its __typename.
       */
      operator fun invoke(reader: ResponseReader): Doc {
        return Doc(
          reader.readString(RESPONSE_FIELDS[0])!!,
          Fragments.invoke(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<Doc> = ResponseFieldMapper { reader ->
        Doc.invoke(reader)
      }
    }
  }

  companion object {
    /**
     * The ...VideoPreview spread refers to a fragment that is not defined in this string.
     */
    val FRAGMENT_DEFINITION: String =
        "fragment FeatureVideo on FeatureVideo {\n  __typename\n  image_url {\n    __typename\n    url\n  }\n  call_to_action\n  call_to_action_override_long\n  doc {\n    __typename\n    ...VideoPreview\n  }\n}"

    /**
     * Only __typename is non-optional. Indexes 0 to 4 match the constructor order, and invoke and
     * marshaller both address entries by these positions.
     */
    private val RESPONSE_FIELDS: Array<ResponseField>  = arrayOf(
        ResponseField.forString(
        responseName = "__typename",
        fieldName = "__typename",
        arguments = null,
        optional = false,
        conditions = null),
        ResponseField.forObject(
        responseName = "image_url",
        fieldName = "image_url",
        arguments = null,
        optional = true,
        conditions = null),
        ResponseField.forString(
        responseName = "call_to_action",
        fieldName = "call_to_action",
        arguments = null,
        optional = true,
        conditions = null),
        ResponseField.forString(
        responseName = "call_to_action_override_long",
        fieldName = "call_to_action_override_long",
        arguments = null,
        optional = true,
        conditions = null),
        ResponseField.forObject(
        responseName = "doc",
        fieldName = "doc",
        arguments = null,
        optional = true,
        conditions = null)
    )

    /**
     * Arguments are read positionally into the constructor. A missing image_url or doc object
     * gives null, because readObject's lambda is only needed to build a present nested object.
     */
    operator fun invoke(reader: ResponseReader): FeatureVideo {
      return FeatureVideo(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readObject<com.brarelix.appsvcs.graphql.fragment.FeatureVideo.Image_url>(RESPONSE_FIELDS[1])
            { reader ->
          Image_url.invoke(reader)
        },
        reader.readString(RESPONSE_FIELDS[2]),
        reader.readString(RESPONSE_FIELDS[3]),
        reader.readObject<com.brarelix.appsvcs.graphql.fragment.FeatureVideo.Doc>(RESPONSE_FIELDS[4])
            { reader ->
          Doc.invoke(reader)
        }
      )
    }

    /**
     * Gives callers a ResponseFieldMapper that delegates to invoke, so a whole FeatureVideo is
     * built from one reader.
     */
    fun Mapper(): ResponseFieldMapper<FeatureVideo> = ResponseFieldMapper { reader ->
      FeatureVideo.invoke(reader)
    }
  }
}
