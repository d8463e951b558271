package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.FeaturePriority
import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

class GetHomeScreenQuery : Query<GetHomeScreenQuery.Data, GetHomeScreenQuery.Data, Operation.Variables> {
  /**
   * Shared marshalling contract for the concrete types a feature detail can resolve to.
   * AsFeaturePriority is one of them.
   */
  interface FeatureDetailFeatureDetail {
    fun marshaller(): ResponseFieldMarshaller
  }

  interface ScreenItemScreenItem {
    fun marshaller(): ResponseFieldMarshaller
  }

  data class AsFeaturePriority(
    val __typename: String = "FeaturePriority",
    val fragments: Fragments
  ) : FeatureDetailFeatureDetail {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Fragment fields are written into the same object as __typename, not nested under their
        // own key.
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("__typename", "__typename",
          null, false, null))

      operator fun invoke(reader: ResponseReader): AsFeaturePriority {
        // The default "FeaturePriority" only applies when the class is built directly. The reader
        // always supplies the value from the response.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return AsFeaturePriority(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<AsFeaturePriority> {
        return ResponseFieldMapper { reader -> AsFeaturePriority.invoke(reader) }
      }
    }

    data class Fragments(
      val featurePriority: FeaturePriority
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(featurePriority.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments {
          // The fragment is matched through __typename. A null result throws, so this reader
          // assumes the object always carries FeaturePriority fields.
          val featurePriority = reader.readFragment<FeaturePriority>(RESPONSE_FIELDS[0]) {
              reader -> FeaturePriority(reader)
          }!!
          return Fragments(featurePriority)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { reader -> Fragments.invoke(reader) }
        }
      }
    }
  }

  data class AsList(
    val __typename: String = "List",
    val listId: String,
    val display_title: String?,
    val slug: String?,
    val subtitle: String?,
    val sponsorLogo: SponsorLogo?,
    val items: List<Item1?>?
  ) : ScreenItemScreenItem {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, listId)
        writer.writeString(RESPONSE_FIELDS[2], display_title)
        writer.writeString(RESPONSE_FIELDS[3], slug)
        writer.writeString(RESPONSE_FIELDS[4], subtitle)
        writer.writeObject(RESPONSE_FIELDS[5], sponsorLogo?.marshaller())
        // A null items list is written as null. A null element inside it is written as a null
        // object, so positions are kept.
        writer.writeList(RESPONSE_FIELDS[6], items) { value, listItemWriter ->
          value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
        }
      }
    }

    companion object {
      /**
       * Entries are looked up by index, so their order must match both invoke and marshaller. The
       * response key "listId" is an alias for the schema field "id".
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forCustomType("listId", "id", null,
          false, CustomType.ID, null), ResponseField.forString("display_title",
          "display_title", null, true, null), ResponseField.forString("slug", "slug", null,
          true, null), ResponseField.forString("subtitle", "subtitle", null, true, null),
          ResponseField.forObject("sponsorLogo", "sponsorLogo", null, true, null),
          ResponseField.forList("items", "items", null, true, null))

      operator fun invoke(reader: ResponseReader): AsList {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // The id is declared non-null (optional false), so a missing value throws here instead of
        // producing a null listId.
        val listId = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val display_title = reader.readString(RESPONSE_FIELDS[2])
        val slug = reader.readString(RESPONSE_FIELDS[3])
        val subtitle = reader.readString(RESPONSE_FIELDS[4])
        val sponsorLogo = reader.readObject<SponsorLogo>(RESPONSE_FIELDS[5]) {
            reader -> SponsorLogo(reader)
        }
        // Elements may be null, matching List<Item1?>.
        val items = reader.readList<Item1>(RESPONSE_FIELDS[6]) { reader ->
          reader.readObject<Item1> { reader -> Item1(reader) }
        }
        return AsList(__typename, listId, display_title, slug, subtitle, sponsorLogo, items)
      }

      fun Mapper(): ResponseFieldMapper<AsList> {
        return ResponseFieldMapper { reader -> AsList.invoke(reader) }
      }
    }
  }
}
