/*
 * Models one GraphQL fragment result and converts it both ways between a response and Kotlin
 * objects. The companion's invoke reads each field through a ResponseReader, and marshaller writes
 * the same fields back through a writer. Both sides use shared RESPONSE_FIELDS arrays by index, so
 * the position of each descriptor is the only link between a field's read, its write and its
 * definition. Nested objects follow the same pattern: Image_url is read as a plain object, while
 * Doc reads its type name and then passes the same reader to Fragments, which builds an
 * EpisodePreview from it.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Only __typename has a default and is never null after reading. Every other property is nullable,
 * because its descriptor is marked optional.
 */
data class FeatureEpisode(
    val __typename: String = "FeatureEpisode",
    val image_url: Image_url?,
    val call_to_action: String?,
    val call_to_action_override_long: String?,
    val suppress_season_number_episode_number: Boolean?,
    val subheading: String?,
    val style: String?,
    val description: String?,
    val doc: Doc?
) : GraphqlFragment {
    override fun marshaller(): ResponseFieldMarshaller {
        // Each write uses the same index that invoke reads from. A new field needs a descriptor, a
        // read and a write at one matching index, or values end up under the wrong field.
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // A null image_url passes null instead of calling marshaller, so the writer records an
            // absent object rather than throwing.
            writer.writeObject(RESPONSE_FIELDS[1], image_url?.marshaller())
            writer.writeString(RESPONSE_FIELDS[2], call_to_action)
            writer.writeString(RESPONSE_FIELDS[3], call_to_action_override_long)
            writer.writeBoolean(RESPONSE_FIELDS[4], suppress_season_number_episode_number)
            writer.writeString(RESPONSE_FIELDS[5], subheading)
            writer.writeString(RESPONSE_FIELDS[6], style)
            writer.writeString(RESPONSE_FIELDS[7], description)
            writer.writeObject(RESPONSE_FIELDS[8], doc?.marshaller())
        }
    }

    /**
     * Holds the image_url sub-object. Its own RESPONSE_FIELDS array is separate from the outer
     * one, so its indices start again at 0.
     */
    data class Image_url(
        val __typename: String = "FeatureImageURL",
        val url: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], url)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("url", "url", null, true, null)
            )

            /**
             * The descriptor marks __typename as required, so the !! throws NullPointerException
             * when the reader returns no value for it. A null url is kept as null.
             */
            operator fun invoke(reader: ResponseReader): Image_url {
                return Image_url(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    url = reader.readString(RESPONSE_FIELDS[1])
                )
            }

            /**
             * Wraps invoke so it can be passed to Apollo APIs that take a ResponseFieldMapper.
             */
            fun Mapper(): ResponseFieldMapper<Image_url> {
                return ResponseFieldMapper { reader -> invoke(reader) }
            }
        }
    }

    data class Doc(
        val __typename: String = "Episode",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The fragment writes into the same writer without a nested object. Its fields sit
                // beside __typename inside doc, which matches how Fragments.invoke reads them from
                // the doc reader.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Doc {
                return Doc(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments.invoke(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<Doc> {
                return ResponseFieldMapper { reader -> invoke(reader) }
            }
        }

        data class Fragments(
            val episodePreview: EpisodePreview
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(episodePreview.marshaller())
                }
            }

            companion object {
                /**
                 * This single fragment descriptor is keyed on __typename, and readFragment uses it
                 * to decide whether the EpisodePreview fragment applies.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // If readFragment yields null, the !! throws NullPointerException. A doc with
                    // a type name but no usable EpisodePreview data therefore fails the whole read
                    // instead of producing a partial Doc.
                    val episodePreview = reader.readFragment<EpisodePreview>(RESPONSE_FIELDS[0]) { reader: ResponseReader ->
                        EpisodePreview.invoke(
                            reader
                        )
                    }!!
                    return Fragments(
                        episodePreview = episodePreview
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { reader -> invoke(reader) }
                }
            }
        }
    }

    companion object {
        /**
         * The definition spreads ...EpisodePreview. Under GraphQL rules, any document that sends
         * this text must also include the EpisodePreview fragment definition.
         */
        val FRAGMENT_DEFINITION: String =
            "fragment FeatureEpisode on FeatureEpisode {\n" +
                    "  __typename\n" +
                    "  image_url {\n" +
                    "    __typename\n" +
                    "    url\n" +
                    "  }\n" +
                    "  call_to_action\n" +
                    "  call_to_action_override_long\n" +
                    "  suppress_season_number_episode_number\n" +
                    "  subheading\n" +
                    "  style\n" +
                    "  description\n" +
                    "  doc {\n" +
                    "    __typename\n" +
                    "    ...EpisodePreview\n" +
                    "  }\n" +
                    "}"

        /**
         * The fourth argument marks nullability: only __typename is false (required), and all
         * eight others are true. The order must match both marshaller and invoke.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forObject("image_url", "image_url", null, true, null),
            ResponseField.forString("call_to_action", "call_to_action", null, true, null),
            ResponseField.forString(
                "call_to_action_override_long",
                "call_to_action_override_long",
                null,
                true,
                null
            ),
            ResponseField.forBoolean(
                "suppress_season_number_episode_number",
                "suppress_season_number_episode_number",
                null,
                true,
                null
            ),
            ResponseField.forString("subheading", "subheading", null, true, null),
            ResponseField.forString("style", "style", null, true, null),
            ResponseField.forString("description", "description", null, true, null),
            ResponseField.forObject("doc", "doc", null, true, null)
        )

        fun Mapper(): ResponseFieldMapper<FeatureEpisode> {
            return ResponseFieldMapper { reader -> invoke(reader) }
        }

        /**
         * Reads fields in index order. When readObject gets no object, the property becomes null
         * without the nested lambda running. For example, a response without doc gives doc = null,
         * but a doc that is present with no EpisodePreview match throws.
         */
        operator fun invoke(reader: ResponseReader): FeatureEpisode {
            return FeatureEpisode(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                image_url = reader.readObject(RESPONSE_FIELDS[1]) { reader: ResponseReader ->
                    Image_url.invoke(
                        reader
                    )
                },
                call_to_action = reader.readString(RESPONSE_FIELDS[2]),
                call_to_action_override_long = reader.readString(RESPONSE_FIELDS[3]),
                suppress_season_number_episode_number = reader.readBoolean(RESPONSE_FIELDS[4]),
                subheading = reader.readString(RESPONSE_FIELDS[5]),
                style = reader.readString(RESPONSE_FIELDS[6]),
                description = reader.readString(RESPONSE_FIELDS[7]),
                doc = reader.readObject(RESPONSE_FIELDS[8]) { reader: ResponseReader ->
                    Doc.invoke(
                        reader
                    )
                }
            )
        }
    }
}
