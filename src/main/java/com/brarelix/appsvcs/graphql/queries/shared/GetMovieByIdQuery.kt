/*
 * Describes a GraphQL query that fetches one movie by its id and turns the JSON reply into typed
 * Kotlin objects through the Apollo runtime. The query object holds the id as its only variable.
 * It supplies the minified query text, an operation id and a name, and builds request bodies
 * through OperationRequestBodyComposer. Replies go through parse into
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data, then Movie, then
 * Movie.Fragments, all reading the same ResponseReader. Marshallers run the other way: Data writes
 * the movie object, and Movie writes __typename and hands every other field to the MovieDetails
 * fragment.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.MovieDetails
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
 * Data is both the parsed type and the wrapped type here, so no conversion step is needed between
 * parsing and returning. Because variables is declared in the body, not the constructor, equals
 * and hashCode compare only id. Two queries with the same id are equal even if they are separate
 * instances.
 */
data class GetMovieByIdQuery(val id: String) : Query<GetMovieByIdQuery.Data, GetMovieByIdQuery.Data, Operation.Variables> {

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {

        // Builds a fresh map on each call with the single key "id". The key must match the $id
        // variable name in QUERY_DOCUMENT for the server to bind it. For example,
        // GetMovieByIdQuery("abc").valueMap() gives {"id" to "abc"}.
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            result["id"] = id
            return result
        }

