/*
 * Defines a GraphQL query for the home screen, optionally picked by a slug, and maps its JSON
 * response into nested data classes: Data, Screens, Doc, FeatureDetail, Program, then AsSpecial
 * with its SpecialPreview fragment. Each response class reads its fields from a ResponseReader in
 * the order of its RESPONSE_FIELDS array, and its marshaller writes them back by the same indexes.
 * Parsing starts at Data.Mapper(), which responseFieldMapper() returns. Request variables come
 * from Variables, which sends screenSlug only when it was set.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.SpecialPreview
import com.brarelix.appsvcs.graphql.type.CustomType
import com.brarelix.appsvcs.graphql.type.FeatureType
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The screenSlug default of Input.absent() keeps the variable out of the request entirely, which
 * is different from sending null.
 */
data class GetHomeScreenQuery(
  val screenSlug: Input<String?> = Input.absent()
) : Query<GetHomeScreenQuery.Data, GetHomeScreenQuery.Data, Operation.Variables> {
  /**
   * Program items are held through this interface so that each one can produce its own marshaller;
   * AsSpecial is the implementation here.
   */
  interface ItemProgram {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * SpecialPreview is all the props associated with Special cards
   */
  data class AsSpecial(
    val __typename: String = "Special",
    val fragments: Fragments
  ) : ItemProgram {
    /**
     * The type name is written first, and then the fragment fields are written into the same
     * object.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(it)
    }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The type name is declared non-null, so the !! fails fast if the reader has none; Fragments
       * then reads from the same reader, because fragment fields sit beside __typename in the
       * item.
       */
      operator fun invoke(reader: ResponseReader): AsSpecial {
        return AsSpecial(reader.readString(RESPONSE_FIELDS[0])!!,
            Fragments(reader))
      }

      fun Mapper(): ResponseFieldMapper<AsSpecial> = ResponseFieldMapper.invoke { AsSpecial(it) }
    }

    data class Fragments(
      val specialPreview: SpecialPreview
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller {
      // writeFragment writes SpecialPreview's fields at this level, without nesting them under a
      // key.
      it.writeFragment(specialPreview.marshaller())
    }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // A Special item with no readable SpecialPreview makes the !! throw a
          // NullPointerException, not yield a null fragment.
          return Fragments(reader.readFragment<SpecialPreview>(RESPONSE_FIELDS[0]) { reader ->
              SpecialPreview(reader)
          }!!)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { Fragments(it) }
      }
    }
  }

  /**
   * Data structure for the response data received from the server.
   */
  data class Data(
    val screens: Screens?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], screens?.marshaller())
    }
    }

    companion object {
      /**
       * The id argument is fixed to "homeScreen", and slug points to the screenSlug variable by
       * name, so its value is filled from Variables.valueMap() when the request is built.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("screens", "screens", mapOf("id" to "homeScreen", "slug" to mapOf("kind" to "Variable", "variableName" to "screenSlug")), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data {
        // The lambda runs only for a non-null object, so a null screens field gives Data(null).
        return Data(reader.readObject<Screens>(RESPONSE_FIELDS[0]) { reader ->
                Screens(reader)
            })
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }
    }
  }

  data class Screens(
    /**
     * List and program sections association
     */
    val doc: List<Doc?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        // A null list is passed through, and each null element is written as a null object to keep
        // list positions.
        it.writeList(RESPONSE_FIELDS[0], doc) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("doc", "doc", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Screens {
        // Both the list and its elements may be null, matching the nullable List<Doc?>? type.
        return Screens(reader.readList(RESPONSE_FIELDS[0]) { it.readObject<Doc> { reader ->
          Doc(reader)
        } })
      }
    }
  }

  /**
   * List and program sections association
   */
  data class Doc(
    val __typename: String = "Feature",
    val id: String,
    val title: String?,
    val feature_type: FeatureType?,
    val featureDetail: FeatureDetail?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast is needed because writeCustom takes a CustomTypeField; index 1 was built with
      // forCustomType and CustomType.ID.
      it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      it.writeString(RESPONSE_FIELDS[2], title)
      // The enum goes back out as its raw string, the same form that invoke reads it in.
      it.writeString(RESPONSE_FIELDS[3], feature_type?.rawValue)
      it.writeObject(RESPONSE_FIELDS[4], featureDetail?.marshaller())
    }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forEnum("feature_type", "feature_type", null, true, null),
        ResponseField.forObject("featureDetail", "featureDetail", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Doc {
        // Fields are read strictly by index: 0 type name, 1 id, 2 title, 3 feature_type, 4
        // featureDetail. Both !! reads match fields declared non-null.
        return Doc(reader.readString(RESPONSE_FIELDS[0])!!, reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
            reader.readString(RESPONSE_FIELDS[2]), reader.readString(RESPONSE_FIELDS[3])?.let {
            // The conversion runs only when the raw string is present, so a missing feature_type
            // stays null.
            FeatureType.safeValueOf(it)
        }, reader.readObject<FeatureDetail>(RESPONSE_FIELDS[4]) { reader ->
            FeatureDetail(reader)
        })
      }

      fun Mapper(): ResponseFieldMapper<Doc> = ResponseFieldMapper.invoke { Doc(it) }
    }
  }

  /**
   * Section programs association
   */
  data class FeatureDetail(
    val __typename: String = "FeatureDetail",
    val program: List<Program?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        it.writeList(RESPONSE_FIELDS[1], program) { value, listItemWriter ->
          value?.forEach { value ->
            listItemWriter.writeObject(value?.marshaller())
          }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("program", "program", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): FeatureDetail {
        // The program list is read item by item, and each Program then decides for itself whether
        // it is a Special.
        return FeatureDetail(reader.readString(RESPONSE_FIELDS[0])!!, reader.readList(RESPONSE_FIELDS[1]) { it.readObject<Program> { reader ->
          Program(reader)
        } })
      }
    }
  }

  /**
   * Special reference or program reference
   */
  data class Program(
    val __typename: String,
    /**
     * SpecialPreview is all the props associated with Special cards
     */
    val asSpecial: AsSpecial?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller {
    it.writeString(RESPONSE_FIELDS[0], __typename)
    // For items that are not Specials, asSpecial is null and only the type name is written.
    asSpecial?.marshaller()?.let { it1 -> it.writeFragment(it1) }
  }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        // The Special fields are only read when the item is a Special
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Special"))))
      )

      operator fun invoke(reader: ResponseReader): Program {
        // Any __typename other than Special gives a Program whose asSpecial is null.
        return Program(reader.readString(RESPONSE_FIELDS[0])!!, reader.readFragment<AsSpecial>(RESPONSE_FIELDS[1]) { reader ->
          AsSpecial(reader)
        })
      }
    }
  }

  companion object {
    /**
     * Request text with ${'$'} escaping the dollar sign; screenSlug is a nullable String, and the
     * SpecialPreview fragment is appended after the query body.
     */
    const val OPERATION_DEFINITION: String = "query getHomeScreen(${'$'}screenSlug:String) {screens(id:\"homeScreen\", slug:${'$'}screenSlug) {doc {...on Feature {id title feature_type featureDetail {program {__typename ...on Special {...SpecialPreview}}}}} } }fragment SpecialPreview on Special {id background:viewMetaData {image {url}} callSign copy title}"

    const val OPERATION_ID: String = "aecc9903362cfbd9db99b1bfc362226743281bf8600ba6699e49c496f1c9a4c8"

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name() = "getHomeScreen"
    }

    val QUERY_DOCUMENT: String = OPERATION_DEFINITION
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data serves as both the raw and the wrapped type, so it is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  override fun variables(): Operation.Variables = Variables(screenSlug)

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The internal constructor limits creation to this module; without a call to the setter,
   * screenSlug stays absent.
   */
  class Builder internal constructor() {
    var screenSlug: Input<String?> = Input.absent()

    /**
     * Passing null here still marks the input as defined, so an explicit null is sent instead of
     * leaving the variable out.
     */
    fun screenSlug(screenSlug: String?) {
      this.screenSlug = Input.fromNullable(screenSlug)
    }

    fun build(): GetHomeScreenQuery = GetHomeScreenQuery(
        screenSlug = screenSlug
    )
  }

  data class Variables(
    val screenSlug: Input<String?>
  ) : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // For example, an absent slug gives an empty map, a slug of "main" gives {screenSlug=main},
      // and a slug set to null gives {screenSlug=null}.
      if (screenSlug.defined) {
        result["screenSlug"] = screenSlug.value
      }
      return result
    }
  }
}
