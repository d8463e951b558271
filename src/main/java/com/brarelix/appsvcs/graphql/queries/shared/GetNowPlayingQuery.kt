/*
 * Describes one Apollo GraphQL query with no variables that fetches the current and next listing,
 * and turns its JSON response into typed Kotlin objects and back. Parsing goes from the parse
 * overloads through SimpleOperationResponseParser to responseFieldMapper, then Data.invoke, then
 * NowPlaying or UpNext, then their Fragments, which hand the listing fields to NowPlayingListing.
 * The marshaller methods walk the same tree in reverse. Each nested companion reads from its own
 * RESPONSE_FIELDS array by index, so that array's order must match the reads and writes that use
 * it.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.NowPlayingListing
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Data is both the raw and the wrapped type, which is why wrapData further down can hand back its
 * input unchanged.
 */
class GetNowPlayingQuery : Query<GetNowPlayingQuery.Data, GetNowPlayingQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The query document declares no arguments, so the shared empty variables object is enough.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser calls this mapper to build the root Data from a ResponseReader.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data.invoke(it)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
    SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in a fresh okio Buffer so the BufferedSource overload does the actual parsing.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
    parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Both single-argument parse overloads pass ScalarTypeAdapters.DEFAULT, so no custom scalar
   * mappings apply.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The positional false and true match autoPersistQueries and withQueryDocument in the
   * three-argument overload below, so the request carries the full query text rather than a
   * persisted hash.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
    OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
    OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString =
    OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun wrapData(data: Data?): Data? = data

  /**
   * Both fields are null when the server returns null for them, because the fields are built with
   * optional set to true.
   */
  data class Data(
    val nowPlaying: NowPlaying?,
    val upNext: UpNext?
  ) : Operation.Data {
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("nowPlaying", "nowPlaying", null, true, null),
        ResponseField.forObject("upNext", "upNext", null, true, null)
      )

      /**
       * RESPONSE_FIELDS[0] is read into nowPlaying and [1] into upNext; the marshaller writes them
       * with the same indices.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
          nowPlaying = reader.readObject<NowPlaying>(RESPONSE_FIELDS[0]) { reader ->
            NowPlaying.invoke(reader)
          },
          upNext = reader.readObject<UpNext>(RESPONSE_FIELDS[1]) { reader ->
            UpNext.invoke(reader)
          }
        )
      }

      val Mapper = ResponseFieldMapper.invoke<Data> {
        invoke(it)
      }
    }

    /**
     * A null child makes the safe call yield a null marshaller, so writeObject writes that field
     * as null.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeObject(RESPONSE_FIELDS[0], nowPlaying?.marshaller())
      it.writeObject(RESPONSE_FIELDS[1], upNext?.marshaller())
    }
  }

  /**
   * The "Listings" default only matters when an instance is built by hand, because invoke always
   * passes the value read from the response.
   */
  data class NowPlaying(
    val __typename: String = "Listings",
    val fragments: Fragments
  ) {
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The `!!` throws NullPointerException if __typename comes back null. Fragments.invoke then
       * reads from the same reader, so the fragment sees the same object's fields.
       */
      operator fun invoke(reader: ResponseReader): NowPlaying {
        return NowPlaying(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )
      }

      val Mapper = ResponseFieldMapper.invoke<NowPlaying> {
        invoke(it)
      }
    }

    /**
     * Writes __typename first, then lets the fragment's marshaller write its fields onto the same
     * writer, so they land in one object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
        it.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(it)
    }

    data class Fragments(
      val nowPlayingListing: NowPlayingListing
    ) {
      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The `!!` throws NullPointerException if readFragment produces null, so the listing
         * fragment cannot be missing.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          nowPlayingListing = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
            NowPlayingListing.invoke(reader)
          }!!
        )

        val Mapper = ResponseFieldMapper.invoke {
          invoke(it)
        }
      }

      /**
       * The fragment writes straight into the enclosing object's writer, not into a nested field.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
        it.writeFragment(nowPlayingListing.marshaller())
      }
    }
  }

  /**
   * Has the same shape as NowPlaying and is parsed the same way, but for the upNext field.
   */
  data class UpNext(
    val __typename: String = "Listings",
    val fragments: Fragments
  ) {
    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * For example, if __typename is null the `!!` throws here, before Fragments.invoke is
       * reached.
       */
      operator fun invoke(reader: ResponseReader): UpNext {
        return UpNext(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )
      }

      val Mapper = ResponseFieldMapper.invoke<UpNext> {
        invoke(it)
      }
    }

    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(it)
    }

    data class Fragments(
      val nowPlayingListing: NowPlayingListing
    ) {
      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The `!!` throws NullPointerException if the listing fragment cannot be read for upNext.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          nowPlayingListing = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
            NowPlayingListing.invoke(reader)
          }!!
        )

        val Mapper = ResponseFieldMapper.invoke {
          invoke(it)
        }
      }

      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
        it.writeFragment(nowPlayingListing.marshaller())
      }
    }
  }

  companion object {
    /**
     * Sent as the operation id, and used as the persisted query hash when autoPersistQueries is
     * true.
     */
    const val OPERATION_ID: String =
        "91e1d4cb47c9003fe8c49a11eb2bb1f7151b437ade4eaea980ab4d2125545944"

    /**
     * trimMargin removes everything up to each `|` on every line, and QueryDocumentMinifier then
     * compacts the whitespace. The text asks for both root fields through the NowPlayingListing
     * fragment. For program, the shared IProgram details are requested on Movie, Special and
     * Episode, and Episode also asks for series and season fields.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
          """
          |query getNowPlaying {
          |  nowPlaying {
          |    __typename
          |    ...NowPlayingListing
          |  }
          |  upNext {
          |    __typename
          |    ...NowPlayingListing
          |  }
          |}
          |fragment NowPlayingListing on Listings {
          |  __typename
          |  id
          |  startTime
          |  endTime
          |  program {
          |    __typename
          |    ... on Movie {
          |      ...NowPlayingProgramDetails
          |    }
          |    ... on Special {
          |      ...NowPlayingProgramDetails
          |    }
          |    ... on Episode {
          |      ...NowPlayingProgramDetails
          |      seriesId
          |      tvSeasonEpisodeNumber
          |      tvSeasonNumber
          |      series {
          |        __typename
          |        id
          |        title
          |        analyticsTitle
          |      }
          |    }
          |  }
          |}
          |fragment NowPlayingProgramDetails on IProgram {
          |  __typename
          |  id
          |  title
          |  description
          |  rating
          |  network
          |  analyticsTitle
          |  programType
          |  genres
          |}
          """.trimMargin()
        )

    /**
     * "getNowPlaying" matches the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getNowPlaying"
    }
  }
}
