/*
 * Turns one GraphQL fragment response into an immutable value and writes it back out, using
 * Apollo's response reader and writer. Each class pairs a RESPONSE_FIELDS array with a marshaller
 * and an invoke that use the same indices, so reading and writing visit fields in one fixed order.
 * The top-level invoke reads the scalar fields itself and hands the two nested image objects to
 * the nested classes' invoke. Mapper only wraps invoke as a ResponseFieldMapper.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class FeatureMVPDMessaging(
  val __typename: String = "FeatureMVPDMessaging",
  val title: String?,
  val mvpd_provider_id: String?,
  val image_url: Image_url?,
  val mobile_image_url: Mobile_image_url?,
  val external_url: String?
) : GraphqlFragment {
  /**
   * Writes fields in the order of RESPONSE_FIELDS, so each index here must point at the entry
   * describing the same property.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@FeatureMVPDMessaging.__typename)
    writer.writeString(RESPONSE_FIELDS[1], this@FeatureMVPDMessaging.title)
    writer.writeString(RESPONSE_FIELDS[2], this@FeatureMVPDMessaging.mvpd_provider_id)
    // When image_url is null the safe call yields a null marshaller, and writeObject receives null
    // for the object field.
    writer.writeObject(RESPONSE_FIELDS[3], this@FeatureMVPDMessaging.image_url?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[4], this@FeatureMVPDMessaging.mobile_image_url?.marshaller())
    writer.writeString(RESPONSE_FIELDS[5], this@FeatureMVPDMessaging.external_url)
  }

  /**
   * Holds the nested image object; its own RESPONSE_FIELDS array is separate from the outer one,
   * so index 1 here means url.
   */
  data class Image_url(
    val __typename: String = "FeatureImageURL",
    val url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Image_url.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Image_url.url)
    }

    companion object {
      /**
       * The fourth argument marks optionality: __typename is required (false) and url may be
       * absent (true).
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Image_url {
        // The !! throws a NullPointerException if the response lacks __typename, matching its
        // non-optional field entry.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val url = reader.readString(RESPONSE_FIELDS[1])
        return Image_url(
          __typename = __typename,
          url = url
        )
      }

      fun Mapper(): ResponseFieldMapper<Image_url> = ResponseFieldMapper { responseReader ->
          invoke(responseReader)
      }
    }
  }

  /**
   * Has the same shape and defaults as Image_url but is a distinct type with its own field array,
   * so the two can change independently.
   */
  data class Mobile_image_url(
    val __typename: String = "FeatureImageURL",
    val url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Mobile_image_url.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Mobile_image_url.url)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Mobile_image_url {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val url = reader.readString(RESPONSE_FIELDS[1])
        return Mobile_image_url(
          __typename = __typename,
          url = url
        )
      }

      fun Mapper(): ResponseFieldMapper<Mobile_image_url> = ResponseFieldMapper { responseReader ->
          invoke(responseReader)
      }
    }
  }

  companion object {
    /**
     * Lists the same fields in the same order as RESPONSE_FIELDS; keep the two in step when adding
     * or removing a field.
     */
    val FRAGMENT_DEFINITION: String =
        "fragment FeatureMVPDMessaging on FeatureMVPDMessaging {\n  __typename\n  title\n  mvpd_provider_id\n  image_url {\n    __typename\n    url\n  }\n  mobile_image_url {\n    __typename\n    url\n  }\n  external_url\n}"

    /**
     * Positions 0 to 5 are the indices used by marshaller and invoke; reordering this array
     * without updating both would mix up values.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forString("mvpd_provider_id", "mvpd_provider_id", null, true, null),
      ResponseField.forObject("image_url", "image_url", null, true, null),
      ResponseField.forObject("mobile_image_url", "mobile_image_url", null, true, null),
      ResponseField.forString("external_url", "external_url", null, true, null)
    )

    operator fun invoke(reader: ResponseReader): FeatureMVPDMessaging {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val title = reader.readString(RESPONSE_FIELDS[1])
      val mvpd_provider_id = reader.readString(RESPONSE_FIELDS[2])
      // readObject gives null for a null image_url, otherwise it runs the lambda, which builds the
      // nested value through Image_url's companion invoke.
      val image_url : Image_url? = reader.readObject<Image_url>(RESPONSE_FIELDS[3]) { reader ->
        Image_url(reader)
      }
      val mobile_image_url : Mobile_image_url? = reader.readObject<Mobile_image_url>(RESPONSE_FIELDS[4]) { reader ->
        Mobile_image_url(reader)
      }
      val external_url = reader.readString(RESPONSE_FIELDS[5])
      return FeatureMVPDMessaging(
        __typename = __typename,
        title = title,
        mvpd_provider_id = mvpd_provider_id,
        image_url = image_url,
        mobile_image_url = mobile_image_url,
        external_url = external_url
      )
    }

    /**
     * Lets Apollo call invoke through the ResponseFieldMapper interface without referring to the
     * companion directly.
     */
    fun Mapper(): ResponseFieldMapper<FeatureMVPDMessaging> = ResponseFieldMapper { responseReader
        ->
      invoke(responseReader)
    }
  }
}
