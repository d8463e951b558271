/*
 * Models a GraphQL fragment on a Video as immutable data classes and converts it both ways. Each
 * class pairs a companion invoke, which reads its fields from a ResponseReader, with a marshaller
 * that writes them back through a writer. Parents call the nested classes' invoke and marshaller
 * for each object field, so parsing and writing recurse down the tree. Both directions address
 * fields by position in each class's private RESPONSE_FIELDS array, so reads, writes, constructor
 * order and that array must stay aligned. Image and progress objects keep their reused fragment in
 * a Fragments holder that shares the parent's reader and writer.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ResponseField.CustomTypeField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Root of the fragment tree. Only __typename and id are non-null; every other property is
 * nullable, matching the optional flag in RESPONSE_FIELDS. The parameter order is also the
 * positional argument order used by invoke, so a new field has to be added here, in
 * RESPONSE_FIELDS, in invoke and in marshaller at the same index. The __typename default only
 * applies when an instance is built by hand, because invoke always passes the value it read.
 */
data class VideoPreview(val __typename: String = "Video", val id: String, val ppl_id: List<String?>?, val title: String?, val videoType: String?, val duration: Int?, val genres: List<String?>?, val description: String?, val endCreditsStartTime: Double?, val images: Images?, val displayMetadata: DisplayMetadata?, val progress: Progress?, val series: Series?, val movie: Movie?, val special: Special?, val tvSeasonNumber: Int?, val tvSeasonEpisodeNumber: Int?, val episode: Episode?, val isBehindWall: Boolean?, val isClosedCaption: Boolean?): GraphqlFragment {
    /**
     * Nothing is written when this is called; the returned lambda writes every field only once
     * marshal is invoked with a writer, so it reflects this instance's values at that moment.
     */
    override fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The cast relies on index 1 having been built with forCustomType; reordering
            // RESPONSE_FIELDS would turn this into a ClassCastException at runtime.
            writer.writeCustom(RESPONSE_FIELDS[1] as CustomTypeField, id)
            // When ppl_id is null the safe call skips the loop and nothing is written through
            // listItemWriter; otherwise items are written in list order, one writeString per
            // element, including null elements.
            writer.writeList(RESPONSE_FIELDS[2], ppl_id) { value, listItemWriter ->
                value?.forEach { value_ ->
                    listItemWriter.writeString(value_)
                } }
            writer.writeString(RESPONSE_FIELDS[3], title)
            writer.writeString(RESPONSE_FIELDS[4], videoType)
            writer.writeInt(RESPONSE_FIELDS[5], duration)
            // Same per-item pattern as ppl_id, applied to genres.
            writer.writeList(RESPONSE_FIELDS[6], genres) { value, listItemWriter ->
                value?.forEach { value_ ->
                    listItemWriter.writeString(value_)
                } }
            writer.writeString(RESPONSE_FIELDS[7], description)
            writer.writeDouble(RESPONSE_FIELDS[8], endCreditsStartTime)
            // A null images yields a null marshaller through the safe call, so writeObject
            // receives null instead of a nested writer; the same holds for each nested object
            // below.
            writer.writeObject(RESPONSE_FIELDS[9], images?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[10], displayMetadata?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[11], progress?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[12], series?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[13], movie?.marshaller())
            writer.writeObject(RESPONSE_FIELDS[14], special?.marshaller())
            writer.writeInt(RESPONSE_FIELDS[15], tvSeasonNumber)
            writer.writeInt(RESPONSE_FIELDS[16], tvSeasonEpisodeNumber)
            writer.writeObject(RESPONSE_FIELDS[17], episode?.marshaller())
            writer.writeBoolean(RESPONSE_FIELDS[18], isBehindWall)
            writer.writeBoolean(RESPONSE_FIELDS[19], isClosedCaption)
        }
    }

    companion object {
        /**
         * Field descriptors indexed by position: response name, field name, no arguments, an
         * optional flag and no conditions. Only indices 0 and 1 are marked non-optional, matching
         * the two non-null properties. Index 1 uses CustomType.ID, which is why id goes through
         * readCustomType and writeCustom instead of plain string calls.
         */
        private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null), ResponseField.forList("ppl_id", "ppl_id", null, true, null), ResponseField.forString("title", "title", null, true, null), ResponseField.forString("videoType", "videoType", null, true, null), ResponseField.forInt("duration", "duration", null, true, null), ResponseField.forList("genres", "genres", null, true, null), ResponseField.forString("description", "description", null, true, null), ResponseField.forDouble("endCreditsStartTime", "endCreditsStartTime", null, true, null), ResponseField.forObject("images", "images", null, true, null), ResponseField.forObject("displayMetadata", "displayMetadata", null, true, null), ResponseField.forObject("progress", "progress", null, true, null), ResponseField.forObject("series", "series", null, true, null), ResponseField.forObject("movie", "movie", null, true, null), ResponseField.forObject("special", "special", null, true, null), ResponseField.forInt("tvSeasonNumber", "tvSeasonNumber", null, true, null), ResponseField.forInt("tvSeasonEpisodeNumber", "tvSeasonEpisodeNumber", null, true, null), ResponseField.forObject("episode", "episode", null, true, null), ResponseField.forBoolean("isBehindWall", "isBehindWall", null, true, null), ResponseField.forBoolean("isClosedCaption", "isClosedCaption", null, true, null))
        /**
         * GraphQL text of the fragment. It pulls images and progress in through the ImagesPreview
         * and Progress spreads, which is why those objects are parsed through Fragments holders.
         * It also aliases sponsor as sponsorLogo, and logo and description as img and text; those
         * aliases are the response names that Episode and SponsorLogo look up in their
         * RESPONSE_FIELDS.
         */
        val FRAGMENT_DEFINITION: String = "fragment VideoPreview on Video {\n" + "  __typename\n" + "  id\n" + "  ppl_id\n" + "  title\n" + "  videoType\n" + "  duration\n" + "  genres\n" + "  description\n" + "  endCreditsStartTime\n" + "  images {\n" + "    __typename\n" + "    ...ImagesPreview\n" + "  }\n" + "  displayMetadata {\n" + "    __typename\n" + "    seasonEpisode\n" + "    durationSkipSecs\n" + "    callToAction\n" + "  }\n" + "  progress {\n" + "    __typename\n" + "    ...Progress\n" + "  }\n" + "  series {\n" + "    __typename\n" + "    id\n" + "    title\n" + "  }\n" + "  movie {\n" + "    __typename\n" + "    id\n" + "    images {\n" + "      __typename\n" + "      ...ImagesPreview\n" + "    }\n" + "  }\n" + "  special {\n" + "    __typename\n" + "    id\n" + "    images {\n" + "      __typename\n" + "      ...ImagesPreview\n" + "    }\n" + "  }\n" + "  tvSeasonNumber\n" + "  tvSeasonEpisodeNumber\n" + "  episode {\n" + "    __typename\n" + "    id\n" + "    title\n" + "    images {\n" + "      __typename\n" + "      ...ImagesPreview\n" + "    }\n" + "    displayMetadata {\n" + "      __typename\n" + "      seasonEpisode\n" + "    }\n" + "    sponsorLogo: sponsor {\n" + "      __typename\n" + "      img: logo\n" + "      text: description\n" + "    }\n" + "  }\n" + "  isBehindWall\n" + "  isClosedCaption\n" + "  genres\n" + "}"

        /**
         * Reads fields in RESPONSE_FIELDS order and builds the instance positionally. The !! on
         * __typename and id throws NullPointerException when either is missing, so a response
         * without them fails the whole parse instead of yielding a partial object.
         */
        operator fun invoke(reader: ResponseReader): VideoPreview {
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as CustomTypeField)!!
            // The lambda runs once per list element and reads each element as a string.
            val ppl_id = reader.readList<String>(RESPONSE_FIELDS[2]) { it -> it?.readString() as String
            }
            val title = reader.readString(RESPONSE_FIELDS[3])
            val videoType = reader.readString(RESPONSE_FIELDS[4])
            val duration = reader.readInt(RESPONSE_FIELDS[5])
            val genres = reader.readList<String>(RESPONSE_FIELDS[6]) { it -> it.readString()
            }
            val description = reader.readString(RESPONSE_FIELDS[7])
            val endCreditsStartTime = reader.readDouble(RESPONSE_FIELDS[8])
            // Inside each readObject lambda the name reader is shadowed by the nested object's
            // reader, so the nested class's invoke sees only that object's fields, not the outer
            // ones.
            val images = reader.readObject<Images>(RESPONSE_FIELDS[9]) { reader -> Images.invoke(reader) }
            val displayMetadata = reader.readObject<DisplayMetadata>(RESPONSE_FIELDS[10]) { reader -> DisplayMetadata.invoke(reader) }
            val progress = reader.readObject<Progress>(RESPONSE_FIELDS[11]) { reader -> Progress.invoke(reader) }
            val series = reader.readObject<Series>(RESPONSE_FIELDS[12]) { reader -> Series.invoke(reader) }
            val movie = reader.readObject<Movie>(RESPONSE_FIELDS[13]) { reader -> Movie.invoke(reader) }
            val special = reader.readObject<Special>(RESPONSE_FIELDS[14]) { reader -> Special.invoke(reader) }
            val tvSeasonNumber = reader.readInt(RESPONSE_FIELDS[15])
            val tvSeasonEpisodeNumber = reader.readInt(RESPONSE_FIELDS[16])
            val episode = reader.readObject<Episode>(RESPONSE_FIELDS[17]) { reader -> Episode.invoke(reader) }
            val isBehindWall = reader.readBoolean(RESPONSE_FIELDS[18])
            val isClosedCaption = reader.readBoolean(RESPONSE_FIELDS[19])
            // Arguments are positional and must follow the constructor's parameter order exactly;
            // swapping two same-typed values, such as tvSeasonNumber and tvSeasonEpisodeNumber,
            // would still compile.
            return VideoPreview(__typename, id, ppl_id, title, videoType, duration, genres, description, endCreditsStartTime, images, displayMetadata, progress, series, movie, special, tvSeasonNumber, tvSeasonEpisodeNumber, episode, isBehindWall, isClosedCaption)
        }

        /**
         * VideoPreview(it) resolves to the companion's invoke operator, since no constructor takes
         * a single ResponseReader; the mapper just wraps that parse for callers that need a
         * ResponseFieldMapper.
         */
        fun Mapper(): ResponseFieldMapper<VideoPreview> = ResponseFieldMapper { VideoPreview(it) }
    }

    /**
     * Wrapper for the video's own images object. Images, Images1, Images2 and Images3 share one
     * structure, and each is bound to a different place in the tree: Images to VideoPreview,
     * Images1 to Movie, Images2 to Special and Images3 to Episode.
     */
    data class Images(val __typename: String = "Images", val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // The fragment holder writes into this same writer instead of through writeObject,
                // so the fragment's fields end up beside __typename at the same level.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))
            operator fun invoke(reader: ResponseReader): Images {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Fragments is parsed from the same reader, not a nested one, mirroring
                // marshaller, because the fragment's fields sit at this object's level.
                val fragments = Fragments.invoke(reader)
                return Images(__typename, fragments)
            }

            fun Mapper(): ResponseFieldMapper<Images> = ResponseFieldMapper { Images(it) }
        }

        /**
         * Holds the ImagesPreview fragment parsed out of the enclosing images object; its
         * marshaller delegates to that fragment's own marshaller through writeFragment.
         */
        data class Fragments(val imagesPreview: ImagesPreview) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(imagesPreview.marshaller())
                }
            }

            companion object {
                /**
                 * A fragment descriptor keyed on __typename, which readFragment uses when deciding
                 * to read the spread.
                 */
                private val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", null))
                operator fun invoke(reader: ResponseReader): Fragments {
                    // A null result from readFragment throws NullPointerException here, so an
                    // images object that yields no ImagesPreview data cannot be parsed at all.
                    val imagesPreview = reader.readFragment<ImagesPreview>(RESPONSE_FIELDS[0]) { reader -> ImagesPreview.invoke(reader) }!!
                    return Fragments(imagesPreview)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments(it) }
            }
        }
    }

    /**
     * Images for a Movie; apart from the class name it behaves exactly like Images, including the
     * non-null ImagesPreview requirement.
     */
    data class Images1(val __typename: String = "Images", val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))
            operator fun invoke(reader: ResponseReader): Images1 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return Images1(__typename, fragments)
            }

            fun Mapper(): ResponseFieldMapper<Images1> = ResponseFieldMapper { Images1(it) }
        }

        /**
         * Nested holder for Images1, separate from the other Fragments classes but identical in
         * behavior.
         */
        data class Fragments(val imagesPreview: ImagesPreview) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(imagesPreview.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", null))
                operator fun invoke(reader: ResponseReader): Fragments {
                    val imagesPreview = reader.readFragment<ImagesPreview>(RESPONSE_FIELDS[0]) { reader -> ImagesPreview.invoke(reader) }!!
                    return Fragments(imagesPreview)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments(it) }
            }
        }
    }

    /**
     * Images for a Special; same structure and parsing rules as Images.
     */
    data class Images2(val __typename: String = "Images", val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))
            operator fun invoke(reader: ResponseReader): Images2 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return Images2(__typename, fragments)
            }

            fun Mapper(): ResponseFieldMapper<Images2> = ResponseFieldMapper { Images2(it) }
        }

        /**
         * Nested holder for Images2, parsing ImagesPreview from the shared reader.
         */
        data class Fragments(val imagesPreview: ImagesPreview) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(imagesPreview.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", null))
                operator fun invoke(reader: ResponseReader): Fragments {
                    val imagesPreview = reader.readFragment<ImagesPreview>(RESPONSE_FIELDS[0]) { reader -> ImagesPreview.invoke(reader) }!!
                    return Fragments(imagesPreview)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments(it) }
            }
        }
    }

    /**
     * Images for an Episode; same structure and parsing rules as Images.
     */
    data class Images3(val __typename: String = "Images", val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))
            operator fun invoke(reader: ResponseReader): Images3 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return Images3(__typename, fragments)
            }

            fun Mapper(): ResponseFieldMapper<Images3> = ResponseFieldMapper { Images3(it) }
        }

        /**
         * Nested holder for Images3, parsing ImagesPreview from the shared reader.
         */
        data class Fragments(val imagesPreview: ImagesPreview) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(imagesPreview.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", null))
                operator fun invoke(reader: ResponseReader): Fragments {
                    val imagesPreview = reader.readFragment<ImagesPreview>(RESPONSE_FIELDS[0]) { reader -> ImagesPreview.invoke(reader) }!!
                    return Fragments(imagesPreview)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments(it) }
            }
        }
    }

    /**
     * Wrapper for the video's progress object. Inside VideoPreview the simple name Progress
     * resolves to this nested class, which is why every reference to the shared fragment type
     * below is written out with its full package.
     */
    data class Progress(val __typename: String = "Progress", val fragments: Fragments) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename", null, false, null))
            operator fun invoke(reader: ResponseReader): Progress {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return Progress(__typename, fragments)
            }

            fun Mapper(): ResponseFieldMapper<Progress> = ResponseFieldMapper { Progress(it) }
        }

        // Holds the shared top-level Progress fragment, not this nested wrapper class
        data class Fragments(val progress: com.brarelix.appsvcs.graphql.fragment.Progress) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(progress.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(ResponseField.forFragment("__typename", "__typename", null))
                operator fun invoke(reader: ResponseReader): Fragments {
                    // As with images, a null from readFragment throws, so a progress object must
                    // carry Progress fragment data to be parsed.
                    val progress = reader.readFragment<com.brarelix.appsvcs.graphql.fragment.Progress>(RESPONSE_FIELDS[0]) { reader -> com.brarelix.appsvcs.graphql.fragment.Progress.invoke(reader) }!!
                    return Fragments(progress)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments(it) }
            }
        }
    }

    /**
     * Series reference holding only a non-null id and a nullable title; no nested objects, so it
     * reads and writes flat fields.
     */
    data class Series(val __typename: String = "Series", val id: String, val title: String?) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as CustomTypeField, id)
                writer.writeString(RESPONSE_FIELDS[2], title)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null), ResponseField.forString("title", "title", null, true, null))
            operator fun invoke(reader: ResponseReader): Series {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // The !! makes a series without an id fail the parse, even though the series
                // object itself is optional in VideoPreview.
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as CustomTypeField)!!
                val title = reader.readString(RESPONSE_FIELDS[2])
                return Series(__typename, id, title)
            }

            fun Mapper(): ResponseFieldMapper<Series> = ResponseFieldMapper { Series(it) }
        }
    }

    /**
     * Movie reference; its images use Images1 and may be null independently of the movie itself.
     */
    data class Movie(val __typename: String = "Movie", val id: String, val images: Images1?) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as CustomTypeField, id)
                writer.writeObject(RESPONSE_FIELDS[2], images?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null), ResponseField.forObject("images", "images", null, true, null))
            operator fun invoke(reader: ResponseReader): Movie {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as CustomTypeField)!!
                // When the images field is null, readObject returns null and Images1.invoke is not
                // reached, so the non-null fragment rule only applies when images is present.
                val images = reader.readObject<Images1>(RESPONSE_FIELDS[2]) { reader -> Images1.invoke(reader) }
                return Movie(__typename, id, images)
            }

            fun Mapper(): ResponseFieldMapper<Movie> = ResponseFieldMapper { Movie(it) }
        }
    }

    /**
     * Special reference, structured like Movie but with its images typed as Images2.
     */
    data class Special(val __typename: String = "Special", val id: String, val images: Images2?) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as CustomTypeField, id)
                writer.writeObject(RESPONSE_FIELDS[2], images?.marshaller())
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null), ResponseField.forObject("images", "images", null, true, null))
            operator fun invoke(reader: ResponseReader): Special {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as CustomTypeField)!!
                val images = reader.readObject<Images2>(RESPONSE_FIELDS[2]) { reader -> Images2.invoke(reader) }
                return Special(__typename, id, images)
            }

            fun Mapper(): ResponseFieldMapper<Special> = ResponseFieldMapper { Special(it) }
        }
    }

    /**
     * Episode reference, carrying its own images, a smaller display-metadata selection and an
     * optional sponsor logo.
     */
    data class Episode(val __typename: String = "Episode", val id: String, val title: String?, val images: Images3?, val displayMetadata: DisplayMetadata1?, val sponsorLogo: SponsorLogo?) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeCustom(RESPONSE_FIELDS[1] as CustomTypeField, id)
                writer.writeString(RESPONSE_FIELDS[2], title)
                writer.writeObject(RESPONSE_FIELDS[3], images?.marshaller())
                writer.writeObject(RESPONSE_FIELDS[4], displayMetadata?.marshaller())
                writer.writeObject(RESPONSE_FIELDS[5], sponsorLogo?.marshaller())
            }
        }

        companion object {
            /**
             * The last descriptor has response name sponsorLogo and field name sponsor, matching
             * the alias in FRAGMENT_DEFINITION; the response is looked up under sponsorLogo, and
             * the same key is used when writing it back.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null), ResponseField.forString("title", "title", null, true, null), ResponseField.forObject("images", "images", null, true, null), ResponseField.forObject("displayMetadata", "displayMetadata", null, true, null), ResponseField.forObject("sponsorLogo", "sponsor", null, true, null))
            operator fun invoke(reader: ResponseReader): Episode {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as CustomTypeField)!!
                val title = reader.readString(RESPONSE_FIELDS[2])
                val images = reader.readObject<Images3>(RESPONSE_FIELDS[3]) { reader -> Images3.invoke(reader) }
                val displayMetadata = reader.readObject<DisplayMetadata1>(RESPONSE_FIELDS[4]) { reader -> DisplayMetadata1.invoke(reader) }
                // sponsorLogo may be null as a whole, but once present every one of its fields is
                // required by SponsorLogo.invoke.
                val sponsorLogo = reader.readObject<SponsorLogo>(RESPONSE_FIELDS[5]) { reader -> SponsorLogo.invoke(reader) }
                return Episode(__typename, id, title, images, displayMetadata, sponsorLogo)
            }

            fun Mapper(): ResponseFieldMapper<Episode> = ResponseFieldMapper { Episode(it) }
        }
    }

    /**
     * Episode-level display metadata, with its __typename defaulting to EpisodeDisplayMetadata. It
     * holds only seasonEpisode, matching the one field selected under episode; the video-level
     * DisplayMetadata selects three.
     */
    data class DisplayMetadata1(val __typename: String = "EpisodeDisplayMetadata", val seasonEpisode: String?) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], seasonEpisode)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("seasonEpisode", "seasonEpisode", null, true, null))
            operator fun invoke(reader: ResponseReader): DisplayMetadata1 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val seasonEpisode = reader.readString(RESPONSE_FIELDS[1])
                return DisplayMetadata1(__typename, seasonEpisode)
            }

            fun Mapper(): ResponseFieldMapper<DisplayMetadata1> = ResponseFieldMapper { DisplayMetadata1(it) }
        }
    }

    /**
     * Video-level display metadata, with all three values nullable strings that are read and
     * written unchanged, with no conversion.
     */
    data class DisplayMetadata(val __typename: String = "VideoDisplayMetadata", val seasonEpisode: String?, val durationSkipSecs: String?, val callToAction: String?) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], seasonEpisode)
                writer.writeString(RESPONSE_FIELDS[2], durationSkipSecs)
                writer.writeString(RESPONSE_FIELDS[3], callToAction)
            }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("seasonEpisode", "seasonEpisode", null, true, null), ResponseField.forString("durationSkipSecs", "durationSkipSecs", null, true, null), ResponseField.forString("callToAction", "callToAction", null, true, null))
            operator fun invoke(reader: ResponseReader): DisplayMetadata {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val seasonEpisode = reader.readString(RESPONSE_FIELDS[1])
                val durationSkipSecs = reader.readString(RESPONSE_FIELDS[2])
                val callToAction = reader.readString(RESPONSE_FIELDS[3])
                return DisplayMetadata(__typename, seasonEpisode, durationSkipSecs, callToAction)
            }

            fun Mapper(): ResponseFieldMapper<DisplayMetadata> = ResponseFieldMapper { DisplayMetadata(it) }
        }
    }

    /**
     * Sponsor logo, with img and text non-null unlike most fields here; invoke throws
     * NullPointerException if either is missing from the response.
     */
    data class SponsorLogo(val __typename: String = "Sponsor", val img: String, val text: String) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], img)
                writer.writeString(RESPONSE_FIELDS[2], text)
            }
        }

        companion object {
            /**
             * img and text are the response names for the aliased logo and description fields;
             * reading by the underlying names would find nothing in a response built from
             * FRAGMENT_DEFINITION.
             */
            private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("img", "logo", null, false, null), ResponseField.forString("text", "description", null, false, null))
            operator fun invoke(reader: ResponseReader): SponsorLogo {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val img = reader.readString(RESPONSE_FIELDS[1])!!
                val text = reader.readString(RESPONSE_FIELDS[2])!!
                return SponsorLogo(__typename, img, text)
            }

            fun Mapper(): ResponseFieldMapper<SponsorLogo> = ResponseFieldMapper { SponsorLogo(it) }
        }
    }
}
