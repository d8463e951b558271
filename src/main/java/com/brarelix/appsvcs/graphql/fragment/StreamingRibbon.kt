/*
 * Converts one GraphQL fragment result between Apollo's response reader and writer and a tree of
 * immutable data classes that follows the nesting of FRAGMENT_DEFINITION. A streaming ribbon holds
 * a list, each list item may carry a feature, and each feature's detail is either a
 * streaming-ribbon feature pointing at a screen or a feature link. Parsing starts at the outer
 * companion invoke, which calls each nested companion invoke in turn down the tree; serialising
 * runs the marshaller lambdas top-down the same way. Each class keeps a private RESPONSE_FIELDS
 * array, and its reader and writer must index that array in the same order. Required values are
 * unwrapped with !!, so an absent one aborts parsing with an exception.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.CustomType
import com.brarelix.appsvcs.graphql.type.FeatureType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Root of the tree. The __typename default only matters when an instance is built by hand, because
 * invoke always passes the value read from the response.
 */
data class StreamingRibbon(
  val __typename: String = "ListMapStreamingRibbon",
  val doc: Doc?
) : GraphqlFragment {
  /**
   * Returns a lambda instead of writing at once, so nothing is written until the writer runs
   * marshal on it.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // When doc is null, writeObject receives a null marshaller in place of a nested object.
    writer.writeObject(RESPONSE_FIELDS[1], doc?.marshaller())
  }

  /**
   * Nested list selected under doc. The items list and each element in it may be null, while id is
   * required.
   */
  data class Doc(
    val __typename: String = "List",
    val id: String,
    val items: List<Item?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast is needed because RESPONSE_FIELDS is typed as plain ResponseField; writeCustom
      // serialises id through the adapter registered for CustomType.ID.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      // The block writes one entry per element in order. For items = [a, null] it writes a's
      // object and then a null entry, and value?.forEach writes no entries for a null list.
      writer.writeList(RESPONSE_FIELDS[2], items) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
        }
      }
    }

    companion object {
      /**
       * The order here fixes the indices that invoke and marshaller use: 0 is __typename, 1 is id
       * and 2 is items. Only items is declared nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forCustomType("id", "id", null, false,
          CustomType.ID, null), ResponseField.forList("items", "items", null, true, null))

      /**
       * Each list element is read as an object through Item.invoke, and a null element stays null
       * in the resulting list.
       */
      operator fun invoke(reader: ResponseReader): Doc = Doc(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
          items = reader.readList<Item>(RESPONSE_FIELDS[2]) { reader ->
            reader.readObject<Item> { reader ->
              Item.invoke(reader)
            }
          }
      )

      /**
       * Wraps invoke in a ResponseFieldMapper so the type can be passed where a mapper is
       * expected; every nested Mapper in this file follows the same pattern.
       */
      fun Mapper(): ResponseFieldMapper<Doc> = ResponseFieldMapper.invoke<Doc> { reader ->
        Doc.invoke(reader)
      }
    }
  }

  /**
   * A list entry whose only payload is the inline fragment for ListFeatureItem; for entries of any
   * other type that fragment is null.
   */
  data class Item(
    val __typename: String = "ListItem",
    val asListFeatureItem: AsListFeatureItem?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // writeFragment takes the fragment's own marshaller with no field, so the fragment's fields
      // are written beside __typename in the same object rather than under a key.
      writer.writeFragment(asListFeatureItem?.marshaller())
    }

    companion object {
      /**
       * Index 1 is a fragment field keyed on __typename whose condition names ListFeatureItem; the
       * reader uses it to decide whether to build AsListFeatureItem.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forFragment("__typename", "__typename",
          listOf(ResponseField.Condition.typeCondition(arrayOf("ListFeatureItem")))))

      /**
       * If __typename reads "ListFeatureItem", the condition matches and AsListFeatureItem.invoke
       * parses the same object; any other name leaves asListFeatureItem null.
       */
      operator fun invoke(reader: ResponseReader): Item = Item(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          asListFeatureItem = reader.readFragment<AsListFeatureItem>(RESPONSE_FIELDS[1]) { reader ->
            AsListFeatureItem.invoke(reader)
          }
      )

      fun Mapper(): ResponseFieldMapper<Item> = ResponseFieldMapper.invoke<Item> { reader ->
        Item.invoke(reader)
      }
    }
  }

  /**
   * Fields of a list item that was matched as ListFeatureItem. It re-reads __typename from the
   * same object and carries an optional feature doc.
   */
  data class AsListFeatureItem(
    val __typename: String = "ListFeatureItem",
    val doc: Doc1?
  ) : ItemListItem {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], doc?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forObject("doc", "doc", null, true, null))

      /**
       * doc is optional: a null doc in the response gives null here without calling Doc1.invoke.
       */
      operator fun invoke(reader: ResponseReader): AsListFeatureItem = AsListFeatureItem(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          doc = reader.readObject<Doc1>(RESPONSE_FIELDS[1]) { reader ->
            Doc1.invoke(reader)
          }
      )

      fun Mapper(): ResponseFieldMapper<AsListFeatureItem> = ResponseFieldMapper.invoke<AsListFeatureItem> { reader ->
        AsListFeatureItem.invoke(reader)
      }
    }
  }

  /**
   * A feature record in which id is required and feature_type and featureDetail are optional.
   */
  data class Doc1(
    val __typename: String = "Feature",
    val id: String,
    val feature_type: FeatureType?,
    val featureDetail: FeatureDetail?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      // The enum is sent as its rawValue string, which matches the plain string that invoke reads
      // back for the same field.
      writer.writeString(RESPONSE_FIELDS[2], feature_type?.rawValue)
      writer.writeObject(RESPONSE_FIELDS[3], featureDetail?.marshaller())
    }

    companion object {
      /**
       * feature_type is declared with forEnum, yet both sides handle it as a string through
       * readString and writeString.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forCustomType("id", "id", null, false,
          CustomType.ID, null), ResponseField.forEnum("feature_type", "feature_type", null, true,
          null), ResponseField.forObject("featureDetail", "featureDetail", null, true, null))

      operator fun invoke(reader: ResponseReader): Doc1 = Doc1(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
          feature_type = reader.readString(RESPONSE_FIELDS[2])?.let { FeatureType.safeValueOf(it) },
          featureDetail = reader.readObject<FeatureDetail>(RESPONSE_FIELDS[3]) { reader ->
            FeatureDetail.invoke(reader)
          }
      )

      fun Mapper(): ResponseFieldMapper<Doc1> = ResponseFieldMapper.invoke<Doc1> { reader ->
        Doc1.invoke(reader)
      }
    }
  }

  /**
   * Holds the two possible shapes of a feature detail. When built by invoke, at most one of them
   * is non-null, because the two type conditions name different types and __typename has one
   * value.
   */
  data class FeatureDetail(
    val __typename: String = "FeatureDetail",
    val asFeatureStreamingRibbon: AsFeatureStreamingRibbon?,
    val asFeatureLink: AsFeatureLink?
  ) {
    /**
     * Both fragment marshallers are handed the same writer, so their fields share this object with
     * __typename.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeFragment(asFeatureStreamingRibbon?.marshaller())
      writer.writeFragment(asFeatureLink?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forFragment("__typename", "__typename",
          listOf(ResponseField.Condition.typeCondition(arrayOf("FeatureStreamingRibbon")))),
          ResponseField.forFragment("__typename", "__typename",
          listOf(ResponseField.Condition.typeCondition(arrayOf("FeatureLink")))))

      /**
       * For example, __typename "FeatureLink" fails the FeatureStreamingRibbon condition at index
       * 1, which leaves asFeatureStreamingRibbon null. It matches the condition at index 2, so
       * AsFeatureLink.invoke parses the same object.
       */
      operator fun invoke(reader: ResponseReader): FeatureDetail = FeatureDetail(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          asFeatureStreamingRibbon = reader.readFragment<AsFeatureStreamingRibbon>(RESPONSE_FIELDS[1]) { reader ->
            AsFeatureStreamingRibbon.invoke(reader)
          },
          asFeatureLink = reader.readFragment<AsFeatureLink>(RESPONSE_FIELDS[2]) { reader ->
            AsFeatureLink.invoke(reader)
          }
      )

      fun Mapper(): ResponseFieldMapper<FeatureDetail> = ResponseFieldMapper.invoke<FeatureDetail> { reader ->
        FeatureDetail.invoke(reader)
      }
    }
  }

  /**
   * Streaming-ribbon detail in which the image URLs and the text are all optional, and doc points
   * at the target, which is read through Doc2.
   */
  data class AsFeatureStreamingRibbon(
    val __typename: String = "FeatureStreamingRibbon",
    val image_url: String?,
    val mobile_image_url: String?,
    val text: String?,
    val doc: Doc2?
  ) : FeatureDetailFeatureDetail {
    /**
     * Fields are written in RESPONSE_FIELDS order, indices 0 to 4, matching the reads in invoke.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], image_url)
      writer.writeString(RESPONSE_FIELDS[2], mobile_image_url)
      writer.writeString(RESPONSE_FIELDS[3], text)
      writer.writeObject(RESPONSE_FIELDS[4], doc?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("image_url", "image_url", null,
          true, null), ResponseField.forString("mobile_image_url", "mobile_image_url", null, true,
          null), ResponseField.forString("text", "text", null, true, null),
          ResponseField.forObject("doc", "doc", null, true, null))

      /**
       * Only __typename is forced non-null; the three strings pass through as read, null included.
       */
      operator fun invoke(reader: ResponseReader): AsFeatureStreamingRibbon = AsFeatureStreamingRibbon(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          image_url = reader.readString(RESPONSE_FIELDS[1]),
          mobile_image_url = reader.readString(RESPONSE_FIELDS[2]),
          text = reader.readString(RESPONSE_FIELDS[3]),
          doc = reader.readObject<Doc2>(RESPONSE_FIELDS[4]) { reader ->
            Doc2.invoke(reader)
          }
      )

      fun Mapper(): ResponseFieldMapper<AsFeatureStreamingRibbon> = ResponseFieldMapper.invoke<AsFeatureStreamingRibbon> { reader ->
        AsFeatureStreamingRibbon.invoke(reader)
      }
    }
  }

  /**
   * Target of a streaming ribbon, whose only data is the Screens inline fragment.
   */
  data class Doc2(
    val __typename: String = "DocStreaminRibbonType",
    val asScreens: AsScreens?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeFragment(asScreens?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forFragment("__typename", "__typename",
          listOf(ResponseField.Condition.typeCondition(arrayOf("Screens")))))

      /**
       * asScreens is built only when __typename matches Screens; otherwise it is null and the Doc2
       * carries only its type name.
       */
      operator fun invoke(reader: ResponseReader): Doc2 = Doc2(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          asScreens = reader.readFragment<AsScreens>(RESPONSE_FIELDS[1]) { reader ->
            AsScreens.invoke(reader)
          }
      )

      fun Mapper(): ResponseFieldMapper<Doc2> = ResponseFieldMapper.invoke<Doc2> { reader ->
        Doc2.invoke(reader)
      }
    }
  }

  /**
   * A screen reached from a streaming ribbon. title and slug may be null, but id may not.
   */
  data class AsScreens(
    val __typename: String = "Screens",
    val title: String?,
    val slug: String?,
    val id: String
  ) : DocDocStreaminRibbonType {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], title)
      writer.writeString(RESPONSE_FIELDS[2], slug)
      writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("title", "title", null, true,
          null), ResponseField.forString("slug", "slug", null, true, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null))

      /**
       * id is read through the CustomType.ID adapter and must be present, or the !! throws.
       */
      operator fun invoke(reader: ResponseReader): AsScreens = AsScreens(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          title = reader.readString(RESPONSE_FIELDS[1]),
          slug = reader.readString(RESPONSE_FIELDS[2]),
          id = reader.readCustomType<String>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField)!!
      )

      fun Mapper(): ResponseFieldMapper<AsScreens> = ResponseFieldMapper.invoke<AsScreens> { reader ->
        AsScreens.invoke(reader)
      }
    }
  }

  /**
   * Feature-link detail whose fields come from the FeatureLink fragment and are held in Fragments
   * rather than copied into this class.
   */
  data class AsFeatureLink(
    val __typename: String = "FeatureLink",
    val fragments: Fragments
  ) : FeatureDetailFeatureDetail {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragments writes into the same writer right after __typename, so the FeatureLink fields
      // sit in this object.
      fragments.marshaller().marshal(writer)
    }

    /**
     * Wrapper for the named fragment spread as FeatureLink; featureLink is required.
     */
    data class Fragments(
      val featureLink: FeatureLink
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(featureLink.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename",
            "__typename", null))

        /**
         * The fragment field at index 0 carries no type conditions. Because of the !!, a null
         * result throws, so a missing FeatureLink aborts parsing of the whole tree.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val featureLink = reader.readFragment<FeatureLink>(RESPONSE_FIELDS[0]) { reader ->
            FeatureLink.invoke(reader)
          }!!
          return Fragments(featureLink)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke<Fragments> { reader ->
          Fragments.invoke(reader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("__typename", "__typename",
          null, false, null))

      /**
       * Reads __typename first, then hands the same reader to Fragments, which parses the
       * FeatureLink fields from the same object.
       */
      operator fun invoke(reader: ResponseReader): AsFeatureLink = AsFeatureLink(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsFeatureLink> = ResponseFieldMapper.invoke<AsFeatureLink> { reader ->
        AsFeatureLink.invoke(reader)
      }
    }
  }

  /**
   * Declares only marshaller and is implemented by AsListFeatureItem.
   */
  interface ItemListItem {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Declares only marshaller and is implemented by AsScreens.
   */
  interface DocDocStreaminRibbonType {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Implemented by both AsFeatureStreamingRibbon and AsFeatureLink, which gives the two
   * FeatureDetail shapes a common marshaller type.
   */
  interface FeatureDetailFeatureDetail {
    fun marshaller(): ResponseFieldMarshaller
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
        "__typename", null, false, null), ResponseField.forObject("doc", "doc", null, true, null))

    /**
     * Query text of the fragment. trimMargin strips each line's leading whitespace up to and
     * including the '|', and the data classes above mirror this selection level by level.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment StreamingRibbon on ListMapStreamingRibbon {
        |  __typename
        |  doc {
        |    __typename
        |    ... on List {
        |      id
        |      items {
        |        __typename
        |        ... on ListFeatureItem {
        |          doc {
        |            __typename
        |            id
        |            feature_type
        |            featureDetail {
        |              __typename
        |              ... on FeatureStreamingRibbon {
        |                image_url
        |                mobile_image_url
        |                text
        |                doc {
        |                  __typename
        |                  ... on Screens {
        |                    title
        |                    slug
        |                    id
        |                  }
        |                }
        |              }
        |              ... on FeatureLink {
        |                ...FeatureLink
        |              }
        |            }
        |          }
        |        }
        |      }
        |    }
        |  }
        |}
        """.trimMargin()

    /**
     * Entry point for parsing. It reads __typename and then an optional doc through Doc.invoke,
     * which in turn parses the whole nested tree.
     */
    operator fun invoke(reader: ResponseReader): StreamingRibbon = StreamingRibbon(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        doc = reader.readObject(RESPONSE_FIELDS[1]) { reader ->
          Doc.invoke(reader)
        }
    )

    /**
     * Mapper form of invoke, for callers that take a ResponseFieldMapper.
     */
    fun Mapper(): ResponseFieldMapper<StreamingRibbon> = ResponseFieldMapper.invoke<StreamingRibbon> { reader ->
      StreamingRibbon.invoke(reader)
    }
  }
}
