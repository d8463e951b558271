/*
 * Converts a FeatureLink GraphQL fragment between its response form and a Kotlin value. It has
 * three nested image objects, each holding a type name and a nullable url. The companion invoke
 * reads the flat strings and passes each image object to the invoke of its own nested class.
 * marshaller writes them back in the same order through the nested marshallers. Two properties are
 * aliases: linkImageUrl and linkCallToAction are filled from the schema fields image_url and
 * call_to_action. All RESPONSE_FIELDS arrays are indexed by position, so their order and the reads
 * and writes must match.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Fragment FeatureLink on FeatureLink, written by hand in the form of the generated fragments beside it.
 */
data class FeatureLink(
  val __typename: String = "FeatureLink",
  val title: String?,
  val linkImageUrl: LinkImageUrl?,
  val linkCallToAction: String?,
  val call_to_action_override_long: String?,
  val button_text: String?,
  val external_url: String?,
  val subheading: String?,
  val mobile_img_url: Mobile_img_url?,
  val ctv_img_url: Ctv_img_url?
) : GraphqlFragment {
  /**
   * Writes the three image objects with writeObject and all other fields as strings, using the
   * index that invoke reads each one from.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], title)
    writer.writeObject(RESPONSE_FIELDS[2], linkImageUrl?.marshaller())
    writer.writeString(RESPONSE_FIELDS[3], linkCallToAction)
    writer.writeString(RESPONSE_FIELDS[4], call_to_action_override_long)
    writer.writeString(RESPONSE_FIELDS[5], button_text)
    writer.writeString(RESPONSE_FIELDS[6], external_url)
    writer.writeString(RESPONSE_FIELDS[7], subheading)
    writer.writeObject(RESPONSE_FIELDS[8], mobile_img_url?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[9], ctv_img_url?.marshaller())
  }

  /**
   * LinkImageUrl, Mobile_img_url and Ctv_img_url have the same shape. They stay separate types, so
   * each of the three image fields has its own class, and a change to one does not reach the
   * others.
   */
  data class LinkImageUrl(
    val __typename: String,
    val url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], url)
    }

    companion object {
      /**
       * url is optional and __typename is required, so an image object can exist while its url is
       * null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): LinkImageUrl {
        // The !! throws a NullPointerException when the image object has no type name, which fails
        // the whole FeatureLink read.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val url = reader.readString(RESPONSE_FIELDS[1])
        return LinkImageUrl(__typename, url)
      }
    }
  }

  /**
   * Holds the mobile_img_url object; its reading and writing match LinkImageUrl field for field.
   */
  data class Mobile_img_url(
    val __typename: String,
    val url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], url)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Mobile_img_url {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val url = reader.readString(RESPONSE_FIELDS[1])
        return Mobile_img_url(__typename, url)
      }
    }
  }

  /**
   * Holds the ctv_img_url object, with the same two fields and the same nullability as the other
   * image classes.
   */
  data class Ctv_img_url(
    val __typename: String,
    val url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], url)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Ctv_img_url {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val url = reader.readString(RESPONSE_FIELDS[1])
        return Ctv_img_url(__typename, url)
      }
    }
  }

  companion object {
    /**
     * Entries 2 and 3 use response keys that differ from their schema fields, as in linkImageUrl
     * read from image_url. Every entry except __typename is optional.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forObject("linkImageUrl", "image_url", null, true, null),
      ResponseField.forString("linkCallToAction", "call_to_action", null, true, null),
      ResponseField.forString("call_to_action_override_long", "call_to_action_override_long", null, true, null),
      ResponseField.forString("button_text", "button_text", null, true, null),
      ResponseField.forString("external_url", "external_url", null, true, null),
      ResponseField.forString("subheading", "subheading", null, true, null),
      ResponseField.forObject("mobile_img_url", "mobile_img_url", null, true, null),
      ResponseField.forObject("ctv_img_url", "ctv_img_url", null, true, null)
    )
    /**
     * This text uses a two-space indent, unlike the other fragments; trimMargin removes only the
     * part up to each bar, so the rest of the indentation stays in the query.
     */
    val FRAGMENT_DEFINITION: String = """fragment FeatureLink on FeatureLink {
  |  __typename
  |  title
  |  linkImageUrl: image_url {
  |    __typename
  |    url
  |  }
  |  linkCallToAction: call_to_action
  |  call_to_action_override_long
  |  button_text
  |  external_url
  |  subheading
  |  mobile_img_url {
  |    __typename
  |    url
  |  }
  |  ctv_img_url {
  |    __typename
  |    url
  |  }
  |}""".trimMargin()

    operator fun invoke(reader: ResponseReader): FeatureLink {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val title = reader.readString(RESPONSE_FIELDS[1])
      // Each image block receives a reader scoped to its own nested object; a null object in the
      // response gives null without building the class.
      val linkImageUrl = reader.readObject<LinkImageUrl>(RESPONSE_FIELDS[2]) { reader -> LinkImageUrl(reader) }
      val linkCallToAction = reader.readString(RESPONSE_FIELDS[3])
      val call_to_action_override_long = reader.readString(RESPONSE_FIELDS[4])
      val button_text = reader.readString(RESPONSE_FIELDS[5])
      val external_url = reader.readString(RESPONSE_FIELDS[6])
      val subheading = reader.readString(RESPONSE_FIELDS[7])
      val mobile_img_url = reader.readObject<Mobile_img_url>(RESPONSE_FIELDS[8]) { reader -> Mobile_img_url(reader) }
      val ctv_img_url = reader.readObject<Ctv_img_url>(RESPONSE_FIELDS[9]) { reader -> Ctv_img_url(reader) }
      // The argument order has to follow the constructor, because several neighbouring parameters
      // are nullable Strings that the compiler would not tell apart.
      return FeatureLink(__typename, title, linkImageUrl, linkCallToAction, call_to_action_override_long, button_text, external_url, subheading, mobile_img_url, ctv_img_url)
    }

    /**
     * Wraps invoke in a ResponseFieldMapper for callers that expect Apollo's mapper type.
     */
    fun Mapper(): ResponseFieldMapper<FeatureLink> = ResponseFieldMapper.invoke { responseReader ->
      FeatureLink(responseReader)
    }
  }
}
