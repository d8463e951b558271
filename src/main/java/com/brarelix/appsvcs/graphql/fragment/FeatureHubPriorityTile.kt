/*
 * Converts a FeatureHubPriorityTile GraphQL fragment between its response form and a Kotlin value.
 * The nested hubDoc object carries a type name and an inline fragment that applies only when that
 * object is a Screens. Reading starts at the companion invoke, which reads the flat strings and
 * then hands hubDoc to HubDoc's invoke. HubDoc's invoke in turn asks AsScreens to read the
 * Screens-only fields. Writing follows the same chain through the marshallers. Every level indexes
 * its own RESPONSE_FIELDS by position, so the order of entries, reads and writes has to stay
 * aligned.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Fragment FeatureHubPriorityTile on FeatureHubPriorityTile, written by hand in the form of the generated fragments beside it.
 */
data class FeatureHubPriorityTile(
  val __typename: String = "FeatureHubPriorityTile",
  val call_to_action_override: String?,
  val description: String?,
  val hub_title: String?,
  val logo_url: String?,
  val tvImageUrl: String?,
  val mobileImageUrl: String?,
  val sponsor_logo_url: String?,
  val hubDoc: HubDoc?
) : GraphqlFragment {
  /**
   * Writes entries 5 and 6 under their aliases tvImageUrl and mobileImageUrl, and hubDoc under its
   * alias, as RESPONSE_FIELDS declares them.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], call_to_action_override)
    writer.writeString(RESPONSE_FIELDS[2], description)
    writer.writeString(RESPONSE_FIELDS[3], hub_title)
    writer.writeString(RESPONSE_FIELDS[4], logo_url)
    writer.writeString(RESPONSE_FIELDS[5], tvImageUrl)
    writer.writeString(RESPONSE_FIELDS[6], mobileImageUrl)
    writer.writeString(RESPONSE_FIELDS[7], sponsor_logo_url)
    writer.writeObject(RESPONSE_FIELDS[8], hubDoc?.marshaller())
  }

  /**
   * asScreens is null whenever the object's __typename is not Screens, so that null is expected
   * and does not mean a read failed.
   */
  data class HubDoc(
    val __typename: String,
    val asScreens: AsScreens?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The AsScreens marshaller writes into this same writer rather than into a nested object,
      // which puts its id, slug and title beside HubDoc's own __typename.
      asScreens?.marshaller()?.marshal(writer)
    }

    data class AsScreens(
      val __typename: String = "Screens",
      val id: String,
      val slug: String?,
      val title: String?
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[2], slug)
        writer.writeString(RESPONSE_FIELDS[3], title)
      }

      companion object {
        /**
         * id is the only non-optional entry besides __typename; slug and title may come back as
         * null.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forString("slug", "slug", null, true, null),
          ResponseField.forString("title", "title", null, true, null)
        )

        operator fun invoke(reader: ResponseReader): AsScreens {
          val __typename = reader.readString(RESPONSE_FIELDS[0])!!
          val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
          val slug = reader.readString(RESPONSE_FIELDS[2])
          val title = reader.readString(RESPONSE_FIELDS[3])
          return AsScreens(__typename, id, slug, title)
        }
      }
    }

    companion object {
      /**
       * Entry 1 is an inline-fragment field whose type condition is "Screens", so readFragment
       * uses it only for objects of that type.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Screens"))))
      )

      operator fun invoke(reader: ResponseReader): HubDoc {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Reads from the same object as HubDoc rather than from a child object; for any type other
        // than Screens, asScreens stays null.
        val asScreens = reader.readFragment<AsScreens>(RESPONSE_FIELDS[1]) { reader -> AsScreens(reader) }
        return HubDoc(__typename, asScreens)
      }
    }
  }

  companion object {
    /**
     * The first argument is the response key and the second is the schema field. For example,
     * entry 5 reads key tvImageUrl, which the query fills from main_image_url. Renaming an alias
     * here without changing FRAGMENT_DEFINITION would make that read return null.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("call_to_action_override", "call_to_action_override", null, true, null),
      ResponseField.forString("description", "description", null, true, null),
      ResponseField.forString("hub_title", "hub_title", null, true, null),
      ResponseField.forString("logo_url", "logo_url", null, true, null),
      ResponseField.forString("tvImageUrl", "main_image_url", null, true, null),
      ResponseField.forString("mobileImageUrl", "mobile_main_image_url", null, true, null),
      ResponseField.forString("sponsor_logo_url", "sponsor_logo_url", null, true, null),
      ResponseField.forObject("hubDoc", "doc", null, true, null)
    )
    /**
     * The aliases in this text (tvImageUrl, mobileImageUrl, hubDoc) must match the response names
     * in RESPONSE_FIELDS; the "... on Screens" block is the one that HubDoc.RESPONSE_FIELDS[1]
     * reads.
     */
    val FRAGMENT_DEFINITION: String = """fragment FeatureHubPriorityTile on FeatureHubPriorityTile {
  |          __typename
  |          call_to_action_override
  |          description
  |          hub_title
  |          logo_url
  |          tvImageUrl: main_image_url
  |          mobileImageUrl: mobile_main_image_url
  |          sponsor_logo_url
  |          hubDoc: doc {
  |            __typename
  |            ... on Screens {
  |              id
  |              slug
  |              title
  |            }
  |          }
  |        }""".trimMargin()

    operator fun invoke(reader: ResponseReader): FeatureHubPriorityTile {
      // Only the type name is forced with !!; every other field of the tile may be null.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val call_to_action_override = reader.readString(RESPONSE_FIELDS[1])
      val description = reader.readString(RESPONSE_FIELDS[2])
      val hub_title = reader.readString(RESPONSE_FIELDS[3])
      val logo_url = reader.readString(RESPONSE_FIELDS[4])
      val tvImageUrl = reader.readString(RESPONSE_FIELDS[5])
      val mobileImageUrl = reader.readString(RESPONSE_FIELDS[6])
      val sponsor_logo_url = reader.readString(RESPONSE_FIELDS[7])
      // A null doc in the response gives a null hubDoc, and HubDoc is never built for it.
      val hubDoc = reader.readObject<HubDoc>(RESPONSE_FIELDS[8]) { reader -> HubDoc(reader) }
      return FeatureHubPriorityTile(__typename, call_to_action_override, description, hub_title, logo_url, tvImageUrl, mobileImageUrl, sponsor_logo_url, hubDoc)
    }

    fun Mapper(): ResponseFieldMapper<FeatureHubPriorityTile> = ResponseFieldMapper.invoke { responseReader ->
      FeatureHubPriorityTile(responseReader)
    }
  }
}
