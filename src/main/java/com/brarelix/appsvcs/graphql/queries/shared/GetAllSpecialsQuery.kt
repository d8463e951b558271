/*
 * Defines a GraphQL query, run through Apollo, that takes no variables and fetches every special
 * as SpecialPreview fragment data. Request bodies are built by OperationRequestBodyComposer from
 * this operation's id and minified document. Responses are parsed by
 * SimpleOperationResponseParser, which uses responseFieldMapper to build Data. Data reads the
 * nullable allSpecials list, and each item becomes an AllSpecial that reads its __typename and
 * then passes the same reader to Fragments to read SpecialPreview; the marshallers walk the same
 * tree to write the data back out.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.SpecialPreview
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.ScalarTypeAdapters.Companion.DEFAULT
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class GetAllSpecialsQuery() : Query<GetAllSpecialsQuery.Data, GetAllSpecialsQuery.Data, Operation.Variables> {

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The query declares no arguments, so the shared empty variables object is what goes into the
   * request body.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
      Data(responseReader)
    }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are copied into a fresh okio Buffer, so the ByteString and BufferedSource overloads
   * share one parsing path.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * The overloads without a ScalarTypeAdapters argument fall back to ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, DEFAULT)

  /**
   * By default the full query document is sent and the request is not marked for automatic
   * persisted queries; call the three-argument form to change either flag.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(false, true, DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Data is both the raw and the wrapped result type, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  data class Data(
    val allSpecials: List<AllSpecial?>?
  ) : Operation.Data {
    /**
     * A null allSpecials skips the item loop, and a null item passes a null marshaller to
     * writeObject because of the ?. call.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeList(RESPONSE_FIELDS[0], allSpecials) { value, listItemWriter ->
          if (value != null) {
            value.forEach { value ->
                listItemWriter.writeObject(value?.marshaller())
              }
          }
        }
      }

    companion object {
      /**
       * The true argument marks allSpecials as optional, so a null list from the server is
       * accepted.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forList("allSpecials", "allSpecials", null, true, null)
      )

      /**
       * Each list element is read as an object and built through AllSpecial's invoke operator.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(   
allSpecials = reader.readList<AllSpecial>(RESPONSE_FIELDS[0]) { listItemReader ->
listItemReader.readObject<AllSpecial> { reader ->
AllSpecial(reader)
}
}   )

      /**
       * Mapper wraps the same invoke path for callers that need a ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
          Data(reader)
        }
    }
  }

  data class AllSpecial(
    val __typename: String = "Special",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Fragment fields are written to the same writer as __typename, so they land in the item's
        // own object rather than a nested one.
        fragments.marshaller().marshal(writer)
      }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
  ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The !! turns a missing __typename into a NullPointerException, and Fragments reads from
       * this same reader, so the fragment fields come from the same response object.
       */
      operator fun invoke(reader: ResponseReader): AllSpecial = AllSpecial(   
__typename = reader.readString(RESPONSE_FIELDS[0])!!,  
fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AllSpecial> = ResponseFieldMapper { reader ->
          AllSpecial(reader)
        }
    }
    data class Fragments(
      val specialPreview: SpecialPreview
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
          writer.writeFragment(specialPreview.marshaller())
        }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! makes a null SpecialPreview throw, so every AllSpecial must carry fragment data.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          specialPreview = reader.readFragment<SpecialPreview>(RESPONSE_FIELDS[0]) { reader ->
              SpecialPreview(reader)
            }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
            Fragments(reader)
          }
      }
    }
  }

  companion object {
    /**
     * This identifier stands for the query document when the request is sent as a persisted query.
     */
    const val OPERATION_ID: String = "1dcdb3eee96d33c3d52d44bf80531d1302231298a2b83a33dc58dfbbb129f6e6"

    /**
     * The document is minified once, when the companion object is initialized. GraphQL requires
     * every spread fragment to be defined, so it also carries SpecialPreview, ImagesPreview and
     * ProgramVideoPreview.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
        |query getAllSpecials {
        |  allSpecials {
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
      """.trimMargin()
    )

    /**
     * This name matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getAllSpecials"
    }
  }
}
