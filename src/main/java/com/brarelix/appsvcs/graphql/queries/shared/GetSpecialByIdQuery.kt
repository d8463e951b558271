/*
 * Defines the GraphQL query that fetches one Special by its id for the Apollo runtime, holding
 * both the request side (variables, document text, operation name and identifier) and the typed
 * response tree in one class. To send it, the composeRequestBody overloads pass this object to
 * OperationRequestBodyComposer, which pulls the id from variables() and the text from
 * QUERY_DOCUMENT. On the way back, every parse overload ends in SimpleOperationResponseParser,
 * which calls responseFieldMapper() and builds Data, then Special, then its Fragments holding
 * SpecialDetails, all from the same reader. The marshaller methods run that path in reverse,
 * writing each level through the same RESPONSE_FIELDS entries used for reading. An instance's id
 * and the variables object derived from it do not change after construction.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.SpecialDetails
import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality and hashCode come from id alone, since it is the only constructor property, so two
 * queries for the same id compare equal. Data serves as both the raw and the wrapped result type,
 * which is why wrapData can return its argument unchanged.
 */
data class GetSpecialByIdQuery(
    val id: String
) : Query<GetSpecialByIdQuery.Data, GetSpecialByIdQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller {
                // The value goes out as the ID custom scalar, so the ScalarTypeAdapters given to
                // composeRequestBody decide its encoding; for example an id of "abc" is written
                // under the key "id", which is the name the $id declaration in QUERY_DOCUMENT
                // expects.
                it.writeCustom("id", CustomType.ID, id)
            }
        }

        // Returns a new map on each call with exactly one entry, keyed "id" to match the
        // marshaller above and the variable in QUERY_DOCUMENT; the this@GetSpecialByIdQuery label
        // reaches the outer property from inside apply, where a bare this is the map itself.
        override fun valueMap(): kotlin.collections.Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["id"] = this@GetSpecialByIdQuery.id
        }
    }

    /**
     * Returns the same literal as OPERATION_ID in the companion rather than the constant, so the
     * two strings must be kept identical by hand.
     */
    override fun operationId() = "cd51f715585520602791e75ad4ee57ad2c5588b40cddda2cdf7ad5ee36090d82"

    override fun queryDocument() = QUERY_DOCUMENT

    /**
     * Identity, because Data is also the wrapped type; a null Data passes through as null.
     */
    override fun wrapData(data: Data?) = data

    /**
     * Returns the single object built at construction, never a fresh one.
     */
    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The mapper the response parser uses to build the root Data from a ResponseReader; it
     * constructs Data exactly as Data.Mapper() does.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
        Data.invoke(it)
    }

    /**
     * All four parse overloads end here: the parser reads the JSON from source, hands its data
     * object to responseFieldMapper(), and returns the result together with any errors in a
     * Response. Read failures on the source surface as the declared IOException.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Writes the bytes into a new okio Buffer, which is itself a BufferedSource, and delegates to
     * the overload above.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Falls back to ScalarTypeAdapters.DEFAULT for callers with no adapters of their own to pass.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    /**
     * Also uses the default adapters; the chain runs ByteString, then Buffer, then
     * SimpleOperationResponseParser.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * The fixed flags mean auto-persisted queries off and the document included, so a body from
     * this overload carries the full QUERY_DOCUMENT text along with the variables.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Same as the overload above, with ScalarTypeAdapters.DEFAULT.
     */
    override fun composeRequestBody() =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Lets the caller choose both flags; for example autoPersistQueries true with
     * withQueryDocument false asks the composer for a body that names the query through
     * operationId() instead of sending the document text.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters,
    ) = OperationRequestBodyComposer.compose(
        this,
        autoPersistQueries,
        withQueryDocument,
        scalarTypeAdapters
    )

    /**
     * special is nullable because its ResponseField is marked optional (the true argument in
     * RESPONSE_FIELDS), so a response whose special is null yields Data(special = null) rather
     * than a failure.
     */
    data class Data(
        val special: Special?
    ) : Operation.Data {
        // Writes special back under the same ResponseField used for reading; special?.marshaller()
        // yields null when there is no Special, so the field is written as null.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeObject(RESPONSE_FIELDS[0], special?.marshaller())
        }

        companion object {
            /**
             * The one root field: response key and schema name both "special", its id argument
             * bound to the operation variable named "id" instead of a literal, optional, with no
             * conditions. The Variable form lets the runtime resolve the actual id from
             * variables(), for example when it needs the argument values of this field.
             */
            private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
                ResponseField.forObject("special", "special", mapOf<String, Any>("id" to
                        mapOf<String, Any>("kind" to "Variable", "variableName" to "id")), true, null)
            )

            /**
             * readObject calls the lambda only when the field holds an object and returns null
             * otherwise, which is how a null special reaches the constructor.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                special = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
                    Special.invoke(reader)
                }
            )

            /**
             * Builds Data just as responseFieldMapper() on the query does, for callers that need a
             * mapper without a query instance.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
                Data.invoke(it)
            }
        }
    }

    /**
     * Holds the typename and the SpecialDetails fragment data; the "Special" default only matters
     * when the class is built directly, since invoke always passes the value read from the
     * response.
     */
    data class Special(
        val __typename: String = "Special",
        val fragments: Fragments
    ) {
        /**
         * Writes __typename first and then lets the fragment write its fields into the same
         * writer, so the output is one flat object as in the response, not a nested fragments
         * object.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
            it.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(it)
        }

        companion object {
            /**
             * __typename is declared non-optional here, which is what the !! in invoke relies on.
             */
            private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * The !! throws NullPointerException when the object lacks __typename; the same reader
             * then goes to Fragments, which reads the fragment's fields from this object rather
             * than from a nested one.
             */
            operator fun invoke(reader: ResponseReader): Special = Special(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                fragments = Fragments.invoke(reader)
            )

            fun Mapper(): ResponseFieldMapper<Special> = ResponseFieldMapper {
                Special.invoke(it)
            }
        }

        /**
         * Groups the fragment data for Special, here only SpecialDetails, which invoke below
         * builds through SpecialDetails.invoke.
         */
        data class Fragments(
            val specialDetails: SpecialDetails
        ) {
            /**
             * writeFragment merges the fragment's output into the current object instead of
             * opening a new field.
             */
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
                it.writeFragment(specialDetails.marshaller())
            }

            companion object {
                /**
                 * A single fragment entry keyed on __typename, with the conditions argument null.
                 */
                private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The !! turns a null from readFragment into a NullPointerException, so a
                 * Fragments, and therefore a Special, exists only with SpecialDetails populated.
                 */
                operator fun invoke(reader: ResponseReader): Fragments = Fragments(
                    specialDetails = reader.readFragment<SpecialDetails>(RESPONSE_FIELDS[0]) { reader ->
                        SpecialDetails.invoke(reader)
                    }!!
                )

                /**
                 * Same construction as invoke, exposed as a ResponseFieldMapper.
                 */
                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
                    Fragments.invoke(it)
                }
            }
        }
    }

    /**
     * Per-class constants that every instance returns: the identifier, the minified document and
     * the operation name.
     */
    companion object {
        /**
         * Must stay identical to the string returned by operationId() above.
         */
        const val OPERATION_ID: String = "cd51f715585520602791e75ad4ee57ad2c5588b40cddda2cdf7ad5ee36090d82"

        /**
         * Built once when the companion initializes: trimMargin strips everything up to each
         * leading |, and the minifier then collapses the whitespace so requests carry a compact
         * document. ${'$'} produces a literal dollar sign, because a bare $id inside a Kotlin raw
         * string would be read as a template. Every fragment reached from SpecialDetails, directly
         * or through another fragment, is defined in this same text, since a GraphQL document that
         * spreads an undefined fragment fails validation; adding a spread anywhere here means
         * appending that fragment's definition too.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query getSpecialById(${'$'}id: ID!) {
            |  special(id: ${'$'}id) {
            |    __typename
            |    ...SpecialDetails
            |  }
            |}
            |fragment SpecialDetails on Special {
            |  __typename
            |  ...ProgramDetails
            |  displayMetadata {
            |    __typename
            |    callToAction
            |  }
            |  primaryVideo {
            |    __typename
            |    ...VideoDetails
            |  }
            |  previewVideo {
            |    __typename
            |    ...VideoDetails
            |  }
            |  specialExtras {
            |    __typename
            |    lists {
            |      __typename
            |      ... on ListMapCuratedList {
            |        doc {
            |          __typename
            |          id
            |          display_title
            |          sponsorLogo {
            |            __typename
            |            img
            |            text
            |          }
            |          slug
            |          items {
            |            __typename
            |            ... on ListMovieItem {
            |              ...ListMovieItem
            |            }
            |            ... on ListVideoItem {
            |              ...ListVideoItem
            |            }
            |            ... on ListEpisodeItem {
            |              ...ListEpisodeItem
            |            }
            |            ... on ListSeriesItem {
            |              ...ListSeriesItem
            |            }
            |            ... on ListTopicItem {
            |              ...ListTopicItem
            |            }
            |            ... on ListSpecialItem {
            |              ...ListSpecialItem
            |            }
            |          }
            |        }
            |      }
            |      ... on ListMapStreamingRibbon {
            |        ...StreamingRibbon
            |      }
            |    }
            |    tuneInInfo
            |  }
            |  displayMetadata {
            |    __typename
            |    videoCount
            |  }
            |}
            |fragment ProgramDetails on IProgram {
            |  __typename
            |  id
            |  title
            |  description
            |  shortDescription
            |  slug
            |  genres
            |  analyticsTitle
            |  programType
            |  images {
            |    __typename
            |    sizes {
            |      __typename
            |      featured_16x9
            |      no_title_16x9
            |      primary_16x9
            |      video_16x9
            |      boxart_1188x904
            |      priority_feature_16x9
            |      priority_feature_title_logo
            |      primary_1x1
            |    }
            |  }
            |  summary {
            |    __typename
            |    ...SummaryPreview
            |  }
            |}
            |fragment VideoDetails on Video {
            |  __typename
            |  id
            |  title
            |  description
            |  added
            |  updated
            |  availableDate
            |  expirationDate
            |  rating
            |  chapters {
            |    __typename
            |    startTime
            |  }
            |  series {
            |    __typename
            |    id
            |    title
            |  }
            |  episode {
            |    __typename
            |    id
            |    title
            |    genres
            |    sponsorLogo: sponsor {
            |      __typename
            |      img: logo
            |      text: description
            |    }
            |    displayMetadata {
            |      __typename
            |      pubDateMsg
            |      seasonEpisode
            |    }
            |  }
            |  progress {
            |    __typename
            |    ...Progress
            |  }
            |  ppl_id
            |  analyticsMediaTitle
            |  analyticsVideoCategory
            |  seriesId
            |  programId
            |  isAudioOnly
            |  isBehindWall
            |  isEmbeddable
            |  isFastFollow
            |  isHD
            |  isLongForm
            |  mrssLengthType
            |  network
            |  originalAirDate
            |  tvNtvMix
            |  clipType
            |  videoType
            |  omnitureTag
            |  publicUrl
            |  duration
            |  endCreditsStartTime
            |  images {
            |    __typename
            |    sizes {
            |      __typename
            |      priority_feature_16x9
            |      video_16x9
            |      no_title_16x9
            |    }
            |  }
            |  subRatings
            |  authenticationStartDate
            |  authenticationEndDate
            |  canonical
            |  displayMetadata {
            |    __typename
            |    originalAirDateMsg
            |  }
            |  tvSeasonNumber
            |  tvSeasonEpisodeNumber
            |  supplierName
            |  categories
            |  genres
            |  restrictionId
            |  isClosedCaption
            |  amazonA9Genres
            |  special {
            |    __typename
            |    id
            |    genres
            |  }
            |  movie {
            |    __typename
            |    id
            |    genres
            |  }
            |  vdsEnabled
            |}
            |fragment Progress on Progress {
            |  __typename
            |  id
            |  position
            |  runtime
            |  percentage
            |  displayMetadata {
            |    __typename
            |    resume
            |  }
            |}
            |fragment ListMovieItem on ListMovieItem {
            |  __typename
            |  id
            |  type
            |  doc {
            |    __typename
            |    ...MoviePreview
            |  }
            |}
            |fragment MoviePreview on Movie {
            |  __typename
            |  id
            |  title
            |  programType
            |  description
            |  shortDescription
            |  longDescription
            |  runtime
            |  images {
            |    __typename
            |    ...ImagesPreview
            |  }
            |  primaryVideo {
            |    __typename
            |    id
            |    videoType
            |    isBehindWall
            |    duration
            |    endCreditsStartTime
            |    isLongForm
            |    progress {
            |      __typename
            |      id
            |      position
            |      runtime
            |    }
            |    images {
            |      __typename
            |      sizes {
            |        __typename
            |        boxart_1188x904
            |      }
            |    }
            |    isClosedCaption
            |    genres
            |  }
            |  displayMetadata {
            |    __typename
            |    callToAction
            |  }
            |  previewVideo {
            |    __typename
            |    ...ProgramVideoPreview
            |  }
            |}
            |fragment ImagesPreview on Images {
            |  __typename
            |  sizes {
            |    __typename
            |    no_title_16x9
            |    featured_16x9
            |    video_16x9
            |    priority_feature_title_logo
            |    boxart_1188x904
            |    priority_feature_16x9
            |    primary_16x9
            |    primary_2x3
            |    primary_1x1
            |    hero_16x9
            |    hero_1x1
            |    no_title_1x1
            |  }
            |}
            |fragment ProgramVideoPreview on Video {
            |  __typename
            |  id
            |  title
            |  videoType
            |  isBehindWall
            |  duration
            |  isLongForm
            |  endCreditsStartTime
            |  progress {
            |    __typename
            |    id
            |    position
            |    runtime
            |  }
            |  originalAirDate
            |  rating
            |  tvSeasonNumber
            |  tvSeasonEpisodeNumber
            |  isClosedCaption
            |  genres
            |}
            |fragment ListVideoItem on ListVideoItem {
            |  __typename
            |  id
            |  type
            |  doc {
            |    __typename
            |    ...VideoPreview
            |  }
            |}
            |fragment VideoPreview on Video {
            |  __typename
            |  id
            |  ppl_id
            |  title
            |  videoType
            |  duration
            |  genres
            |  description
            |  endCreditsStartTime
            |  images {
            |    __typename
            |    ...ImagesPreview
            |  }
            |  displayMetadata {
            |    __typename
            |    seasonEpisode
            |    durationSkipSecs
            |    callToAction
            |  }
            |  progress {
            |    __typename
            |    ...Progress
            |  }
            |  series {
            |    __typename
            |    id
            |    title
            |  }
            |  movie {
            |    __typename
            |    id
            |    images {
            |      __typename
            |      ...ImagesPreview
            |    }
            |  }
            |  special {
            |    __typename
            |    id
            |    images {
            |      __typename
            |      ...ImagesPreview
            |    }
            |  }
            |  tvSeasonNumber
            |  tvSeasonEpisodeNumber
            |  episode {
            |    __typename
            |    id
            |    title
            |    images {
            |      __typename
            |      ...ImagesPreview
            |    }
            |    displayMetadata {
            |      __typename
            |      seasonEpisode
            |    }
            |    sponsorLogo: sponsor {
            |      __typename
            |      img: logo
            |      text: description
            |    }
            |  }
            |  isBehindWall
            |  isClosedCaption
            |  genres
            |}
            |fragment ListEpisodeItem on ListEpisodeItem {
            |  __typename
            |  id
            |  type
            |  doc {
            |    __typename
            |    ...EpisodePreview
            |  }
            |}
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
            |fragment ListSeriesItem on ListSeriesItem {
            |  __typename
            |  id
            |  type
            |  doc {
            |    __typename
            |    ...SeriesPreview
            |  }
            |}
            |fragment SeriesPreview on Series {
            |  __typename
            |  id
            |  title
            |  description
            |  shortDescription
            |  longDescription
            |  isBehindWall
            |  latestEpisode {
            |    __typename
            |    sponsorLogo: sponsor {
            |      __typename
            |      img: logo
            |      text: description
            |    }
            |    primaryVideo {
            |      __typename
            |      id
            |      isLongForm
            |      endCreditsStartTime
            |      progress {
            |        __typename
            |        id
            |        position
            |        runtime
            |      }
            |    }
            |    id
            |  }
            |  images {
            |    __typename
            |    ...ImagesPreview
            |  }
            |  seriesExtras {
            |    __typename
            |    tuneInInfo
            |  }
            |  displayMetadata {
            |    __typename
            |    episodeCount
            |    callToAction
            |  }
            |  summary {
            |    __typename
            |    episodesFrontWall
            |  }
            |  genres
            |}
            |fragment ListTopicItem on ListTopicItem {
            |  __typename
            |  id
            |  type
            |  doc {
            |    __typename
            |    ...TopicPreview
            |  }
            |}
            |fragment TopicPreview on Topic {
            |  __typename
            |  id
            |  title
            |  images {
            |    __typename
            |    ...ImagesPreview
            |  }
            |  displayMetadata {
            |    __typename
            |    logline
            |    videoCount
            |  }
            |}
            |fragment ListSpecialItem on ListSpecialItem {
            |  __typename
            |  id
            |  type
            |  doc {
            |    __typename
            |    ...SpecialPreview
            |  }
            |}
            |fragment SpecialPreview on Special {
            |  __typename
            |  id
            |  title
            |  description
            |  shortDescription
            |  longDescription
            |  genres
            |  slug
            |  analyticsTitle
            |  programType
            |  images {
            |    __typename
            |    ...ImagesPreview
            |  }
            |  primaryVideo {
            |    __typename
            |    ...ProgramVideoPreview
            |  }
            |  previewVideo {
            |    __typename
            |    ...ProgramVideoPreview
            |  }
            |  specialExtras {
            |    __typename
            |    tuneInInfo
            |  }
            |  displayMetadata {
            |    __typename
            |    videoCount
            |    callToAction
            |  }
            |}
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
            |fragment FeatureLink on FeatureLink {
            |  __typename
            |  title
            |  linkImageUrl: image_url {
            |    __typename
            |    url
            |  }
            |  linkCallToAction: call_to_action
            |  call_to_action_override_long
            |  button_text
            |  external_url
            |  subheading
            |  mobile_img_url {
            |    __typename
            |    url
            |  }
            |  ctv_img_url {
            |    __typename
            |    url
            |  }
            |}
            |fragment SummaryPreview on VideoCountSummary {
            |  __typename
            |  episodesFrontWall
            |  episodesUnsuppressWA
            |  episodesBehindWall
            |}
            """.trimMargin()
        )

        /**
         * Reports "getSpecialById", the same name the document gives its query after the query
         * keyword; rename both together.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "getSpecialById"
        }
    }
}
