/*
 * Defines a single GraphQL query for the Apollo client that fetches one episode by its id and
 * turns the JSON reply into typed objects. The query object holds the id, exposes it as the
 * operation's variables, and supplies the query text, name and operation id that the request body
 * composer sends. On the way back, every parse overload hands the bytes to the response parser,
 * which calls responseFieldMapper to build Data. Data reads the nullable episode object, which
 * reads its type name and then the EpisodeDetails fragment from the same reader. Each marshaller
 * follows the same path in reverse to write the objects back out.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.EpisodeDetails
import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class GetEpisodeQuery (
  val id: String
) : Query<GetEpisodeQuery.Data, GetEpisodeQuery.Data, Operation.Variables> {
  /**
   * Kept out of Java serialization. Because it is not a constructor parameter, it also plays no
   * part in the data class's equals, hashCode or toString.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
      // Builds a new map on each call with the single "id" entry, so for id "42" it returns
      // {id=42}. The key must match the variable name declared in the query text.
      override fun valueMap(): Map<String, Any?> {
          val result = mutableMapOf<String, Any?>()
          result["id"] = id
          return result
      }
      // Writes the same id as valueMap, but as a typed input field, which is the form the request
      // body composer serialises.
      override fun marshaller(): InputFieldMarshaller {
      // Names the outer query explicitly because, inside these anonymous objects, a plain this
      // refers to the Variables or marshaller object.
      val query0 = this@GetEpisodeQuery
      return object: InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
      // Written as the custom ID scalar, so the adapter for ID in the supplied ScalarTypeAdapters
      // decides how the string is encoded.
      writer.writeCustom("id",
      CustomType.ID,
      query0.id
      )
      }
      }
      }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Used by the response parser to build Data from the top-level reader. Data(it) resolves to the
   * companion's invoke operator, so it does the same work as Data.Mapper().
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
      Data(it)
  }

  /**
   * Every other parse overload ends here. The parser reads the JSON, builds the result through
   * this operation's mapper, and uses the given adapters to decode custom scalars.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer so they can be read as a BufferedSource.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Falls back to ScalarTypeAdapters.DEFAULT when the caller supplies no adapters; the ByteString
   * overload below does the same.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Always sends the full query document and sets autoPersistQueries to false. Only the
   * three-argument overload lets the caller change those flags.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries =  autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters)

  /**
   * Data is both the response type and the wrapped type, so it is passed through unchanged, null
   * included.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Top-level result of the query; episode is null when the server returns null for the episode
   * field.
   */
  data class Data(
    val episode: Episode?
  ) : Operation.Data {
    /**
     * Writes a null object when episode is null, and otherwise delegates to the episode's own
     * marshaller.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeObject(RESPONSE_FIELDS[0], episode?.marshaller())
    }

    companion object {
      /**
       * Describes the "episode" field. Its id argument is a variable reference to "id", resolved
       * from variables() rather than written as a literal, and the true flag marks the field as
       * optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forObject("episode", "episode", mapOf<String, Any?>(
              "id" to mapOf<String, Any?>(
              "kind" to "Variable", 
              "variableName" to "id")), true, null)
      )

      /**
       * Reads the episode object through a nested reader. readObject yields null when the field is
       * null; otherwise the lambda builds an Episode from the nested reader.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val episode = reader.readObject<Episode>(RESPONSE_FIELDS[0]) { reader ->
          Episode(reader)
        }
        return Data(
          episode = episode
        )
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
            invoke(reader = it)
      }
    }
  }

  /**
   * __typename defaults to "Episode" only for objects built in code; parsed objects take the value
   * the server sent.
   */
  data class Episode(
    val __typename: String = "Episode",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first, then lets the fragment write its fields into the same writer, so
     * the output object holds both at one level.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
              ResponseField.forString("__typename", "__typename", null, false, null),
              ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Episode {
        // The field is declared non-null, so a reply without __typename fails here with a
        // NullPointerException rather than building a partial Episode.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!

        // Reads the fragment from the same reader, not a nested one, because the fragment's fields
        // sit beside __typename in the same JSON object.
        val fragments = Fragments.invoke(reader)
        return Episode(
          __typename = __typename,
          fragments = fragments
        )
      }
      
      fun Mapper(): ResponseFieldMapper<Episode> = ResponseFieldMapper {
          invoke(reader = it)
      }
    }

    /**
     * Holds the fragments spread into the episode selection; here there is only EpisodeDetails.
     */
    data class Fragments(
      val episodeDetails: EpisodeDetails
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        writer ->
        writer.writeFragment(episodeDetails.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments {
          // The fragment field is keyed on __typename, and the !! makes a null result throw. As a
          // result, every Episode built by invoke carries EpisodeDetails.
          val episodeDetails = reader.readFragment<EpisodeDetails>(
                RESPONSE_FIELDS[0]) { reader ->
            EpisodeDetails(reader)
          }!!
          
          return Fragments(
            episodeDetails = episodeDetails
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
              invoke(reader = it)
        }
      }
    }
  }

  companion object {
    /**
     * Constant returned unchanged by operationId().
     */
    const val OPERATION_ID: String =
        "d284a97ab9af0128accf861dcd9925e11a0ef696ce8f4d33c08cec4ab50f8de3"

    /**
     * Minified once, when the companion is first used. ${'$'} yields a literal dollar sign, so $id
     * stays a GraphQL variable rather than becoming a Kotlin string template. The text carries the
     * operation together with every fragment it spreads, directly or through other fragments:
     * EpisodeDetails, ImagesPreview, VideoDetails and Progress. That way the document sent in the
     * request body is complete on its own.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        "query getEpisode(${'$'}id: ID!) {\n" +
        "  episode(id: ${'$'}id) {\n" +
        "    __typename\n" +
        "    ...EpisodeDetails\n" +
        "  }\n" +
        "}\n" +
        "fragment EpisodeDetails on Episode {\n" +
        "  __typename\n" +
        "  id\n" +
        "  title\n" +
        "  seriesId\n" +
        "  shortDescription\n" +
        "  description\n" +
        "  tvSeasonNumber\n" +
        "  genres\n" +
        "  tvSeasonEpisodeNumber\n" +
        "  programType\n" +
        "  series {\n" +
        "    __typename\n" +
        "    id\n" +
        "    title\n" +
        "    images {\n" +
        "      __typename\n" +
        "      ...ImagesPreview\n" +
        "    }\n" +
        "  }\n" +
        "  sponsorLogo: sponsor {\n" +
        "    __typename\n" +
        "    img: logo\n" +
        "    text: description\n" +
        "  }\n" +
        "  displayMetadata {\n" +
        "    __typename\n" +
        "    pubDateMsg\n" +
        "    seasonEpisode\n" +
        "    callToAction\n" +
        "  }\n" +
        "  images {\n" +
        "    __typename\n" +
        "    ...ImagesPreview\n" +
        "  }\n" +
        "  summary {\n" +
        "    __typename\n" +
        "    episodesFrontWall\n" +
        "  }\n" +
        "  primaryVideo {\n" +
        "    __typename\n" +
        "    ...VideoDetails\n" +
        "  }\n" +
        "  previewVideo {\n" +
        "    __typename\n" +
        "    ...VideoDetails\n" +
        "  }\n" +
        "  clips {\n" +
        "    __typename\n" +
        "    id\n" +
        "  }\n" +
        "}\n" +
        "fragment ImagesPreview on Images {\n" +
        "  __typename\n" +
        "  sizes {\n" +
        "    __typename\n" +
        "    no_title_16x9\n" +
        "    featured_16x9\n" +
        "    video_16x9\n" +
        "    priority_feature_title_logo\n" +
        "    boxart_1188x904\n" +
        "    priority_feature_16x9\n" +
        "    primary_16x9\n" +
        "    primary_2x3\n" +
        "    primary_1x1\n" +
        "    hero_16x9\n" +
        "    hero_1x1\n" +
        "    no_title_1x1\n" +
        "  }\n" +
        "}\n" +
        "fragment VideoDetails on Video {\n" +
        "  __typename\n" +
        "  id\n" +
        "  title\n" +
        "  description\n" +
        "  added\n" +
        "  updated\n" +
        "  availableDate\n" +
        "  expirationDate\n" +
        "  rating\n" +
        "  chapters {\n" +
        "    __typename\n" +
        "    startTime\n" +
        "  }\n" +
        "  series {\n" +
        "    __typename\n" +
        "    id\n" +
        "    title\n" +
        "  }\n" +
        "  episode {\n" +
        "    __typename\n" +
        "    id\n" +
        "    title\n" +
        "    genres\n" +
        "    sponsorLogo: sponsor {\n" +
        "      __typename\n" +
        "      img: logo\n" +
        "      text: description\n" +
        "    }\n" +
        "    displayMetadata {\n" +
        "      __typename\n" +
        "      pubDateMsg\n" +
        "      seasonEpisode\n" +
        "    }\n" +
        "  }\n" +
        "  progress {\n" +
        "    __typename\n" +
        "    ...Progress\n" +
        "  }\n" +
        "  ppl_id\n" +
        "  analyticsMediaTitle\n" +
        "  analyticsVideoCategory\n" +
        "  seriesId\n" +
        "  programId\n" +
        "  isAudioOnly\n" +
        "  isBehindWall\n" +
        "  isEmbeddable\n" +
        "  isFastFollow\n" +
        "  isHD\n" +
        "  isLongForm\n" +
        "  mrssLengthType\n" +
        "  network\n" +
        "  originalAirDate\n" +
        "  tvNtvMix\n" +
        "  clipType\n" +
        "  videoType\n" +
        "  omnitureTag\n" +
        "  publicUrl\n" +
        "  duration\n" +
        "  endCreditsStartTime\n" +
        "  images {\n" +
        "    __typename\n" +
        "    sizes {\n" +
        "      __typename\n" +
        "      priority_feature_16x9\n" +
        "      video_16x9\n" +
        "      no_title_16x9\n" +
        "    }\n" +
        "  }\n" +
        "  subRatings\n" +
        "  authenticationStartDate\n" +
        "  authenticationEndDate\n" +
        "  canonical\n" +
        "  displayMetadata {\n" +
        "    __typename\n" +
        "    originalAirDateMsg\n" +
        "  }\n" +
        "  tvSeasonNumber\n" +
        "  tvSeasonEpisodeNumber\n" +
        "  supplierName\n" +
        "  categories\n" +
        "  genres\n" +
        "  restrictionId\n" +
        "  isClosedCaption\n" +
        "  amazonA9Genres\n" +
        "  special {\n" +
        "    __typename\n" +
        "    id\n" +
        "    genres\n" +
        "  }\n" +
        "  movie {\n" +
        "    __typename\n" +
        "    id\n" +
        "    genres\n" +
        "  }\n" +
        "  vdsEnabled\n" +
        "}\n" +
        "fragment Progress on Progress {\n" +
        "  __typename\n" +
        "  id\n" +
        "  position\n" +
        "  runtime\n" +
        "  percentage\n" +
        "  displayMetadata {\n" +
        "    __typename\n" +
        "    resume\n" +
        "  }\n" +
        "}"
    )

    /**
     * Returned by name(); it matches the operation name getEpisode in the query text.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getEpisode"
    }
  }
}
