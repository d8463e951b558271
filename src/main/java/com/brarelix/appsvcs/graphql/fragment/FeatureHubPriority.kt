/*
 * Converts a FeatureHubPriority GraphQL fragment between its response form and a Kotlin value,
 * with a nested Doc object that holds only a type name and an ID. Reading goes through the
 * companion invoke, which pulls each field from a ResponseReader and hands the doc object to Doc's
 * own invoke. Writing goes through marshaller, which writes the same fields in the same order and
 * delegates doc to Doc.marshaller. Each class keeps a private RESPONSE_FIELDS array that its
 * reader and writer both index by position, so the array, the reads and the writes must change
 * together.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Fragment FeatureHubPriority on FeatureHubPriority, written by hand in the form of the generated fragments beside it.
 */
data class FeatureHubPriority(
  val __typename: String = "FeatureHubPriority",
  val title: String?,
  val description: String?,
  val sponsor_logo_url: String?,
  val main_image_url: String?,
  val mobile_main_image_url: String?,
  val hub_logo_url: String?,
  val content_status_text: String?,
  val custom_text: String?,
  val doc: Doc?
) : GraphqlFragment {
  /**
   * Writes each field under the same index that invoke reads it from; when doc is null,
   * writeObject receives a null marshaller.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], title)
    writer.writeString(RESPONSE_FIELDS[2], description)
    writer.writeString(RESPONSE_FIELDS[3], sponsor_logo_url)
    writer.writeString(RESPONSE_FIELDS[4], main_image_url)
    writer.writeString(RESPONSE_FIELDS[5], mobile_main_image_url)
    writer.writeString(RESPONSE_FIELDS[6], hub_logo_url)
    writer.writeString(RESPONSE_FIELDS[7], content_status_text)
    writer.writeString(RESPONSE_FIELDS[8], custom_text)
    writer.writeObject(RESPONSE_FIELDS[9], doc?.marshaller())
  }

  data class Doc(
    val __typename: String,
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast is needed because RESPONSE_FIELDS is typed as plain ResponseField, while entry 1
      // was built by forCustomType with CustomType.ID.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      operator fun invoke(reader: ResponseReader): Doc {
        // Both entries were declared non-optional (fourth argument false), so a missing type name
        // or id ends in a NullPointerException instead of a Doc holding nulls.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        return Doc(__typename, id)
      }
    }
  }

  companion object {
    /**
     * Only __typename is non-optional; every other entry is optional, which matches the nullable
     * properties.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forString("description", "description", null, true, null),
      ResponseField.forString("sponsor_logo_url", "sponsor_logo_url", null, true, null),
      ResponseField.forString("main_image_url", "main_image_url", null, true, null),
      ResponseField.forString("mobile_main_image_url", "mobile_main_image_url", null, true, null),
      ResponseField.forString("hub_logo_url", "hub_logo_url", null, true, null),
      ResponseField.forString("content_status_text", "content_status_text", null, true, null),
      ResponseField.forString("custom_text", "custom_text", null, true, null),
      ResponseField.forObject("doc", "doc", null, true, null)
    )
    /**
     * The selections in this query text must list the same fields as RESPONSE_FIELDS; trimMargin
     * strips each line up to and including its leading bar.
     */
    val FRAGMENT_DEFINITION: String = """fragment FeatureHubPriority on FeatureHubPriority {
  |          __typename
  |          title
  |          description
  |          sponsor_logo_url
  |          main_image_url
  |          mobile_main_image_url
  |          hub_logo_url
  |          content_status_text
  |          custom_text
  |          doc {
  |            __typename
  |            id
  |          }
  |        }""".trimMargin()

    operator fun invoke(reader: ResponseReader): FeatureHubPriority {
      // The constructor default "FeatureHubPriority" is never used here, because the type name
      // read from the response is always passed.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val title = reader.readString(RESPONSE_FIELDS[1])
      val description = reader.readString(RESPONSE_FIELDS[2])
      val sponsor_logo_url = reader.readString(RESPONSE_FIELDS[3])
      val main_image_url = reader.readString(RESPONSE_FIELDS[4])
      val mobile_main_image_url = reader.readString(RESPONSE_FIELDS[5])
      val hub_logo_url = reader.readString(RESPONSE_FIELDS[6])
      val content_status_text = reader.readString(RESPONSE_FIELDS[7])
      val custom_text = reader.readString(RESPONSE_FIELDS[8])
      // The block builds a Doc from a reader scoped to the nested doc object; a null doc in the
      // response gives null.
      val doc = reader.readObject<Doc>(RESPONSE_FIELDS[9]) { reader -> Doc(reader) }
      return FeatureHubPriority(__typename, title, description, sponsor_logo_url, main_image_url, mobile_main_image_url, hub_logo_url, content_status_text, custom_text, doc)
    }

    /**
     * Wraps invoke in a ResponseFieldMapper for callers that expect Apollo's mapper type.
     */
    fun Mapper(): ResponseFieldMapper<FeatureHubPriority> = ResponseFieldMapper.invoke { responseReader ->
      FeatureHubPriority(responseReader)
    }
  }
}
