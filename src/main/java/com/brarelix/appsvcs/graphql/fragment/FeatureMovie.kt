/*
 * Converts a featured-movie GraphQL fragment between Apollo's response reader and writer and an
 * immutable Kotlin value. Reading starts at the companion invoke, which pulls each field by index
 * from RESPONSE_FIELDS and hands nested objects to Image_url and Doc. Doc passes the same reader
 * on to Fragments, which reads the MoviePreview fragment. Writing runs the reverse path through
 * marshaller with the same descriptors and indices, so the array order, the reads and the writes
 * must stay aligned.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class FeatureMovie(
  val __typename: String = "FeatureMovie",
  val title: String?,
  val image_url: Image_url?,
  val call_to_action: String?,
  val call_to_action_override_long: String?,
  val subheading: String?,
  val style: String?,
  val description: String?,
  val doc: Doc?
) : GraphqlFragment {
  /**
   * Fields are written in descriptor order. A null image_url or doc yields a null marshaller, so
   * the field is written as null rather than skipped.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], title)
    writer.writeObject(RESPONSE_FIELDS[2], image_url?.marshaller())
    writer.writeString(RESPONSE_FIELDS[3], call_to_action)
    writer.writeString(RESPONSE_FIELDS[4], call_to_action_override_long)
    writer.writeString(RESPONSE_FIELDS[5], subheading)
    writer.writeString(RESPONSE_FIELDS[6], style)
    writer.writeString(RESPONSE_FIELDS[7], description)
    writer.writeObject(RESPONSE_FIELDS[8], doc?.marshaller())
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
      /**
       * The fourth argument is the optional flag: only __typename is required, and url may be
       * null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Image_url {
        // The !! relies on __typename being present; if the reader returns null, this throws a
        // NullPointerException.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val url = reader.readString(RESPONSE_FIELDS[1])
        return Image_url(
          __typename = __typename,
          url = url
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Image_url> = ResponseFieldMapper { responseReader ->
        Image_url.invoke(responseReader)
      }
    }
  }

  data class Doc(
    val __typename: String = "Movie",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment is written into the same writer rather than as a nested object, because a
      // fragment spread sits at the same level as doc's own fields.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val moviePreview: MoviePreview
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(moviePreview.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.`forFragment`("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! makes a MoviePreview mandatory for every doc; if readFragment yields null,
          // building Doc fails with a NullPointerException.
          val moviePreview = reader.readFragment<MoviePreview>(RESPONSE_FIELDS[0]) { reader ->
            MoviePreview(reader)
          }!!
          return Fragments(
            moviePreview = moviePreview
          )
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { responseReader ->
          Fragments.invoke(responseReader)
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
        // Fragments reads from the same reader as Doc, matching the flat layout that marshaller
        // writes.
        val fragments = Fragments.invoke(reader)
        return Doc(
          __typename = __typename,
          fragments = fragments
        )
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Doc> = ResponseFieldMapper { responseReader ->
        Doc.invoke(responseReader)
      }
    }
  }

  companion object {
    /**
     * This is the query text that RESPONSE_FIELDS mirrors. Adding a field here also needs a
     * descriptor, a read in invoke and a write in marshaller, all at matching indices.
     */
    val FRAGMENT_DEFINITION: String = "fragment FeatureMovie on FeatureMovie {\n" +
        "  __typename\n" +
        "  title\n" +
        "  image_url {\n" +
        "    __typename\n" +
        "    url\n" +
        "  }\n" +
        "  call_to_action\n" +
        "  call_to_action_override_long\n" +
        "  subheading\n" +
        "  style\n" +
        "  description\n" +
        "  doc {\n" +
        "    __typename\n" +
        "    ...MoviePreview\n" +
        "  }\n" +
        "}"

    /**
     * invoke and marshaller share these indices. For example, index 2 is image_url, which is read
     * through readObject and written through writeObject. Reordering entries without updating both
     * would swap field values.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forObject("image_url", "image_url", null, true, null),
      ResponseField.forString("call_to_action", "call_to_action", null, true, null),
      ResponseField.forString("call_to_action_override_long", "call_to_action_override_long", null,
          true, null),
      ResponseField.forString("subheading", "subheading", null, true, null),
      ResponseField.forString("style", "style", null, true, null),
      ResponseField.forString("description", "description", null, true, null),
      ResponseField.forObject("doc", "doc", null, true, null)
    )

    operator fun invoke(reader: ResponseReader): FeatureMovie {
      // __typename is the only field declared non-optional here. Every other field below accepts
      // null from the response.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val title = reader.readString(RESPONSE_FIELDS[1])
      // readObject gives null when the response holds null for image_url. Otherwise the lambda
      // builds Image_url from a reader scoped to that nested object.
      val image_url = reader.readObject<Image_url>(RESPONSE_FIELDS[2]) { reader ->
        Image_url.invoke(reader)
      }
      val call_to_action = reader.readString(RESPONSE_FIELDS[3])
      val call_to_action_override_long = reader.readString(RESPONSE_FIELDS[4])
      val subheading = reader.readString(RESPONSE_FIELDS[5])
      val style = reader.readString(RESPONSE_FIELDS[6])
      val description = reader.readString(RESPONSE_FIELDS[7])
      // doc follows the same rule: a null response value leaves doc null. A present doc must still
      // carry a MoviePreview, or Fragments.invoke throws.
      val doc = reader.readObject<Doc>(RESPONSE_FIELDS[8]) { reader ->
        Doc.invoke(reader)
      }
      return FeatureMovie(
        __typename = __typename,
        title = title,
        image_url = image_url,
        call_to_action = call_to_action,
        call_to_action_override_long = call_to_action_override_long,
        subheading = subheading,
        style = style,
        description = description,
        doc = doc
      )
    }

    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<FeatureMovie> = ResponseFieldMapper { responseReader ->
      FeatureMovie.invoke(responseReader)
    }
  }
}
