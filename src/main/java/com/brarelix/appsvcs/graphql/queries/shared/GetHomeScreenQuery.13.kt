/*
 * Defines the Apollo query GetHomeScreen as a single GraphQL document string, together with model
 * classes that turn its response back into Kotlin objects. The document asks for a layout of
 * location list items, each with its lists and their items. Each model class keeps a private
 * RESPONSE_FIELDS array: its companion invoke reads fields from a ResponseReader in that array's
 * order, and its marshaller writes them back in the same order. Location holds a nullable Lists,
 * whose items are parsed through Item's reader, while Item2 splits a polymorphic entry into typed
 * fragment branches. The Mapper functions wrap invoke so Apollo can call it.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The document declares no variables, so the third type argument is the plain Operation.Variables.
 */
class GetHomeScreenQuery : Query<GetHomeScreenQuery.Data, GetHomeScreenQuery.Data, Operation.Variables> {
  companion object {
    /**
     * The pieces are joined without newlines, so each piece's leading spaces or a brace keep
     * tokens apart: "}"+"fragment ListsFragment on Lists {" becomes "}fragment ListsFragment",
     * which still parses because a brace ends a token. The top-level layout field is aliased to
     * locationListItems, and the ids inside Series, Special, Movie and Episode branches are
     * aliased to seriesId, specialId, movieId and episodeId, giving each concrete type's id its
     * own response key. Every fragment named in a spread is defined later in the same string, as
     * GraphQL requires.
     */
    val QUERY_DOCUMENT: String = "query GetHomeScreen {"+
                "  locationListItems: layout(entityType: LOCATION_LIST_ITEM) {"+
                "    __typename"+
                "    id"+
                "    lists {"+
                "      __typename"+
                "      id"+
                "      display_title"+
                "      subtitle"+
                "      title"+
                "      items {"+
                "        __typename"+
                "        ...ListsFragment"+
                "        ...ItemTextActorFragment"+
                "        ...ItemListActorFragment"+
                "        ...ItemListFragment"+
                "        ...ItemTextFragment"+
                "      }"+
                "    }"+
                "  }"+
                "}"+
                "fragment ListsFragment on Lists {"+
                "  __typename"+
                "  items {"+
                "    __typename"+
                "    ...ListsFragment2"+
                "    ...ItemTextActorFragment"+
                "    ...ItemListActorFragment"+
                "    ...ItemListFragment"+
                "  }"+
                "}"+
                "fragment ListsFragment2 on Lists {"+
                "  __typename"+
                "  id"+
                "  display_title"+
                "  items {"+
                "    __typename"+
                "    ... on Series {"+
                "      seriesId: id"+
                "      ...ItemFragment"+
                "    }"+
                "    ... on Special {"+
                "      specialId: id"+
                "      ...ItemFragment"+
                "    }"+
                "    ... on Movie {"+
                "      movieId: id"+
                "      ...ItemFragment"+
                "    }"+
                "    ... on Episode {"+
                "      episodeId: id"+
                "      ...ItemFragment"+
                "    }"+
                "  }"+
                "}"+
                "fragment ItemFragment on ItemListActorItem {"+
                "  __typename"+
                "  id"+
                "  entityType"+
                "  contentSource"+
                "  displayTitle"+
                "  images(aspectRatios: [\"1.78\", \"16:9\", \"16x9\"]) {"+
                "    source"+
                "    width"+
                "    aspectRatio"+
                "  }"+
                "}"+
                "fragment ItemTextActorFragment on TextActor {"+
                "  __typename"+
                "  entity1: text"+
                "  props {"+
                "    key"+
                "    value"+
                "  }"+
                "  entity {"+
                "    __typename"+
                "  }"+
                "  actorType"+
                "  gradient {"+
                "    colors {"+
                "      startColor"+
                "      endColor"+
                "    }"+
                "  }"+
                "}"+
                "fragment ItemListActorFragment on ItemsListActor {"+
                "  __typename"+
                "  entity {"+
                "    __typename"+
                "  }"+
                "  actorType"+
                "  meta {"+
                "    displayTitle"+
                "    id"+
                "  }"+
                "  props {"+
                "    key"+
                "    value"+
                "  }"+
                "  gradient {"+
                "    colors {"+
                "      startColor"+
                "      endColor"+
                "    }"+
                "  }"+
                "  id"+
                "  ...ItemListFragment"+
                "}"+
                "fragment ItemListFragment on ItemList {"+
                "  __typename"+
                "  items {"+
                "    __typename"+
                "    ... on Series {"+
                "      seriesId: id"+
                "      ...ItemFragment"+
                "    }"+
                "    ... on Special {"+
                "      specialId: id"+
                "      ...ItemFragment"+
                "    }"+
                "    ... on Movie {"+
                "      movieId: id"+
                "      ...ItemFragment"+
                "    }"+
                "    ... on Episode {"+
                "      episodeId: id"+
                "      ...ItemFragment"+
                "    }"+
                "  }"+
                "  props {"+
                "    key"+
                "    value"+
                "  }"+
                "  entity {"+
                "    __typename"+
                "  }"+
                "  actorType"+
                "  gradient {"+
                "    colors {"+
                "      startColor"+
                "      endColor"+
                "    }"+
                "  }"+
                "  title"+
                "}"+
                "fragment ItemTextFragment on TextItem {"+
                "  __typename"+
                "  props {"+
                "    key"+
                "    value"+
                "  }"+
                "}"

    /**
     * Returns the same name that follows the query keyword in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetHomeScreen"
    }
  }

  /**
   * One entry of a polymorphic items list: __typename tells which concrete type came back, and
   * each as* property holds that type's fields when its fragment matched, otherwise null.
   */
  data class Item2(
    val __typename: String = "Program",
    val asSeries: AsSeries?,
    val asSpecial: AsSpecial?,
    val asMovie: AsMovie?,
    val asEpisode: AsEpisode?
  ) {
    /**
     * Writes __typename first, then each fragment branch in the same order the reader uses; a null
     * branch passes a null marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeFragment(asSeries?.marshaller())
        writer.writeFragment(asSpecial?.marshaller())
        writer.writeFragment(asMovie?.marshaller())
        writer.writeFragment(asEpisode?.marshaller())
      }
    }

    companion object {
      /**
       * Indices are positional: invoke and marshaller both address fields by index, so inserting
       * or reordering an entry shifts every later field. Entries 1 to 4 share the __typename key
       * but carry different type conditions, and the reader applies a branch only when the
       * response's __typename is in its condition. A Movie, for example, fills asMovie and leaves
       * the other three branches null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Series")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Special")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Movie")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Episode"))))
      )

      operator fun invoke(reader: ResponseReader): Item2 {
        // __typename is declared non-null at index 0, so a response without it throws
        // NullPointerException here instead of building a half-empty Item2.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val asSeries = reader.readFragment<AsSeries>(RESPONSE_FIELDS[1]) { reader2 ->
          AsSeries(reader2)
        }
        val asSpecial = reader.readFragment<AsSpecial>(RESPONSE_FIELDS[2]) { reader2 ->
          AsSpecial(reader2)
        }
        val asMovie = reader.readFragment<AsMovie>(RESPONSE_FIELDS[3]) { reader2 ->
          AsMovie(reader2)
        }
        val asEpisode = reader.readFragment<AsEpisode>(RESPONSE_FIELDS[4]) { reader2 ->
          AsEpisode(reader2)
        }
        return Item2(__typename, asSeries, asSpecial, asMovie, asEpisode)
      }

      /**
       * Adapter for Apollo APIs that expect a ResponseFieldMapper; it only delegates to invoke.
       */
      fun Mapper(): ResponseFieldMapper<Item2> = ResponseFieldMapper.invoke { reader -> Item2(reader) }
    }
  }

