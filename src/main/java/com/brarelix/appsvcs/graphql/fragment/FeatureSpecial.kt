/*
 * Maps the GraphQL fragment FeatureSpecial between Apollo responses and Kotlin values, in both
 * directions. Each class pairs a marshaller, which writes its properties to a writer, with a
 * companion invoke, which builds an instance from a ResponseReader. Both index the same private
 * RESPONSE_FIELDS array, so their positions must agree. Nested selections become nested classes:
 * Image_url for the image object, and Doc, whose Fragments holder carries the SpecialPreview
 * spread under doc. FRAGMENT_DEFINITION holds the matching GraphQL text.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class FeatureSpecial(
		val __typename: String = "FeatureSpecial",
		val image_url: Image_url?,
		val call_to_action: String?,
		val call_to_action_override_long: String?,
		val subheading: String?,
		val style: String?,
		val description: String?,
		val doc: Doc?
) : GraphqlFragment {
    /**
     * Writes every field in RESPONSE_FIELDS order. A null image_url or doc passes a null
     * marshaller, so that field is written as null rather than skipped.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeObject(RESPONSE_FIELDS[1], image_url?.marshaller())
        writer.writeString(RESPONSE_FIELDS[2], call_to_action)
        writer.writeString(RESPONSE_FIELDS[3], call_to_action_override_long)
        writer.writeString(RESPONSE_FIELDS[4], subheading)
        writer.writeString(RESPONSE_FIELDS[5], style)
        writer.writeString(RESPONSE_FIELDS[6], description)
        writer.writeObject(RESPONSE_FIELDS[7], doc?.marshaller())
    }

    companion object {
        operator fun invoke(reader: ResponseReader): FeatureSpecial {
            // __typename is declared non-optional (the false argument below), so a response
            // without it fails here with a NullPointerException instead of building a partial
            // object.
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            // The nested reader is handed to Image_url's invoke; when image_url is absent or null
            // in the response, the property stays null.
            val image_url = reader.readObject<Image_url>(RESPONSE_FIELDS[1]) { reader ->
                Image_url(reader)
            }
            val call_to_action = reader.readString(RESPONSE_FIELDS[2])
            val call_to_action_override_long = reader.readString(RESPONSE_FIELDS[3])
            val subheading = reader.readString(RESPONSE_FIELDS[4])
            val style = reader.readString(RESPONSE_FIELDS[5])
            val description = reader.readString(RESPONSE_FIELDS[6])
            // Doc is built from the nested reader, and that same reader also feeds its
            // SpecialPreview fragment.
            val doc = reader.readObject<Doc>(RESPONSE_FIELDS[7]) { reader -> 
                Doc(
                        reader = reader
                )
            }
            return FeatureSpecial(
                    __typename = __typename,
                    image_url = image_url,
                    call_to_action = call_to_action,
                    call_to_action_override_long = call_to_action_override_long,
                    subheading = subheading,
                    style = style,
                    description = description,
                    doc = doc
            )
        }

        /**
         * Wraps invoke as a ResponseFieldMapper, so Apollo can parse this fragment without calling
         * the constructor itself.
         */
        fun Mapper(): ResponseFieldMapper<FeatureSpecial> = ResponseFieldMapper.invoke { responseReader ->
            invoke(responseReader)
        }

        /**
         * Entry i is the field that both marshaller and invoke use at index i; reordering entries
         * without updating those indexes would swap values between fields. The boolean marks
         * optional fields, and only __typename is required.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("image_url", "image_url", null, true, null),
                ResponseField.forString("call_to_action", "call_to_action", null, true, null),
                ResponseField.forString("call_to_action_override_long", "call_to_action_override_long", null, true, null),
                ResponseField.forString("subheading", "subheading", null, true, null),
                ResponseField.forString("style", "style", null, true, null),
                ResponseField.forString("description", "description", null, true, null),
                ResponseField.forObject("doc", "doc", null, true, null)
        )

        /**
         * trimIndent removes the shared leading tabs. The ...SpecialPreview spread inside doc is
         * why Doc holds a Fragments object instead of plain properties.
         */
        val FRAGMENT_DEFINITION: String = """
		fragment FeatureSpecial on FeatureSpecial {
		  __typename
		  image_url {
		    __typename
		    url
		  }
		  call_to_action
		  call_to_action_override_long
		  subheading
		  style
		  description
		  doc {
		    __typename
		    ...SpecialPreview
		  }
		}
		""".trimIndent()
    }

    /**
     * The default __typename only applies when this class is built directly in code; invoke always
     * passes the value read from the response.
     */
    data class Image_url(
    val __typename: String = "FeatureImageURL",
    val url: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], url)
        }

        companion object {
            operator fun invoke(reader: ResponseReader): Image_url {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val url = reader.readString(RESPONSE_FIELDS[1])
                return Image_url(
                        __typename = __typename,
                        url = url
                )
            }

            fun Mapper(): ResponseFieldMapper<Image_url> = ResponseFieldMapper.invoke { responseReader ->
                invoke(responseReader)
            }

            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("url", "url", null, true, null)
            )
        }
    }

    /**
     * The default __typename applies only to direct construction; when parsing, invoke supplies
     * the value from the response.
     */
    data class Doc(
    val __typename: String = "Special",
    val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The fragment writes into the same writer as __typename, so SpecialPreview's fields
            // sit flat inside the doc object rather than in a nested object.
            fragments.marshaller().marshal(writer)
        }

        companion object {
            operator fun invoke(reader: ResponseReader): Doc {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Fragments reads from the same reader as Doc, because the spread fields appear at
                // the same level as doc's __typename.
                val fragments = Fragments(
                        reader = reader
                )
                return Doc(
                        __typename = __typename,
                        fragments = fragments
                )
            }

            fun Mapper(): ResponseFieldMapper<Doc> = ResponseFieldMapper.invoke { responseReader ->
                invoke(responseReader)
            }

            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }
        data class Fragments(
        val specialPreview: SpecialPreview
        ) {
            /**
             * Serialisation is delegated entirely to SpecialPreview's own marshaller.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeFragment(specialPreview.marshaller())
            }

            companion object {
                operator fun invoke(reader: ResponseReader): Fragments {
                    // The !! means a Doc cannot exist without a SpecialPreview; if the reader
                    // returns null for the fragment, parsing stops with a NullPointerException.
                    val specialPreview = reader.readFragment<SpecialPreview>(RESPONSE_FIELDS[0]) { reader ->
                        SpecialPreview.invoke(reader)
                    }!!
                    return Fragments(
                specialPreview = specialPreview
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { responseReader ->
                    invoke(responseReader)
                }

                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }
}