        // Writes id as the custom scalar CustomType.ID rather than a plain string. This lets the
        // ScalarTypeAdapters passed to composeRequestBody decide how the value is encoded in the
        // request JSON.
        override fun marshaller(): InputFieldMarshaller {
            return InputFieldMarshaller {
                writer ->
                writer.writeCustom("id", CustomType.ID, id)
            }
        }

    }

    /**
     * Returns the fixed companion constant. The composer can send it in place of the full query
     * text when automatic persisted queries are requested.
     */
    override fun operationId(): String {
        return OPERATION_ID
    }

    /**
     * Returns the document minified once at class load, not on each request.
     */
    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * Hands out the one shared Variables instance built for this query's id.
     */
    override fun variables(): Operation.Variables {
        return this.variables
    }

    /**
     * Returns the shared OPERATION_NAME, whose value matches the operation name written inside
     * QUERY_DOCUMENT.
     */
    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * SimpleOperationResponseParser calls this mapper with a reader positioned on the reply's data
     * object. Data.invoke then reads the movie field down through the nested types.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { responseReader ->
            Data.invoke(responseReader)
        }
    }

    /**
     * Every other parse overload ends here. The parser reads the JSON from source and builds Data
     * through responseFieldMapper, using the given adapters for custom scalars.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    }

    /**
     * Copies the bytes into a new okio Buffer so the BufferedSource overload can read them.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        return parse(Buffer().write(byteString), scalarTypeAdapters)
    }

    /**
     * Uses ScalarTypeAdapters.DEFAULT, so custom scalars are decoded only by the default adapters.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> {
        return parse(source, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Goes ByteString to Buffer to parser with the default adapters, through the two overloads
     * above.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> {
        return parse(byteString, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * The literals false and true fill autoPersistQueries and withQueryDocument, the order named
     * by the three-argument overload below. The body therefore always carries the full query text
     * and no persisted-query request.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    }

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * The only overload that lets the caller choose both flags. With autoPersistQueries true and
     * withQueryDocument false, the composer can send the operation id without the query text.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Returns its argument unchanged because the Query's data and wrapped types are both Data, and
     * a null stays null.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    companion object {
        /**
         * Returned by operationId() and used only as an opaque key. Nothing in this class computes
         * or checks it.
         */
        const val OPERATION_ID: String = "5c9b9cb28b9b48611abad779d076acfb1007e51f61087017072cfa474692f600"

        /**
         * The text holds the getMovieById query plus every fragment that MovieDetails pulls in,
         * directly or through other fragments. The server must receive them all in one document to
         * resolve each spread. The declared variable $id is ID!, so the server rejects a request
         * without it.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query getMovieById(\$id: ID!) {\n  movie(id: \$id) {\n    __typename\n    ...MovieDetails\n  }\n}\nfragment MovieDetails on Movie {\n  __typename\n  ...ProgramDetails\n  displayMetadata {\n    __typename\n    callToAction\n  }\n  movieExtras {\n    __typename\n    lists {\n      __typename\n      ... on ListMapCuratedList {\n        doc {\n          __typename\n          id\n          display_title\n          slug\n          sponsorLogo {\n            __typename\n            img\n            text\n          }\n          items {\n            __typename\n            ... on ListMovieItem {\n              ...ListMovieItem\n            }\n            ... on ListVideoItem {\n              ...ListVideoItem\n            }\n            ... on ListEpisodeItem {\n              ...ListEpisodeItem\n            }\n            ... on ListSeriesItem {\n              ...ListSeriesItem\n            }\n            ... on ListTopicItem {\n              ...ListTopicItem\n            }\n            ... on ListSpecialItem {\n              ...ListSpecialItem\n            }\n          }\n        }\n      }\n      ... on ListMapStreamingRibbon {\n        ...StreamingRibbon\n      }\n    }\n    tuneInInfo\n  }\n  clips {\n    __typename\n    ...VideoDetails\n  }\n  primaryVideo {\n    __typename\n    ...VideoDetails\n  }\n  previewVideo {\n    __typename\n    ...VideoDetails\n  }\n}\nfragment ProgramDetails on IProgram {\n  __typename\n  id\n  title\n  description\n  shortDescription\n  slug\n  genres\n  analyticsTitle\n  programType\n  images {\n    __typename\n    sizes {\n      __typename\n      featured_16x9\n      no_title_16x9\n      primary_16x9\n      video_16x9\n      boxart_1188x904\n      priority_feature_16x9\n      priority_feature_title_logo\n      primary_1x1\n    }\n  }\n  summary {\n    __typename\n    ...SummaryPreview\n  }\n}\nfragment VideoDetails on Video {\n  __typename\n  id\n  title\n  description\n  added\n  updated\n  availableDate\n  expirationDate\n  rating\n  chapters {\n    __typename\n    startTime\n  }\n  series {\n    __typename\n    id\n    title\n  }\n  episode {\n    __typename\n    id\n    title\n    genres\n    sponsorLogo: sponsor {\n      __typename\n      img: logo\n      text: description\n    }\n    displayMetadata {\n      __typename\n      pubDateMsg\n      seasonEpisode\n    }\n  }\n  progress {\n    __typename\n    ...Progress\n  }\n  ppl_id\n  analyticsMediaTitle\n  analyticsVideoCategory\n  seriesId\n  programId\n  isAudioOnly\n  isBehindWall\n  isEmbeddable\n  isFastFollow\n  isHD\n  isLongForm\n  mrssLengthType\n  network\n  originalAirDate\n  tvNtvMix\n  clipType\n  videoType\n  omnitureTag\n  publicUrl\n  duration\n  endCreditsStartTime\n  images {\n    __typename\n    sizes {\n      __typename\n      priority_feature_16x9\n      video_16x9\n      no_title_16x9\n    }\n  }\n  subRatings\n  authenticationStartDate\n  authenticationEndDate\n  canonical\n  displayMetadata {\n    __typename\n    originalAirDateMsg\n  }\n  tvSeasonNumber\n  tvSeasonEpisodeNumber\n  supplierName\n  categories\n  genres\n  restrictionId\n  isClosedCaption\n  amazonA9Genres\n  special {\n    __typename\n    id\n    genres\n  }\n  movie {\n    __typename\n    id\n    genres\n  }\n  vdsEnabled\n}\nfragment Progress on Progress {\n  __typename\n  id\n  position\n  runtime\n  percentage\n  displayMetadata {\n    __typename\n    resume\n  }\n}\nfragment ListMovieItem on ListMovieItem {\n  __typename\n  id\n  type\n  doc {\n    __typename\n    ...MoviePreview\n  }\n}\nfragment MoviePreview on Movie {\n  __typename\n  id\n  title\n  programType\n  description\n  shortDescription\n  longDescription\n  runtime\n  images {\n    __typename\n    ...ImagesPreview\n  }\n  primaryVideo {\n    __typename\n    id\n    videoType\n    isBehindWall\n    duration\n    endCreditsStartTime\n    isLongForm\n    progress {\n      __typename\n      id\n      position\n      runtime\n    }\n    images {\n      __typename\n      sizes {\n        __typename\n        boxart_1188x904\n      }\n    }\n    isClosedCaption\n    genres\n  }\n  displayMetadata {\n    __typename\n    callToAction\n  }\n  previewVideo {\n    __typename\n    ...ProgramVideoPreview\n  }\n}\nfragment ImagesPreview on Images {\n  __typename\n  sizes {\n    __typename\n    no_title_16x9\n    featured_16x9\n    video_16x9\n    priority_feature_title_logo\n    boxart_1188x904\n    priority_feature_16x9\n    primary_16x9\n    primary_2x3\n    primary_1x1\n    hero_16x9\n    hero_1x1\n    no_title_1x1\n  }\n}\nfragment ProgramVideoPreview on Video {\n  __typename\n  id\n  title\n  videoType\n  isBehindWall\n  duration\n  isLongForm\n  endCreditsStartTime\n  progress {\n    __typename\n    id\n    position\n    runtime\n  }\n  originalAirDate\n  rating\n  tvSeasonNumber\n  tvSeasonEpisodeNumber\n  isClosedCaption\n  genres\n}\nfragment ListVideoItem on ListVideoItem {\n  __typename\n  id\n  type\n  doc {\n    __typename\n    ...VideoPreview\n  }\n}\nfragment VideoPreview on Video {\n  __typename\n  id\n  ppl_id\n  title\n  videoType\n  duration\n  genres\n  description\n  endCreditsStartTime\n  images {\n    __typename\n    ...ImagesPreview\n  }\n  displayMetadata {\n    __typename\n    seasonEpisode\n    durationSkipSecs\n    callToAction\n  }\n  progress {\n    __typename\n    ...Progress\n  }\n  series {\n    __typename\n    id\n    title\n  }\n  movie {\n    __typename\n    id\n    images {\n      __typename\n      ...ImagesPreview\n    }\n  }\n  special {\n    __typename\n    id\n    images {\n      __typename\n      ...ImagesPreview\n    }\n  }\n  tvSeasonNumber\n  tvSeasonEpisodeNumber\n  episode {\n    __typename\n    id\n    title\n    images {\n      __typename\n      ...ImagesPreview\n    }\n    displayMetadata {\n      __typename\n      seasonEpisode\n    }\n    sponsorLogo: sponsor {\n      __typename\n      img: logo\n      text: description\n    }\n  }\n  isBehindWall\n  isClosedCaption\n  genres\n}\nfragment ListEpisodeItem on ListEpisodeItem {\n  __typename\n  id\n  type\n  doc {\n    __typename\n    ...EpisodePreview\n  }\n}\nfragment EpisodePreview on Episode {\n  __typename\n  id\n  title\n  programType\n  tvSeasonNumber\n  tvSeasonEpisodeNumber\n  genres\n  series {\n    __typename\n    id\n    title\n    images {\n      __typename\n      ...ImagesPreview\n    }\n  }\n  shortDescription\n  longDescription\n  description\n  displayMetadata {\n    __typename\n    pubDateMsg\n    seasonEpisode\n    callToAction\n  }\n  images {\n    __typename\n    ...ImagesPreview\n  }\n  sponsorLogo: sponsor {\n    __typename\n    img: logo\n    text: description\n  }\n  primaryVideo {\n    __typename\n    ...ProgramVideoPreview\n  }\n  previewVideo {\n    __typename\n    ...ProgramVideoPreview\n  }\n}\nfragment ListSeriesItem on ListSeriesItem {\n  __typename\n  id\n  type\n  doc {\n    __typename\n    ...SeriesPreview\n  }\n}\nfragment SeriesPreview on Series {\n  __typename\n  id\n  title\n  description\n  shortDescription\n  longDescription\n  isBehindWall\n  latestEpisode {\n    __typename\n    sponsorLogo: sponsor {\n      __typename\n      img: logo\n      text: description\n    }\n    primaryVideo {\n      __typename\n      id\n      isLongForm\n      endCreditsStartTime\n      progress {\n        __typename\n        id\n        position\n        runtime\n      }\n    }\n    id\n  }\n  images {\n    __typename\n    ...ImagesPreview\n  }\n  seriesExtras {\n    __typename\n    tuneInInfo\n  }\n  displayMetadata {\n    __typename\n    episodeCount\n    callToAction\n  }\n  summary {\n    __typename\n    episodesFrontWall\n  }\n  genres\n}\nfragment ListTopicItem on ListTopicItem {\n  __typename\n  id\n  type\n  doc {\n    __typename\n    ...TopicPreview\n  }\n}\nfragment TopicPreview on Topic {\n  __typename\n  id\n  title\n  images {\n    __typename\n    ...ImagesPreview\n  }\n  displayMetadata {\n    __typename\n    logline\n    videoCount\n  }\n}\nfragment ListSpecialItem on ListSpecialItem {\n  __typename\n  id\n  type\n  doc {\n    __typename\n    ...SpecialPreview\n  }\n}\nfragment SpecialPreview on Special {\n  __typename\n  id\n  title\n  description\n  shortDescription\n  longDescription\n  genres\n  slug\n  analyticsTitle\n  programType\n  images {\n    __typename\n    ...ImagesPreview\n  }\n  primaryVideo {\n    __typename\n    ...ProgramVideoPreview\n  }\n  previewVideo {\n    __typename\n    ...ProgramVideoPreview\n  }\n  specialExtras {\n    __typename\n    tuneInInfo\n  }\n  displayMetadata {\n    __typename\n    videoCount\n    callToAction\n  }\n}\nfragment StreamingRibbon on ListMapStreamingRibbon {\n  __typename\n  doc {\n    __typename\n    ... on List {\n      id\n      items {\n        __typename\n        ... on ListFeatureItem {\n          doc {\n            __typename\n            id\n            feature_type\n            featureDetail {\n              __typename\n              ... on FeatureStreamingRibbon {\n                image_url\n                mobile_image_url\n                text\n                doc {\n                  __typename\n                  ... on Screens {\n                    title\n                    slug\n                    id\n                  }\n                }\n              }\n              ... on FeatureLink {\n                ...FeatureLink\n              }\n            }\n          }\n        }\n      }\n    }\n  }\n}\nfragment FeatureLink on FeatureLink {\n  __typename\n  title\n  linkImageUrl: image_url {\n    __typename\n    url\n  }\n  linkCallToAction: call_to_action\n  call_to_action_override_long\n  button_text\n  external_url\n  subheading\n  mobile_img_url {\n    __typename\n    url\n  }\n  ctv_img_url {\n    __typename\n    url\n  }\n}\nfragment SummaryPreview on VideoCountSummary {\n  __typename\n  episodesFrontWall\n  episodesUnsuppressWA\n  episodesBehindWall\n}")

        /**
         * The name "getMovieById" matches the operation declared in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "getMovieById"
            }
        }
    }

    /**
     * Root of the reply. movie is nullable, so a reply where the server returns null for movie
     * still parses into Data(null).
     */
    data class Data(
        val movie: Movie?
    ) : Operation.Data {

        /**
         * When movie is null, the safe call passes a null marshaller, and writeObject records the
         * movie field as null instead of skipping it.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                val `$fieldValue` = this.movie
                writer.writeObject(RESPONSE_FIELDS[0], `$fieldValue`?.marshaller())
            }
        }

        companion object {
            /**
             * The arguments map ties the movie field's id argument to the operation variable "id",
             * which the runtime resolves from valueMap(). The true flag marks the field as
             * optional, matching the nullable movie property.
             */
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(
                ResponseField.forObject("movie", "movie", mapOf("id" to mapOf("kind" to "Variable", "variableName" to "id")), true, null)
            )
            /**
             * Wraps invoke as a ResponseFieldMapper for callers that need a mapper object rather
             * than a function call.
             */
            fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
                Data.invoke(reader)
            }
            /**
             * Reads the single movie field. The nested lambda runs only when the reply carries an
             * object there, building Movie from a reader scoped to that object.
             */
            operator fun invoke(reader: ResponseReader): Data {
                val movie = reader.readObject<Movie>(RESPONSE_FIELDS[0]) { reader ->
                    Movie.invoke(reader)
                }
                return Data(movie)
            }

        }

    }

    /**
     * __typename defaults to "Movie" only when the object is built directly. Parsed instances take
     * the value sent by the server.
     */
    data class Movie(
        val __typename: String = "Movie",
        val fragments: Fragments
    ) {

        /**
         * Writes __typename first, then has the fragment write its own fields into the same
         * writer. The movie JSON object stays flat rather than nesting the fragment under a key.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                this.fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            /**
             * Only the first entry is read or written by this class.
             */
            private val RESPONSE_FIELDS = arrayOf<ResponseField>(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
            fun Mapper(): ResponseFieldMapper<Movie> = ResponseFieldMapper { reader ->
                Movie.invoke(reader)
            }
            /**
             * The order matters: __typename is read before the fragment, from the same reader.
             */
            operator fun invoke(reader: ResponseReader): Movie {
                // The field is declared non-optional, so a reply without __typename throws here
                // through !! instead of yielding a Movie with a null type name.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Passes the same reader, not a child one, because MovieDetails fields sit beside
                // __typename in the same JSON object.
                val fragments: Fragments = Fragments.invoke(reader)
                return Movie(
                    __typename = __typename,
                    fragments = fragments
                )
            }

        }

        /**
         * Groups the fragment data read from the movie object. MovieDetails is its only member,
         * and it is required.
         */
        data class Fragments(
            val movieDetails: MovieDetails
        ) {

            /**
             * writeFragment merges the MovieDetails output into the enclosing object being written
             * by Movie.marshaller.
             */
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(this@Fragments.movieDetails.marshaller()) 
                }
            }

            companion object {
                /**
                 * A forFragment entry keyed on __typename. The reader uses it to decide whether
                 * the fragment applies to the current object.
                 */
                private val RESPONSE_FIELDS = arrayOf<ResponseField>(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
                    Fragments.invoke(reader)
                }
                /**
                 * Builds Fragments by handing the shared reader to MovieDetails.invoke for the
                 * rest of the movie's fields.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    // readFragment can return null. The !! turns that case into a
                    // NullPointerException, so a Movie is never built without its MovieDetails.
                    val movieDetails: MovieDetails = reader.readFragment<MovieDetails>(RESPONSE_FIELDS[0]) { reader ->
                        MovieDetails.invoke(reader)
                    }!!
                    return Fragments(
                        movieDetails = movieDetails
                    )
                }

            }

        }

    }

}
