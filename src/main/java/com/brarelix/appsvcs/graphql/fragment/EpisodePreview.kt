/*
 * Converts one Episode object of a GraphQL response into the EpisodePreview model and back, using
 * the Apollo response reader and writer API. Reading starts at the companion's invoke (or Mapper),
 * which pulls each field from a ResponseReader by its entry in RESPONSE_FIELDS and hands nested
 * objects to the invoke of the matching nested class. Writing goes the other way through
 * marshaller, which walks the same array in the same index order into a ResponseWriter. Every
 * nested class repeats this trio of a private field array, a reader-side invoke and a writer-side
 * marshaller, so a field's index must agree between the array, the reader and the writer.
 * FRAGMENT_DEFINITION holds the query text whose fields and aliases the arrays mirror, and the
 * nested Fragments classes carry the ImagesPreview and ProgramVideoPreview fragments read from the
 * same object as their parent.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.CustomType
import com.brarelix.appsvcs.graphql.type.ProgramType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Each field whose array entry is marked optional is nullable here, while __typename and id are
 * required. The __typename default only applies when code builds an instance directly; instances
 * from invoke carry the value read from the response.
 */
data class EpisodePreview(
    val __typename: String = "Episode",
    val id: String,
    val title: String?,
    val programType: ProgramType?,
    val tvSeasonNumber: Int?,
    val tvSeasonEpisodeNumber: Int?,
    val genres: List<String?>?,
    val series: Series?,
    val shortDescription: String?,
    val longDescription: String?,
    val description: String?,
    val displayMetadata: DisplayMetadata?,
    val images: Images1?,
    val sponsorLogo: SponsorLogo?,
    val primaryVideo: PrimaryVideo?,
    val previewVideo: PreviewVideo?
) : GraphqlFragment {
    /**
     * Writes fields in the order of RESPONSE_FIELDS, and each nested object goes through its own
     * marshaller. A null nested value is handed to writeObject as a null marshaller instead of
     * being skipped.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeString(RESPONSE_FIELDS[0], this@EpisodePreview.__typename)
        // The cast holds only because entry 1 is built with forCustomType; reordering
        // RESPONSE_FIELDS would turn this into a ClassCastException at write time.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[2], title)
        // The enum goes back out as its rawValue string, the reverse of the string that invoke
        // reads and converts.
        writer.writeString(RESPONSE_FIELDS[3], programType?.rawValue)
        writer.writeInt(RESPONSE_FIELDS[4], this@EpisodePreview.tvSeasonNumber)
        writer.writeInt(RESPONSE_FIELDS[5], this@EpisodePreview.tvSeasonEpisodeNumber)
        // For a null list the safe call skips forEach, and null items inside a list reach
        // writeString as null, matching how invoke keeps them.
        writer.writeList(RESPONSE_FIELDS[6], this@EpisodePreview.genres) { value, listItemWriter ->
          value?.forEach { item ->
            listItemWriter.writeString(item)
          }
        }
        writer.writeObject(RESPONSE_FIELDS[7], this@EpisodePreview.series?.marshaller())
        writer.writeString(RESPONSE_FIELDS[8], shortDescription)
        writer.writeString(RESPONSE_FIELDS[9], longDescription)
        writer.writeString(RESPONSE_FIELDS[10], description)
        writer.writeObject(RESPONSE_FIELDS[11], this@EpisodePreview.displayMetadata?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[12], this@EpisodePreview.images?.marshaller())
        // Entry 13 has the response name sponsorLogo, while the schema field is sponsor, which
        // matches the alias in FRAGMENT_DEFINITION.
        writer.writeObject(RESPONSE_FIELDS[13], this@EpisodePreview.sponsorLogo?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[14], this@EpisodePreview.primaryVideo?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[15], this@EpisodePreview.previewVideo?.marshaller())
      }

    /**
     * Images of the series
     *
     * @param fragments The [ImagesPreview] fragment of these images
     */
    data class Images(
        val __typename: String = "Images",
        val fragments: Fragments
    ) {
        /**
         * Holds the ImagesPreview fragment, read from the same response object as the enclosing
         * Images rather than from a child key.
         */
        data class Fragments(
            val imagesPreview: ImagesPreview
        ) {
            /**
             * writeFragment lets ImagesPreview write its own fields into the current writer,
             * beside the __typename already written by Images.marshaller.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
              writer.writeFragment(imagesPreview.marshaller())
            }

            companion object {
                /**
                 * A single forFragment entry, used only as the handle passed to readFragment.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // The !! turns a null from readFragment into a NullPointerException, so the
                    // whole Images object fails to parse instead of yielding a Fragments without
                    // imagesPreview.
                    val imagesPreview = reader.readFragment<ImagesPreview>(RESPONSE_FIELDS[0]) { reader ->
                        ImagesPreview(reader)
                    }!!

                    return Fragments(
                            imagesPreview = imagesPreview
                    )
                }

                /**
                 * Wraps invoke as a ResponseFieldMapper for callers that take the Apollo mapper
                 * interface instead of calling invoke directly.
                 */
                @Suppress("UNCHECKED_CAST")
                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper<Fragments> { reader ->
                        Fragments(reader)
                    }
                }
            }
        }

        /**
         * __typename is written first, and then the fragment writes into the same writer, giving
         * one flat object, as in the query's "__typename ...ImagesPreview" selection.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          // marshal runs the fragment's marshaller at once on this writer, so its fields land at
          // this object's level.
          fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Images {
                // __typename is required; a response object without it makes the !! throw.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!

                // Fragments gets the same reader, so the fragment's fields come from this JSON
                // object and not from a nested one.
                val fragments = Fragments.invoke(reader)

                return Images(
                        __typename = __typename,
                        fragments = fragments
                )
            }

            @Suppress("UNCHECKED_CAST")
            fun Mapper(): ResponseFieldMapper<Images> {
                return ResponseFieldMapper<Images> { reader ->
                    Images(reader)
                }
            }
        }
    }

    /**
     * Images of the episode
     *
     * @param fragments The [ImagesPreview] fragment of these images
     */
    data class Images1(
        val __typename: String = "Images",
        val fragments: Fragments
    ) {
        /**
         * Same shape as Images.Fragments, kept as its own type so that episode images and series
         * images stay distinct types.
         */
        data class Fragments(
            val imagesPreview: ImagesPreview
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
              writer.writeFragment(imagesPreview.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    val imagesPreview = reader.readFragment<ImagesPreview>(RESPONSE_FIELDS[0]) { reader ->
                        ImagesPreview(reader)
                    }!!

                    return Fragments(
                            imagesPreview = imagesPreview
                    )
                }

                @Suppress("UNCHECKED_CAST")
                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper<Fragments> { reader ->
                        Fragments(reader)
                    }
                }
            }
        }

        /**
         * Same write order as Images.marshaller: __typename, then the ImagesPreview fields on the
         * same level.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * EpisodePreview.invoke calls this for the episode's own images (entry 12), while
             * Series reads its images through Images instead.
             */
            operator fun invoke(reader: ResponseReader): Images1 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!

                val fragments = Fragments.invoke(reader)

                return Images1(
                        __typename = __typename,
                        fragments = fragments
                )
            }

            @Suppress("UNCHECKED_CAST")
            fun Mapper(): ResponseFieldMapper<Images1> {
                return ResponseFieldMapper<Images1> { reader ->
                    Images1(reader)
                }
            }
        }
    }

    /**
     * Sponsor
     *
     * @param img The sponsor's logo
     * @param text The sponsor's description
     */
    data class SponsorLogo(
        val __typename: String = "Sponsor",
        val img: String,
        val text: String
    ) {
        /**
         * img and text are response keys that alias the schema fields logo and description, so
         * they are written under img and text.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], this@SponsorLogo.__typename)
          writer.writeString(RESPONSE_FIELDS[1], this@SponsorLogo.img)
          writer.writeString(RESPONSE_FIELDS[2], this@SponsorLogo.text)
        }

        companion object {
            /**
             * The first argument of each entry is the response key and the second the schema
             * field, so "img" with "logo" reads the aliased key img of a field the server calls
             * logo.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("img", "logo", null, false, null),
                    ResponseField.forString("text", "description", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): SponsorLogo {
                // All three values are required; a missing img or text makes the !! throw, and the
                // whole sponsor object fails, not only that field.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!

                val img = reader.readString(RESPONSE_FIELDS[1])!!

                val text = reader.readString(RESPONSE_FIELDS[2])!!

                return SponsorLogo(
                        __typename = __typename,
                        img = img,
                        text = text
                )
            }

            /**
             * Same mapper wrapper as the other nested types, here around SponsorLogo.invoke.
             */
            @Suppress("UNCHECKED_CAST")
            fun Mapper(): ResponseFieldMapper<SponsorLogo> {
                return ResponseFieldMapper<SponsorLogo> { reader ->
                    SponsorLogo(reader)
                }
            }
        }
    }

    /**
     * Series
     *
     * @param images The series' images
     */
    data class Series(
        val __typename: String = "Series",
        val id: String,
        val title: String?,
        val images: Images?
    ) {
        /**
         * id goes through writeCustom with the same cast as in EpisodePreview's marshaller, and a
         * null images value is handed on as a null marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], this@Series.__typename)
          writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
          writer.writeString(RESPONSE_FIELDS[2], this@Series.title)
          writer.writeObject(RESPONSE_FIELDS[3], this@Series.images?.marshaller())
        }

        companion object {
            /**
             * Only __typename and id are required; title and images are marked optional and may
             * come back as null.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                    ResponseField.forString("title", "title", null, true, null),
                    ResponseField.forObject("images", "images", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Series {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!

                // The value is read as the CustomType.ID custom type named in the array entry, and
                // the cast relies on entry 1 being built with forCustomType.
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as
                        ResponseField.CustomTypeField)!!

                val title = reader.readString(RESPONSE_FIELDS[2])

                // A null images value in the response leaves images null; otherwise Images.invoke
                // parses the child object and its ImagesPreview fragment.
                val images = reader.readObject<Images>(RESPONSE_FIELDS[3]) { reader ->
                    Images(reader)
                }

                return Series(
                        __typename = __typename,
                        id = id,
                        title = title,
                        images = images
                )
            }

            @Suppress("UNCHECKED_CAST")
            fun Mapper(): ResponseFieldMapper<Series> {
                return ResponseFieldMapper<Series> { reader ->
                    Series(reader)
                }
            }
        }
    }

    /**
     * Display metadata
     */
    data class DisplayMetadata(
        val __typename: String = "EpisodeDisplayMetadata",
        val pubDateMsg: String?,
        val seasonEpisode: String?,
        val callToAction: String?
    ) {
        /**
         * Writes in array order, and the three optional message strings reach writeString as they
         * are, nulls included.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], this@DisplayMetadata.__typename)
          writer.writeString(RESPONSE_FIELDS[1], this@DisplayMetadata.pubDateMsg)
          writer.writeString(RESPONSE_FIELDS[2], this@DisplayMetadata.seasonEpisode)
          writer.writeString(RESPONSE_FIELDS[3], this@DisplayMetadata.callToAction)
        }

        companion object {
            /**
             * Only __typename is required; pubDateMsg, seasonEpisode and callToAction are optional
             * and read as null when absent.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("pubDateMsg", "pubDateMsg", null, true, null),
                    ResponseField.forString("seasonEpisode", "seasonEpisode", null, true, null),
                    ResponseField.forString("callToAction", "callToAction", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): DisplayMetadata {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!

                val pubDateMsg = reader.readString(RESPONSE_FIELDS[1])

                val seasonEpisode = reader.readString(RESPONSE_FIELDS[2])

                val callToAction = reader.readString(RESPONSE_FIELDS[3])

                return DisplayMetadata(
                        __typename = __typename,
                        pubDateMsg = pubDateMsg,
                        seasonEpisode = seasonEpisode,
                        callToAction = callToAction
                )
            }

            @Suppress("UNCHECKED_CAST")
            fun Mapper(): ResponseFieldMapper<DisplayMetadata> {
                return ResponseFieldMapper<DisplayMetadata> { reader ->
                    DisplayMetadata(reader)
                }
            }
        }
    }

    /**
     * Video
     *
     * @param fragments The [ProgramVideoPreview] fragment of this video
     */
    data class PrimaryVideo(
        val __typename: String = "Video",
        val fragments: Fragments
    ) {
        /**
         * Holds the ProgramVideoPreview fragment, read from the same response object as
         * PrimaryVideo.
         */
        data class Fragments(
            val programVideoPreview: ProgramVideoPreview
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
              writer.writeFragment(programVideoPreview.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // The !! makes a null fragment result fail the parse of the whole video
                    // object.
                    val programVideoPreview = reader.readFragment<ProgramVideoPreview>(RESPONSE_FIELDS[0]) { reader ->
                        ProgramVideoPreview(reader)
                    }!!

                    return Fragments(
                            programVideoPreview = programVideoPreview
                    )
                }

                @Suppress("UNCHECKED_CAST")
                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper<Fragments> { reader ->
                        Fragments(reader)
                    }
                }
            }
        }

        /**
         * __typename is written first, and then ProgramVideoPreview writes its fields into the
         * same writer.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * EpisodePreview.invoke calls this for entry 14, and PreviewVideo.invoke does the same
             * steps for entry 15.
             */
            operator fun invoke(reader: ResponseReader): PrimaryVideo {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!

                val fragments = Fragments.invoke(reader)

                return PrimaryVideo(
                        __typename = __typename,
                        fragments = fragments
                )
            }

            @Suppress("UNCHECKED_CAST")
            fun Mapper(): ResponseFieldMapper<PrimaryVideo> {
                return ResponseFieldMapper<PrimaryVideo> { reader ->
                    PrimaryVideo(reader)
                }
            }
        }
    }

    /**
     * Video
     *
     * @param fragments The [ProgramVideoPreview] fragment of this video
     */
    data class PreviewVideo(
        val __typename: String = "Video",
        val fragments: Fragments
    ) {
        /**
         * Same shape as PrimaryVideo.Fragments; the two video types differ only in which episode
         * field holds them.
         */
        data class Fragments(
            val programVideoPreview: ProgramVideoPreview
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
              writer.writeFragment(programVideoPreview.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // As in PrimaryVideo, the !! turns a missing fragment into a
                    // NullPointerException for the preview video.
                    val programVideoPreview = reader.readFragment<ProgramVideoPreview>(RESPONSE_FIELDS[0]) { reader ->
                        ProgramVideoPreview(reader)
                    }!!

                    return Fragments(
                            programVideoPreview = programVideoPreview
                    )
                }

                @Suppress("UNCHECKED_CAST")
                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper<Fragments> { reader ->
                        Fragments(reader)
                    }
                }
            }
        }

        /**
         * Same write order as PrimaryVideo.marshaller: __typename, then the fragment's fields on
         * the same level.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): PreviewVideo {
                // __typename is required, as in every nested type here.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!

                val fragments = Fragments.invoke(reader)

                return PreviewVideo(
                        __typename = __typename,
                        fragments = fragments
                )
            }

            @Suppress("UNCHECKED_CAST")
            fun Mapper(): ResponseFieldMapper<PreviewVideo> {
                return ResponseFieldMapper<PreviewVideo> { reader ->
                    PreviewVideo(reader)
                }
            }
        }
    }

    companion object {
        /**
         * This order is the contract for both invoke and marshaller: entry i must be read and
         * written as the same field. For example, entry 3 is the enum programType carried as a
         * string, and entry 13 is the sponsor object under the key sponsorLogo. The fourth
         * argument marks whether the value may be null.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forEnum("programType", "programType", null, true, null),
                ResponseField.forInt("tvSeasonNumber", "tvSeasonNumber", null, true, null),
                ResponseField.forInt("tvSeasonEpisodeNumber", "tvSeasonEpisodeNumber", null, true,
                        null),
                ResponseField.forList("genres", "genres", null, true, null),
                ResponseField.forObject("series", "series", null, true, null),
                ResponseField.forString("shortDescription", "shortDescription", null, true, null),
                ResponseField.forString("longDescription", "longDescription", null, true, null),
                ResponseField.forString("description", "description", null, true, null),
                ResponseField.forObject("displayMetadata", "displayMetadata", null, true, null),
                ResponseField.forObject("images", "images", null, true, null),
                ResponseField.forObject("sponsorLogo", "sponsor", null, true, null),
                ResponseField.forObject("primaryVideo", "primaryVideo", null, true, null),
                ResponseField.forObject("previewVideo", "previewVideo", null, true, null)
        )

        /**
         * Query text of this fragment. trimMargin drops each line's leading blanks and the '|'
         * that follows them, so the source indentation does not reach the text. The aliases
         * sponsorLogo: sponsor, img: logo and text: description are the response keys used by the
         * field arrays.
         */
        val FRAGMENT_DEFINITION: String = """
            |fragment EpisodePreview on Episode {
            |  __typename
            |  id
            |  title
            |  programType
            |  tvSeasonNumber
            |  tvSeasonEpisodeNumber
            |  genres
            |  series {
            |    __typename
            |    id
            |    title
            |    images {
            |      __typename
            |      ...ImagesPreview
            |    }
            |  }
            |  shortDescription
            |  longDescription
            |  description
            |  displayMetadata {
            |    __typename
            |    pubDateMsg
            |    seasonEpisode
            |    callToAction
            |  }
            |  images {
            |    __typename
            |    ...ImagesPreview
            |  }
            |  sponsorLogo: sponsor {
            |    __typename
            |    img: logo
            |    text: description
            |  }
            |  primaryVideo {
            |    __typename
            |    ...ProgramVideoPreview
            |  }
            |  previewVideo {
            |    __typename
            |    ...ProgramVideoPreview
            |  }
            |}
            """.trimMargin()

        /**
         * Reads the fields in array order and builds the episode, and each nested object is parsed
         * by its class's invoke through the lambda passed to readObject.
         */
        operator fun invoke(reader: ResponseReader): EpisodePreview {
            // __typename and id are the only required scalars here; a missing one makes the !!
            // throw a NullPointerException, and the whole episode fails to parse.
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
            val title = reader.readString(RESPONSE_FIELDS[2])
          // The enum arrives as a string and is turned into ProgramType by safeValueOf; a null
          // string skips the conversion and leaves programType null.
          val programType: ProgramType? = reader.readString(RESPONSE_FIELDS[3])?.let<String, ProgramType> { ProgramType.safeValueOf(it)}
            // readInt gives a nullable Int, so an absent season number stays null and does not
            // become zero.
            val tvSeasonNumber = reader.readInt(RESPONSE_FIELDS[4])
            val tvSeasonEpisodeNumber = reader.readInt(RESPONSE_FIELDS[5])
            // A missing genres list gives null, and a null entry inside the list is kept as null.
            val genres = reader.readList<String>(RESPONSE_FIELDS[6]) { it.readString() }
            // Series.invoke runs on the child object, and it in turn reads Series.Images for the
            // series images.
            val series = reader.readObject<Series>(RESPONSE_FIELDS[7]) { reader ->
              Series(reader)
            }
            val shortDescription = reader.readString(RESPONSE_FIELDS[8])
            val longDescription = reader.readString(RESPONSE_FIELDS[9])
            val description = reader.readString(RESPONSE_FIELDS[10])
            val displayMetadata = reader.readObject<DisplayMetadata>(RESPONSE_FIELDS[11]) { reader ->
              DisplayMetadata(reader)
            }
            // Episode images use Images1, distinct from the Images type inside Series, though both
            // wrap an ImagesPreview fragment.
            val images = reader.readObject<Images1>(RESPONSE_FIELDS[12]) { reader ->
              Images1(reader)
            }
            // Entry 13 reads the response key sponsorLogo, the alias for the schema field sponsor.
            val sponsorLogo = reader.readObject<SponsorLogo>(RESPONSE_FIELDS[13]) { reader ->
              SponsorLogo(reader)
            }
            // Both video fields are optional, so a null primaryVideo or previewVideo leaves that
            // property null without failing the episode.
            val primaryVideo = reader.readObject<PrimaryVideo>(RESPONSE_FIELDS[14]) { reader ->
              PrimaryVideo(reader)
            }
            val previewVideo = reader.readObject<PreviewVideo>(RESPONSE_FIELDS[15]) { reader ->
              PreviewVideo(reader)
            }
            return EpisodePreview(
                    __typename = __typename,
                    id = id,
                    title = title,
                    programType = programType,
                    tvSeasonNumber = tvSeasonNumber,
                    tvSeasonEpisodeNumber = tvSeasonEpisodeNumber,
                    genres = genres,
                    series = series,
                    shortDescription = shortDescription,
                    longDescription = longDescription,
                    description = description,
                    displayMetadata = displayMetadata,
                    images = images,
                    sponsorLogo = sponsorLogo,
                    primaryVideo = primaryVideo,
                    previewVideo = previewVideo
)
        }

        /**
         * Wraps invoke as an Apollo ResponseFieldMapper, as the nested Mapper functions do for
         * their types.
         */
        fun Mapper(): ResponseFieldMapper<EpisodePreview> = ResponseFieldMapper { reader ->
            EpisodePreview(reader)
        }
    }
}
