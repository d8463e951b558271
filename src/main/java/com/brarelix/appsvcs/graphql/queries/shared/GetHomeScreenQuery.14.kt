package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

class GetHomeScreenQuery() : Query<GetHomeScreenQuery.Data, GetHomeScreenQuery.Data, Operation.Variables> {
  data class ScreenItem(
    val __typename: String = "ScreenItem",
    val asLocations: AsLocations?,
    val asList: AsList?,
    val asDynamicSectionPremieresPrograms: AsDynamicSectionPremieresPrograms?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // A fragment that was not read is null here, so only the matching fragment is written
        // back.
        writer.writeFragment(asLocations?.marshaller())
        writer.writeFragment(asList?.marshaller())
        writer.writeFragment(asDynamicSectionPremieresPrograms?.marshaller())
      }
    }

    companion object {
      /**
       * invoke and marshaller read these entries by index, so order matters. Entries 1 to 3 share
       * the "__typename" key and differ only in type condition, so a fragment is built only when
       * the item's type matches "Locations", "List" or "DynamicSectionPremieresPrograms". The
       * others are null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Locations")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("List")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("DynamicSectionPremieresPrograms"))))
      )

      operator fun invoke(reader: ResponseReader): ScreenItem {
        // __typename is declared non-optional, so a missing value throws here instead of building
        // a partial item.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val asLocations = reader.readFragment<AsLocations>(RESPONSE_FIELDS[1]) {
          AsLocations(it)
        }
        val asList = reader.readFragment<AsList>(RESPONSE_FIELDS[2]) {
          AsList(it)
        }
        val asDynamicSectionPremieresPrograms =
            reader.readFragment<AsDynamicSectionPremieresPrograms>(RESPONSE_FIELDS[3]) {
          AsDynamicSectionPremieresPrograms(it)
        }
        return ScreenItem(
          __typename = __typename,
          asLocations = asLocations,
          asList = asList,
          asDynamicSectionPremieresPrograms = asDynamicSectionPremieresPrograms
        )
      }

      fun Mapper(): ResponseFieldMapper<ScreenItem> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  interface ScreenItemScreenItem {
    fun marshaller(): ResponseFieldMarshaller
  }

  data class Screens(
    val __typename: String = "Screens",
    val id: String,
    val screenItems: List<ScreenItem?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // This cast holds only while entry 1 is built with forCustomType. Reordering the array
        // breaks it.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        // A null list is written as null. Null entries are written as null objects, so positions
        // are kept.
        writer.writeList(RESPONSE_FIELDS[2], screenItems) { value, listItemWriter ->
          value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forList("screenItems", "screenItems", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Screens {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // id is declared non-optional, so a missing value throws here.
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        // screenItems is optional. A null list stays null, and null elements stay in place.
        val screenItems = reader.readList(RESPONSE_FIELDS[2]) {
          it.readObject<ScreenItem> {
          ScreenItem(it)
        }
        }
        return Screens(
          __typename = __typename,
          id = id,
          screenItems = screenItems
        )
      }

      fun Mapper(): ResponseFieldMapper<Screens> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * The default __typename is "ListSponsorLogo", not the class name.
   */
  data class SponsorLogo(
    val __typename: String = "ListSponsorLogo",
    val img: String?,
    val text: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], img)
        writer.writeString(RESPONSE_FIELDS[2], text)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("img", "img", null, true, null),
        ResponseField.forString("text", "text", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): SponsorLogo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // img and text are optional and stay null when absent.
        val img = reader.readString(RESPONSE_FIELDS[1])
        val text = reader.readString(RESPONSE_FIELDS[2])
        return SponsorLogo(
          __typename = __typename,
          img = img,
          text = text
        )
      }

      fun Mapper(): ResponseFieldMapper<SponsorLogo> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }
}