  /**
   * ItemListItem, ItemListItem1 and ItemProgram each require only marshaller(), so values behind
   * any of them can be serialized without knowing the concrete class.
   */
  interface ItemListItem {
    fun marshaller(): ResponseFieldMarshaller
  }

  interface ItemListItem1 {
    fun marshaller(): ResponseFieldMarshaller
  }

  interface ItemProgram {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Mirrors the selection under lists in QUERY_DOCUMENT. id is required, while the three title
   * strings and items may be null, and items may also contain null entries.
   */
  data class Lists(
    val __typename: String = "List",
    val id: String,
    val display_title: String?,
    val subtitle: String?,
    val title: String?,
    val items: List<Item?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The cast is needed because RESPONSE_FIELDS is typed as ResponseField, while writeCustom
        // takes the CustomTypeField that forCustomType built; id is written as CustomType.ID.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[2], display_title)
        writer.writeString(RESPONSE_FIELDS[3], subtitle)
        writer.writeString(RESPONSE_FIELDS[4], title)
        // A null list skips the forEach. Otherwise each entry is written as an object through its
        // own marshaller, and a null entry is passed on as a null marshaller.
        writer.writeList(RESPONSE_FIELDS[5], items) { value, listItemWriter ->
          value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("display_title", "display_title", null, true, null),
        ResponseField.forString("subtitle", "subtitle", null, true, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forList("items", "items", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Lists {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // id is read through the ID custom type as a String and is non-null, so a response without
        // it throws here.
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val display_title = reader.readString(RESPONSE_FIELDS[2])
        val subtitle = reader.readString(RESPONSE_FIELDS[3])
        val title = reader.readString(RESPONSE_FIELDS[4])
        // The inner lambdas reuse the name reader, shadowing the outer one. Each list element is
        // read as an object and built by Item's reader-based constructor.
        val items = reader.readList<Item>(RESPONSE_FIELDS[5]) { reader ->
          reader.readObject<Item> { reader ->
            Item(reader)
          }
        }
        return Lists(__typename, id, display_title, subtitle, title, items)
      }

      fun Mapper(): ResponseFieldMapper<Lists> = ResponseFieldMapper.invoke { reader -> Lists(reader) }
    }
  }

  /**
   * Matches one element of the aliased layout selection: __typename, a required id and a single
   * nullable lists object.
   */
  data class Location(
    val __typename: String = "LocationListItem",
    val id: String,
    val lists: Lists?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        // When lists is null, the safe call hands writeObject a null marshaller instead of
        // failing.
        writer.writeObject(RESPONSE_FIELDS[2], lists?.marshaller())
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forObject("lists", "lists", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Location {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        // reader2 is scoped to the nested lists object, and Lists' own invoke parses it with
        // Lists' own field array.
        val lists = reader.readObject<Lists>(RESPONSE_FIELDS[2]) { reader2 ->
          Lists(reader2)
        }
        return Location(__typename, id, lists)
      }

      fun Mapper(): ResponseFieldMapper<Location> = ResponseFieldMapper.invoke { reader -> Location(reader) }
    }
  }
}
