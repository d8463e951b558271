/*
 * Maps the ListMovieItemProgress GraphQL fragment between Apollo response data and Kotlin objects:
 * a list item with a type name, an ID-scalar id and an optional nested doc. Reading starts in the
 * outer companion's invoke, which reads fields by position and hands the doc object to Doc, whose
 * invoke reads its type name and then lets Fragments build a MoviePreviewProgress from the same
 * reader. Writing follows the same nesting through the marshaller methods. Each level has its own
 * RESPONSE_FIELDS array, and indexes always refer to the array of the enclosing class.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarType
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class ListMovieItemProgress(
  val __typename: String = "ListMovieItem",
  val id: String,
  val doc: Doc?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller {
    return ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // The cast is needed because the array is typed as plain ResponseField, while writeCustom
      // takes a CustomTypeField for the ID scalar.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
      // A null doc is passed through as a null marshaller, which fits the nullable declaration of
      // field index 2.
      writer.writeObject(
          RESPONSE_FIELDS[2], this.doc?.marshaller())
    }
  }

  data class Doc(
    val __typename: String = "Movie",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        // The fragment's fields are written into the same writer as Doc's type name, so they sit
        // on the doc object rather than under a child key.
        this.fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val moviePreviewProgress: MoviePreviewProgress
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(this.moviePreviewProgress.marshaller())
        }
      }

      companion object {
        /**
         * This entry is only a fragment marker keyed on __typename, not a child field of its own.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! makes a null fragment result throw a NullPointerException, so a Doc can never
          // exist without MoviePreviewProgress data.
          val moviePreviewProgress = reader.readFragment<MoviePreviewProgress>(RESPONSE_FIELDS[0]) { reader ->
            MoviePreviewProgress(reader)
          }!!

          return Fragments(
              moviePreviewProgress = moviePreviewProgress
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { invoke(it) }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Doc {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments takes the same reader, because the fragment's fields live on the doc object
        // itself.
        val fragments = Fragments(reader)

        return Doc(
            __typename = __typename,
            fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Doc> {
        return ResponseFieldMapper { invoke(it) }
      }
    }
  }

  companion object {
    /**
     * invoke and the outer marshaller read these entries by index 0 to 2, so reordering them
     * changes which field each read or write uses.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID as ScalarType, null),
        ResponseField.forObject("doc", "doc", null, true, null)
    )

    /**
     * trimMargin strips everything up to and including each leading pipe, leaving the plain
     * fragment text.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment ListMovieItemProgress on ListMovieItem {
        |  __typename
        |  id
        |  doc {
        |    __typename
        |    ...MoviePreviewProgress
        |  }
        |}
        """.trimMargin()

    operator fun invoke(reader: ResponseReader): ListMovieItemProgress {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // A null id throws here, while doc below has no !! and may stay null.
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val doc = reader.readObject<Doc>(RESPONSE_FIELDS[2]) { reader ->
        Doc(reader)
      }

      return ListMovieItemProgress(
          __typename = __typename,
          id = id,
          doc = doc
      )
    }

    /**
     * Wraps invoke so the fragment can be passed wherever a ResponseFieldMapper is expected.
     */
    fun Mapper(): ResponseFieldMapper<ListMovieItemProgress> {
      return ResponseFieldMapper { invoke(it) }
    }
  }
}
