/*
 * Converts the FeaturePlaylist GraphQL fragment between Apollo response readers and writers and
 * immutable Kotlin data classes, in both directions. Each class keeps a private RESPONSE_FIELDS
 * array in its companion. The companion invoke reads fields through a ResponseReader by index, and
 * marshaller() writes them back through a ResponseWriter using the same indexes, so the two must
 * stay aligned. Parsing descends from FeaturePlaylist into Image_url and Doc, from Doc into a list
 * of Item, and from each Item into one of six type-conditioned wrappers, each holding one named
 * list-item fragment. FRAGMENT_DEFINITION is the query text whose shape these arrays mirror.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Root model of the fragment. Only __typename is required; every other property is nullable
 * because its ResponseField is declared optional.
 */
data class FeaturePlaylist(
  val __typename: String = "FeaturePlaylist",
  val image_url: Image_url?,
  val subheading: String?,
  val label_text: String?,
  val call_to_action: String?,
  val call_to_action_override_long: String?,
  val doc: Doc?
) : GraphqlFragment {
  /**
   * Writes the fields in RESPONSE_FIELDS order. Each index here must match the one invoke reads
   * with, since a shifted index would write a value under another field's name and type.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@FeaturePlaylist.__typename)
    // The ?. call passes a null marshaller when image_url is absent, mirroring the nullable
    // readObject in invoke.
    writer.writeObject(RESPONSE_FIELDS[1], this@FeaturePlaylist.image_url?.marshaller())
    writer.writeString(RESPONSE_FIELDS[2], this@FeaturePlaylist.subheading)
    writer.writeString(RESPONSE_FIELDS[3], this@FeaturePlaylist.label_text)
    writer.writeString(RESPONSE_FIELDS[4], this@FeaturePlaylist.call_to_action)
    writer.writeString(RESPONSE_FIELDS[5], this@FeaturePlaylist.call_to_action_override_long)
    // doc is written the same way, so a null doc is passed on as a null marshaller instead of
    // being skipped.
    writer.writeObject(RESPONSE_FIELDS[6], this@FeaturePlaylist.doc?.marshaller())
  }

  /**
   * Nested object for the image_url selection. Only url is selected, and url may be null even when
   * the object itself is present.
   */
  data class Image_url(
    val __typename: String = "FeatureImageURL",
    val url: String?
  ) {
    /**
     * Writes index 0 and index 1 in the same order that invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Image_url.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Image_url.url)
    }

    companion object {
      /**
       * Index 0 is the required __typename and index 1 the optional url; marshaller() and invoke
       * both depend on this order.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Image_url {
        // The !! throws a NullPointerException if the response has no __typename, which is
        // declared non-optional. On this path the constructor default is never used.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val url = reader.readString(RESPONSE_FIELDS[1])
        return Image_url(
                __typename = __typename,
                url = url
        )
      }

      /**
       * Adapts invoke to Apollo's ResponseFieldMapper, so this parser can be passed wherever a
       * mapper is expected.
       */
      fun Mapper(): ResponseFieldMapper<Image_url> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Nested object for the doc selection. items is a nullable list whose elements are also
   * nullable, so a response list such as [item, null] keeps its null slot at position 1.
   */
  data class Doc(
    val __typename: String = "List",
    val display_title: String?,
    val slug: String?,
    val title: String?,
    val items: List<Item?>?
  ) {
    /**
     * Writes the four strings and then items, matching the read order in invoke.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Doc.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this@Doc.display_title)
      writer.writeString(RESPONSE_FIELDS[2], this@Doc.slug)
      writer.writeString(RESPONSE_FIELDS[3], this@Doc.title)
      // Each element's marshaller goes through the list item writer. A null element passes a null
      // marshaller, so element positions match the list that was read.
      writer.writeList(RESPONSE_FIELDS[4], this@Doc.items) { value, listItemWriter ->
        listItemWriter.writeObject(value?.marshaller())
      }
    }

    companion object {
      /**
       * Order is __typename, display_title, slug, title, items. items is declared with forList, so
       * readList and writeList can handle it element by element.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("display_title", "display_title", null, true, null),
        ResponseField.forString("slug", "slug", null, true, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forList("items", "items", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Doc {
        // Throws if __typename is missing, as in every other parser here.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val display_title = reader.readString(RESPONSE_FIELDS[1])
        val slug = reader.readString(RESPONSE_FIELDS[2])
        val title = reader.readString(RESPONSE_FIELDS[3])
        // Each element is parsed by Item's invoke, using a reader scoped to that element. A null
        // items field yields null, not an empty list.
        val items = reader.readList<Item>(RESPONSE_FIELDS[4]) { listItemReader ->
          listItemReader.readObject<Item> { reader ->
            Item(reader)
          }
        }
        return Doc(
                __typename = __typename,
                display_title = display_title,
                slug = slug,
                title = title,
                items = items
        )
      }

      fun Mapper(): ResponseFieldMapper<Doc> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * One element of doc.items. Which As* property is set depends on the element's __typename. For
   * example, an element whose __typename is ListVideoItem fills asListVideoItem and leaves the
   * other five null, and a type matching none of the six conditions leaves all six null.
   */
  data class Item(
    val __typename: String = "ListItem",
    val asListMovieItem: AsListMovieItem?,
    val asListVideoItem: AsListVideoItem?,
    val asListEpisodeItem: AsListEpisodeItem?,
    val asListSeriesItem: AsListSeriesItem?,
    val asListTopicItem: AsListTopicItem?,
    val asListSpecialItem: AsListSpecialItem?
  ) {
    /**
     * Writes __typename and then each variant's fragment. Absent variants contribute null
     * marshallers, so only a populated variant adds its fields to the element.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@Item.__typename)
      writer.writeFragment(this@Item.asListMovieItem?.marshaller())
      writer.writeFragment(this@Item.asListVideoItem?.marshaller())
      writer.writeFragment(this@Item.asListEpisodeItem?.marshaller())
      writer.writeFragment(this@Item.asListSeriesItem?.marshaller())
      writer.writeFragment(this@Item.asListTopicItem?.marshaller())
      writer.writeFragment(this@Item.asListSpecialItem?.marshaller())
    }

    companion object {
      /**
       * Indexes 1 to 6 are fragment fields keyed on __typename, each with one type condition, in
       * the order Movie, Video, Episode, Series, Topic, Special. invoke reads variant n from index
       * n, so reordering here changes which class parses which type.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("ListMovieItem"))
        )),
        ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("ListVideoItem"))
        )),
        ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("ListEpisodeItem"))
        )),
        ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("ListSeriesItem"))
        )),
        ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("ListTopicItem"))
        )),
        ResponseField.forFragment("__typename", "__typename", listOf(
            ResponseField.Condition.typeCondition(arrayOf("ListSpecialItem"))
        ))
      )

      operator fun invoke(reader: ResponseReader): Item {
        // __typename is read first and is mandatory. The fragment reads below are filtered against
        // this same value.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // readFragment gives the variant's invoke a reader for this same element, not a child
        // object, so the variant reads its fields at the element's own level.
        val asListMovieItem = reader.readFragment<AsListMovieItem>(RESPONSE_FIELDS[1]) { reader ->
          AsListMovieItem(reader)
        }
        val asListVideoItem = reader.readFragment<AsListVideoItem>(RESPONSE_FIELDS[2]) { reader ->
          AsListVideoItem(reader)
        }
        val asListEpisodeItem = reader.readFragment<AsListEpisodeItem>(RESPONSE_FIELDS[3]) { reader
            ->
          AsListEpisodeItem(reader)
        }
        val asListSeriesItem = reader.readFragment<AsListSeriesItem>(RESPONSE_FIELDS[4]) { reader ->
          AsListSeriesItem(reader)
        }
        val asListTopicItem = reader.readFragment<AsListTopicItem>(RESPONSE_FIELDS[5]) { reader ->
          AsListTopicItem(reader)
        }
        val asListSpecialItem = reader.readFragment<AsListSpecialItem>(RESPONSE_FIELDS[6]) { reader
            ->
          AsListSpecialItem(reader)
        }
        // Any mix of null variants is accepted here. The constructor does not check that exactly
        // one variant is set.
        return Item(
                __typename = __typename,
                asListMovieItem = asListMovieItem,
                asListVideoItem = asListVideoItem,
                asListEpisodeItem = asListEpisodeItem,
                asListSeriesItem = asListSeriesItem,
                asListTopicItem = asListTopicItem,
                asListSpecialItem = asListSpecialItem
        )
      }

      fun Mapper(): ResponseFieldMapper<Item> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Common contract that all six As* wrappers implement. Item still stores the wrappers in
   * separate typed properties rather than through this interface.
   */
  interface ItemListItem {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Variant for a ListMovieItem element: its __typename plus the ListMovieItem fragment data held
   * in fragments.
   */
  data class AsListMovieItem(
    val __typename: String = "ListMovieItem",
    val fragments: Fragments
  ) : ItemListItem {
    /**
     * Writes __typename and then hands the same writer to fragments, so the fragment's fields land
     * in this element's object rather than in a nested one.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsListMovieItem.__typename)
      fragments.marshaller().marshal(writer)
    }

    /**
     * Holds the named fragment read from the element. listMovieItem is non-null, so a missing
     * fragment makes parsing fail instead of producing an empty wrapper.
     */
    data class Fragments(
      val listMovieItem: ListMovieItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.listMovieItem.marshaller())
      }

      companion object {
        /**
         * A single fragment field with no conditions, so ListMovieItem's parser runs without a
         * further type check; the type was already matched in Item.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! throws if the reader produces no fragment, because the property cannot hold
          // null.
          val listMovieItem = reader.readFragment<ListMovieItem>(RESPONSE_FIELDS[0]) { reader ->
            ListMovieItem(reader)
          }!!
          return Fragments(
                  listMovieItem = listMovieItem
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename, then builds fragments from the same reader. The order mirrors
       * marshaller(), so writing a parsed value back keeps the same field order.
       */
      operator fun invoke(reader: ResponseReader): AsListMovieItem {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return AsListMovieItem(
                __typename = __typename,
                fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<AsListMovieItem> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Same structure as AsListMovieItem, for elements whose __typename is ListVideoItem; its
   * Fragments wraps a ListVideoItem.
   */
  data class AsListVideoItem(
    val __typename: String = "ListVideoItem",
    val fragments: Fragments
  ) : ItemListItem {
    /**
     * Delegates to fragments on the same writer, so ListVideoItem's fields are written flat into
     * the element.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsListVideoItem.__typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val listVideoItem: ListVideoItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.listVideoItem.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! throws when no ListVideoItem fragment is produced, so the whole enclosing Item
          // fails to parse.
          val listVideoItem = reader.readFragment<ListVideoItem>(RESPONSE_FIELDS[0]) { reader ->
            ListVideoItem(reader)
          }!!
          return Fragments(
                  listVideoItem = listVideoItem
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsListVideoItem {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return AsListVideoItem(
                __typename = __typename,
                fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<AsListVideoItem> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Same structure as AsListMovieItem, for ListEpisodeItem elements, holding a ListEpisodeItem
   * fragment.
   */
  data class AsListEpisodeItem(
    val __typename: String = "ListEpisodeItem",
    val fragments: Fragments
  ) : ItemListItem {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsListEpisodeItem.__typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val listEpisodeItem: ListEpisodeItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.listEpisodeItem.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // A missing ListEpisodeItem fragment throws here through !!.
          val listEpisodeItem = reader.readFragment<ListEpisodeItem>(RESPONSE_FIELDS[0]) { reader ->
            ListEpisodeItem(reader)
          }!!
          return Fragments(
                  listEpisodeItem = listEpisodeItem
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsListEpisodeItem {
        // As in every parser here, __typename is required and is read before the fragment.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return AsListEpisodeItem(
                __typename = __typename,
                fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<AsListEpisodeItem> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Same structure as AsListMovieItem, for ListSeriesItem elements, holding a ListSeriesItem
   * fragment.
   */
  data class AsListSeriesItem(
    val __typename: String = "ListSeriesItem",
    val fragments: Fragments
  ) : ItemListItem {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsListSeriesItem.__typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val listSeriesItem: ListSeriesItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.listSeriesItem.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // A missing ListSeriesItem fragment throws through !!.
          val listSeriesItem = reader.readFragment<ListSeriesItem>(RESPONSE_FIELDS[0]) { reader ->
            ListSeriesItem(reader)
          }!!
          return Fragments(
                  listSeriesItem = listSeriesItem
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsListSeriesItem {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return AsListSeriesItem(
                __typename = __typename,
                fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<AsListSeriesItem> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Same structure as AsListMovieItem, for ListTopicItem elements, holding a ListTopicItem
   * fragment.
   */
  data class AsListTopicItem(
    val __typename: String = "ListTopicItem",
    val fragments: Fragments
  ) : ItemListItem {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsListTopicItem.__typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val listTopicItem: ListTopicItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.listTopicItem.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // A missing ListTopicItem fragment throws through !!.
          val listTopicItem = reader.readFragment<ListTopicItem>(RESPONSE_FIELDS[0]) { reader ->
            ListTopicItem(reader)
          }!!
          return Fragments(
                  listTopicItem = listTopicItem
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsListTopicItem {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return AsListTopicItem(
                __typename = __typename,
                fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<AsListTopicItem> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * Same structure as AsListMovieItem, for ListSpecialItem elements, holding a ListSpecialItem
   * fragment.
   */
  data class AsListSpecialItem(
    val __typename: String = "ListSpecialItem",
    val fragments: Fragments
  ) : ItemListItem {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@AsListSpecialItem.__typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val listSpecialItem: ListSpecialItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(this@Fragments.listSpecialItem.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // A missing ListSpecialItem fragment throws through !!.
          val listSpecialItem = reader.readFragment<ListSpecialItem>(RESPONSE_FIELDS[0]) { reader ->
            ListSpecialItem(reader)
          }!!
          return Fragments(
                  listSpecialItem = listSpecialItem
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsListSpecialItem {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return AsListSpecialItem(
                __typename = __typename,
                fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<AsListSpecialItem> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * Query text for this fragment. trimMargin removes each line's leading whitespace up to and
     * including the '|' marker, so "          |  __typename" becomes "  __typename" and the inner
     * indentation survives. Any field or nesting change here must also be made in the
     * RESPONSE_FIELDS arrays and the data classes, because parsing follows those arrays, not this
     * string.
     */
    val FRAGMENT_DEFINITION: String =
        """fragment FeaturePlaylist on FeaturePlaylist {
          |  __typename
          |  image_url {
          |    __typename
          |    url
          |  }
          |  subheading
          |  label_text
          |  call_to_action
          |  call_to_action_override_long
          |  doc {
          |    __typename
          |    display_title
          |    slug
          |    title
          |    items {
          |      __typename
          |      ... on ListMovieItem {
          |        ...ListMovieItem
          |      }
          |      ... on ListVideoItem {
          |        ...ListVideoItem
          |      }
          |      ... on ListEpisodeItem {
          |        ...ListEpisodeItem
          |      }
          |      ... on ListSeriesItem {
          |        ...ListSeriesItem
          |      }
          |      ... on ListTopicItem {
          |        ...ListTopicItem
          |      }
          |      ... on ListSpecialItem {
          |        ...ListSpecialItem
          |      }
          |    }
          |  }
          |}""".trimMargin()

    /**
     * Root field order is __typename, image_url, subheading, label_text, call_to_action,
     * call_to_action_override_long, doc. image_url and doc are objects, the rest are strings, and
     * only __typename is required.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("image_url", "image_url", null, true, null),
      ResponseField.forString("subheading", "subheading", null, true, null),
      ResponseField.forString("label_text", "label_text", null, true, null),
      ResponseField.forString("call_to_action", "call_to_action", null, true, null),
      ResponseField.forString("call_to_action_override_long", "call_to_action_override_long", null,
          true, null),
      ResponseField.forObject("doc", "doc", null, true, null)
    )

    /**
     * Entry point for parsing. It reads the root fields by index and descends into Image_url and
     * Doc through readObject, which gives each nested parser a reader for that sub-object.
     */
    operator fun invoke(reader: ResponseReader): FeaturePlaylist {
      // Fails with a NullPointerException when __typename is missing, before any other field is
      // read.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // A null image_url yields null without calling Image_url's parser.
      val image_url = reader.readObject<Image_url>(RESPONSE_FIELDS[1]) { reader ->
        Image_url(reader)
      }
      val subheading = reader.readString(RESPONSE_FIELDS[2])
      val label_text = reader.readString(RESPONSE_FIELDS[3])
      val call_to_action = reader.readString(RESPONSE_FIELDS[4])
      val call_to_action_override_long = reader.readString(RESPONSE_FIELDS[5])
      // Doc's parser in turn parses every element of items. One bad element, such as a matched
      // variant that lacks its fragment, makes the whole FeaturePlaylist fail to parse.
      val doc = reader.readObject<Doc>(RESPONSE_FIELDS[6]) { reader ->
        Doc(reader)
      }
      return FeaturePlaylist(
              __typename = __typename,
              image_url = image_url,
              subheading = subheading,
              label_text = label_text,
              call_to_action = call_to_action,
              call_to_action_override_long = call_to_action_override_long,
              doc = doc
      )
    }

    /**
     * Mapper form of invoke, for callers that take a ResponseFieldMapper<FeaturePlaylist>.
     */
    fun Mapper(): ResponseFieldMapper<FeaturePlaylist> = ResponseFieldMapper { invoke(it) }
  }
}
