package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ListMovieItem
import com.brarelix.appsvcs.graphql.fragment.ListSeriesItem
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

class GetHomeScreenQuery : Query<GetHomeScreenQuery.Data, GetHomeScreenQuery.Data, Operation.Variables> {
  /**
   * Common type for list entries, so series and movie items can be marshalled without knowing
   * their concrete class.
   */
  interface ItemListItem1 {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Series entry for lists typed as ItemListItem1. The default __typename applies only when built
   * directly, because invoke always passes the value read from the response.
   */
  data class AsListSeriesItem1(
    val __typename: String = "ListSeriesItem",
    val fragments: Fragments
  ) : ItemListItem1 {
    /**
     * Holds the fragment data apart from __typename, but it is read from and written to the same
     * response object as the enclosing item.
     */
    data class Fragments(
      val listSeriesItem: ListSeriesItem
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(listSeriesItem.marshaller())
          }
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Wraps invoke so the parser can be passed wherever a ResponseFieldMapper is expected.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { reader: ResponseReader -> invoke(reader) }
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          // Reads the ListSeriesItem fields from the same reader as the parent, so the fragment
          // shares the parent's JSON object. The !! turns a null result into a
          // NullPointerException and aborts the parse.
          val listSeriesItem = reader.readFragment<ListSeriesItem>(RESPONSE_FIELDS[0]) { reader ->
            ListSeriesItem(reader)
          }!!
          return Fragments(listSeriesItem)
        }
      }
    }

    override fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // The fragment fields go into the same writer right after __typename, so the output is
          // one flat object, not a nested one.
          fragments.marshaller().marshal(writer)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null)
          ,
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<AsListSeriesItem1> {
        return ResponseFieldMapper { reader: ResponseReader -> invoke(reader) }
      }

      operator fun invoke(reader: ResponseReader): AsListSeriesItem1 {
        // A null __typename throws here, before any fragment field is read.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return AsListSeriesItem1(__typename, fragments)
      }
    }
  }

  /**
   * Plays the same role as ItemListItem1 for a separate list type.
   */
  interface ItemListItem {
    fun marshaller(): ResponseFieldMarshaller
  }

  data class AsListSeriesItem(
    val __typename: String = "ListSeriesItem",
    val fragments: Fragments
  ) : ItemListItem {
    data class Fragments(
      val listSeriesItem: ListSeriesItem
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(listSeriesItem.marshaller())
          }
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { reader: ResponseReader -> invoke(reader) }
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          // A null fragment aborts the parse with a NullPointerException.
          val listSeriesItem = reader.readFragment<ListSeriesItem>(RESPONSE_FIELDS[0]) { reader ->
            ListSeriesItem(reader)
          }!!
          return Fragments(listSeriesItem)
        }
      }
    }

    override fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          fragments.marshaller().marshal(writer)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null)
          ,
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<AsListSeriesItem> {
        return ResponseFieldMapper { reader: ResponseReader -> invoke(reader) }
      }

      operator fun invoke(reader: ResponseReader): AsListSeriesItem {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return AsListSeriesItem(__typename, fragments)
      }
    }
  }

  /**
   * Movie counterpart of AsListSeriesItem1, with the same read and write order.
   */
  data class AsListMovieItem1(
    val __typename: String = "ListMovieItem",
    val fragments: Fragments
  ) : ItemListItem1 {
    data class Fragments(
      val listMovieItem: ListMovieItem
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(listMovieItem.marshaller())
          }
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { reader: ResponseReader -> invoke(reader) }
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          // A null fragment aborts the parse with a NullPointerException.
          val listMovieItem = reader.readFragment<ListMovieItem>(RESPONSE_FIELDS[0]) { reader ->
            ListMovieItem(reader)
          }!!
          return Fragments(listMovieItem)
        }
      }
    }

    override fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          fragments.marshaller().marshal(writer)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null)
          ,
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<AsListMovieItem1> {
        return ResponseFieldMapper { reader: ResponseReader -> invoke(reader) }
      }

      operator fun invoke(reader: ResponseReader): AsListMovieItem1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return AsListMovieItem1(__typename, fragments)
      }
    }
  }
}
