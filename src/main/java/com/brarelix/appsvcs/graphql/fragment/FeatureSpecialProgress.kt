/*
 * Maps one GraphQL fragment response to Kotlin objects and writes it back out, using the Apollo
 * response reader and marshaller. Reading starts in the outer companion's invoke, which reads the
 * type name and then the nullable doc object. Doc reads its own type name and then hands the same
 * reader to Fragments, which parses the nested SpecialPreviewProgress fragment. Each marshaller
 * writes the fields in the order they were read.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
data class FeatureSpecialProgress(
  val __typename: String = "FeatureSpecial",
  val doc: Doc?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller {
    // A null doc passes a null marshaller to writeObject, which RESPONSE_FIELDS[1] allows because
    // it is declared optional.
    return ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this@FeatureSpecialProgress.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this@FeatureSpecialProgress.doc?.marshaller())
    }
  }

  data class Doc(
    val __typename: String = "Special",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this@Doc.__typename)
        // The fragment is written into the same writer rather than as a child object, which
        // mirrors how Fragments reads from the Doc reader.
        this@Doc.fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val specialPreviewProgress: SpecialPreviewProgress
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(this@Fragments.specialPreviewProgress.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The non-null assertion throws if readFragment returns null, so a doc missing the
          // SpecialPreviewProgress data fails the whole parse.
          val specialPreviewProgress: SpecialPreviewProgress = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
            SpecialPreviewProgress(reader)
          }!!
          return Fragments(specialPreviewProgress)
        }

        @Suppress("FunctionName")
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          invoke(reader)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Doc {
        // This field is declared non-optional, and the assertion throws if the response lacks it.
        val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments: Fragments = Fragments(reader)
        return Doc(__typename, fragments)
      }

      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<Doc> = ResponseFieldMapper { reader ->
        invoke(reader)
      }
    }
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
    ResponseField.forString("__typename", "__typename", null, false, null),
    ResponseField.forObject("doc", "doc", null, true, null)
    )

    /**
     * The text only spreads SpecialPreviewProgress, so a full query also needs that fragment's own
     * definition.
     */
    val FRAGMENT_DEFINITION: String = """
        fragment FeatureSpecialProgress on FeatureSpecial {
          __typename
          doc {
            __typename
            ...SpecialPreviewProgress
          }
        }
        """.trimIndent()

    operator fun invoke(reader: ResponseReader): FeatureSpecialProgress {
      val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
      // The lambda is called only when a doc object is present; otherwise doc stays null.
      val doc: Doc? = reader.readObject<Doc>(RESPONSE_FIELDS[1]) { reader ->
        Doc(reader)
      }

      return FeatureSpecialProgress(__typename, doc)
    }

    /**
     * Wraps invoke for Apollo calls that take a ResponseFieldMapper.
     */
    @Suppress("FunctionName")
    fun Mapper(): ResponseFieldMapper<FeatureSpecialProgress> = ResponseFieldMapper { reader ->
      invoke(reader)
    }
  }
}
