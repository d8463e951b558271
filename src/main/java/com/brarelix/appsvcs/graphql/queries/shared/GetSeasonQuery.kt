/*
 * Defines one GraphQL query that fetches a season by id, plus the Kotlin model its JSON response
 * is read into and can be written back out from. GetSeasonQuery holds the id variable and gives
 * Apollo the query text, operation id and name. It also composes request bodies and parses
 * responses. Parsing starts at Data, goes into Season and from there into extras, summary,
 * episodes and the polymorphic list entries. Each model's companion invoke reads fields by their
 * position in its RESPONSE_FIELDS table, and its marshaller writes the same positions back.
 * Abstract GraphQL types are modelled as holders with one nullable property per type condition.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.EpisodeDetails
import com.brarelix.appsvcs.graphql.fragment.ListEpisodeItem
import com.brarelix.appsvcs.graphql.fragment.ListMovieItem
import com.brarelix.appsvcs.graphql.fragment.ListSeriesItem
import com.brarelix.appsvcs.graphql.fragment.ListSpecialItem
import com.brarelix.appsvcs.graphql.fragment.ListTopicItem
import com.brarelix.appsvcs.graphql.fragment.ListVideoItem
import com.brarelix.appsvcs.graphql.fragment.SeasonListDetails
import com.brarelix.appsvcs.graphql.fragment.SummaryPreview
import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarType
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser

import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * id is the only constructor property, so the data-class equals, hashCode, toString and copy
 * consider just the season id. The variables object declared in the body is left out of all of
 * them. For example, two queries built with "s1" compare equal.
 */
data class GetSeasonQuery(
  val id: String
) : Query<GetSeasonQuery.Data, GetSeasonQuery.Data, Operation.Variables> {
  /**
   * Returns the companion's constant OPERATION_ID. It does not depend on id, so every instance
   * reports the same value.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Returns the document built once in the companion. The id value is not embedded in this text;
   * it travels separately through variables().
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on each call, so a caller that mutates the result does not change the
    // query. Example: a query for "s1" yields {"id": "s1"}.
    override fun valueMap(): Map<String, Any> {
      val result = mutableMapOf<String, Any>()
      // The key has to match the variable declared in the document as $id and the variableName
      // "id" in the argument map of Data's season field.
      result["id"] = id
      return result
    }

    // Writes id as the ID custom scalar, so the ScalarTypeAdapters given at composition decide how
    // the string is encoded among the request variables.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeCustom("id", CustomType.ID, this@GetSeasonQuery.id)
      }
  }

  /**
   * Hands out the same variables object on every call rather than building a new one.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * The name Apollo reports for this operation. It matches the operation name getSeason declared
   * in QUERY_DOCUMENT.
   */
  override fun name(): OperationName = OPERATION_NAME

  /**
   * Entry point Apollo uses to read a response: the reader for the data object goes to Data's
   * companion invoke, which recurses through the nested models.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
      Data(reader)
    }

  /**
   * Main parsing path. SimpleOperationResponseParser reads the JSON from source, uses this
   * operation's responseFieldMapper to build Data, and returns it wrapped in a Response. The other
   * parse overloads end up here.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer so they can be read as a BufferedSource, then
   * delegates to the source overload above.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Convenience form that passes ScalarTypeAdapters.DEFAULT, so no custom scalar adapters supplied
   * by the caller take part in parsing.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Defaults the adapters, then goes through the Buffer-wrapping overload and from there to the
   * source parser.
   */
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Sends the full query text and turns automatic persisted queries off; only the scalar adapters
   * are left to the caller.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Makes the same fixed choices as the overload above and encodes the id variable with
   * ScalarTypeAdapters.DEFAULT.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Lets the caller choose both flags. For example, withQueryDocument false asks the composer to
   * leave the query text out of the body, and autoPersistQueries true asks for persisted-query
   * handling.
   */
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
   * The response data type and this operation's data type are the same Data class, so the value is
   * returned unchanged, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Root of the response tree. season is null when the server returns no season for the requested
   * id, because its field is declared optional.
   */
  data class Data(
    val season: Season?
  ) : Operation.Data {
    /**
     * Writes season back under the same descriptor used for reading; when season is absent,
     * writeObject receives null.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], season?.marshaller())
      }

    companion object {
      /**
       * The one field descriptor for the root. Its argument map binds the id argument to the
       * operation variable "id" (kind "Variable") rather than to a literal value. Apollo therefore
       * takes the value from variables() when it resolves the field's arguments. The true flag
       * marks the field optional.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("season", "season", mapOf<String, Any>(
          "id" to mapOf(
            "kind" to "Variable",
            "variableName" to "id"
          )
        ), true, null)
      )

      /**
       * Reads season through Season's invoke and yields null for a null JSON value, which Data's
       * nullable season accepts.
       */
      operator fun invoke(reader: ResponseReader) = Data(
        season = reader.readObject<Season>(RESPONSE_FIELDS[0]) { reader ->
          Season(reader)
        }
      )

      /**
       * Factory returning a ResponseFieldMapper that delegates to invoke, for callers that want a
       * mapper object instead of calling the companion directly.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
          Data(reader)
        }
    }
  }

  /**
   * The full kotlin.collections.List spelling is needed because the nested List class below
   * shadows the standard name inside GetSeasonQuery. The default __typename applies only when a
   * Season is built by hand; invoke passes the value read from the response. episodes is nullable
   * and so are its elements; [null, episode] keeps both positions.
   */
  data class Season(
    val __typename: String = "Season",
    val id: String,
    val tvSeasonNumber: Int?,
    val seasonExtras: SeasonExtras?,
    val summary: Summary?,
    val episodes: kotlin.collections.List<Episode?>?
  ) {
    /**
     * Writes the fields in the same index order invoke reads them. Reordering RESPONSE_FIELDS
     * without updating both methods would pair values with the wrong descriptors.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The cast is needed because writeCustom takes a CustomTypeField. It holds because index 1
        // is created with forCustomType.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeInt(RESPONSE_FIELDS[2], tvSeasonNumber)
        writer.writeObject(RESPONSE_FIELDS[3], seasonExtras?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[4], summary?.marshaller())
        // The outer value?. skips iteration when episodes is null. A null element inside the list
        // is passed to writeObject as null, so list positions stay aligned with the response.
        writer.writeList(RESPONSE_FIELDS[5], episodes) { value, listItemWriter ->
              value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
            }
      }

    companion object {
      /**
       * In each forString, forCustomType, forInt, forObject and forList entry the fourth argument
       * is the optional flag. It is false for __typename and id and true for the rest, matching
       * which properties are non-null.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID as ScalarType, null),
        ResponseField.forInt("tvSeasonNumber", "tvSeasonNumber", null, true, null),
        ResponseField.forObject("seasonExtras", "seasonExtras", null, true, null),
        ResponseField.forObject("summary", "summary", null, true, null),
        ResponseField.forList("episodes", "episodes", null, true, null)
      )

      /**
       * The !! on __typename and id throws NullPointerException during parsing if the response
       * lacks either, instead of producing a Season with missing keys. Each episodes element is
       * read as an object through Episode's invoke.
       */
      operator fun invoke(reader: ResponseReader) = Season(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        tvSeasonNumber = reader.readInt(RESPONSE_FIELDS[2]),
        seasonExtras = reader.readObject<SeasonExtras>(RESPONSE_FIELDS[3]) { reader ->
          SeasonExtras(reader)
        },
        summary = reader.readObject<Summary>(RESPONSE_FIELDS[4]) { reader ->
          Summary(reader)
        },
        episodes = reader.readList<Episode>(RESPONSE_FIELDS[5]) { reader ->
          reader.readObject<Episode> { reader ->
            Episode(reader)
          }
        }
      )

      /**
       * Mapper-shaped access to the same invoke, like Data's Mapper.
       */
      fun Mapper(): ResponseFieldMapper<Season> = ResponseFieldMapper { reader ->
          Season(reader)
        }
    }
  }

  /**
   * Container for the season's extra lists; both the lists property and each of its elements may
   * be null.
   */
  data class SeasonExtras(
    val __typename: String = "SeasonExtras",
    val lists: kotlin.collections.List<List?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Null handling matches Season's episodes: a null lists value is skipped by the lambda,
        // and a null element is written as a null object.
        writer.writeList(RESPONSE_FIELDS[1], lists) { value, listItemWriter ->
              value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
            }
      }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("lists", "lists", null, true, null)
      )

      /**
       * Each lists element is read as an object through List's invoke, which then picks its
       * variant from __typename.
       */
      operator fun invoke(reader: ResponseReader) = SeasonExtras(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        lists = reader.readList<List>(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject<List> { reader ->
            List(reader)
          }
        }
      )

      fun Mapper(): ResponseFieldMapper<SeasonExtras> = ResponseFieldMapper { reader ->
          SeasonExtras(reader)
        }
    }
  }

  /**
   * One member of the abstract ListMap type. Only the property whose type condition matches the
   * element's __typename is filled. Because the two condition names differ, at most one property
   * is non-null, and both stay null for any other type name. Example: __typename
   * "ListMapCuratedList" sets asListMapCuratedList and leaves asListMapSeasonPreview null.
   */
  data class List(
    val __typename: String = "ListMap",
    val asListMapSeasonPreview: AsListMapSeasonPreview?,
    val asListMapCuratedList: AsListMapCuratedList?
  ) {
    /**
     * Writes __typename first, then hands each variant's marshaller to writeFragment on the same
     * writer. An absent variant passes null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        val listMapSeasonPreview = asListMapSeasonPreview
        writer.writeFragment(listMapSeasonPreview?.marshaller())
        val listMapCuratedList = asListMapCuratedList
        writer.writeFragment(listMapCuratedList?.marshaller())
      }

    companion object {
      /**
       * The two fragment descriptors share the __typename key and differ only in their type
       * condition, which is what the reader tests when deciding whether to build each variant.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("ListMapSeasonPreview"))
        )),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("ListMapCuratedList"))
        ))
      )

      /**
       * Reads __typename, then tries both fragment descriptors against it. An unknown member type
       * still parses, with both variants left null.
       */
      operator fun invoke(reader: ResponseReader) = List(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        asListMapSeasonPreview = reader.readFragment<AsListMapSeasonPreview>(RESPONSE_FIELDS[1]) { reader ->
          AsListMapSeasonPreview(reader)
        },
        asListMapCuratedList = reader.readFragment<AsListMapCuratedList>(RESPONSE_FIELDS[2]) { reader ->
          AsListMapCuratedList(reader)
        }
      )

      /**
       * Mapper-shaped access to List's invoke.
       */
      fun Mapper(): ResponseFieldMapper<List> = ResponseFieldMapper { reader ->
          List(reader)
        }
    }
  }

  /**
   * Holder for the season summary. Apart from __typename, its data comes entirely from the
   * SummaryPreview fragment.
   */
  data class Summary(
    val __typename: String = "VideoCountSummary",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Passes the same writer to the fragment marshaller, so the fragment's fields are written
        // into the summary object itself rather than a nested one.
        fragments.marshaller().marshal(writer)
      }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Fragments(reader) reuses the reader already positioned on the summary object, so the
       * fragment reads its fields from that same object.
       */
      operator fun invoke(reader: ResponseReader) = Summary(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Summary> = ResponseFieldMapper { reader ->
          Summary(reader)
        }
    }

    /**
     * Groups the named fragments spread into the summary; here there is only SummaryPreview.
     */
    data class Fragments(
      val summaryPreview: SummaryPreview
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeFragment(summaryPreview.marshaller())
          }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The fragment descriptor carries no type condition. The !! turns a null result into
         * NullPointerException, so a summary cannot be built without a SummaryPreview value.
         */
        operator fun invoke(reader: ResponseReader) = Fragments(
            summaryPreview = reader.readFragment<SummaryPreview>(RESPONSE_FIELDS[0]) { reader ->
              SummaryPreview(reader)
            }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
            Fragments(reader)
          }
     }
    }
  }

  /**
   * One season episode. Every field beyond __typename comes from the EpisodeDetails fragment.
   */
  data class Episode(
    val __typename: String = "Episode",
    val fragments: Fragments
  ) {
    /**
     * Same flattening as Summary: __typename first, then the fragment's fields in the same object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Requires __typename and leaves the rest to Fragments, which reads from the same reader.
       */
      operator fun invoke(reader: ResponseReader) = Episode(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Episode> = ResponseFieldMapper { reader ->
          Episode(reader)
        }
    }

    /**
     * Holds the required EpisodeDetails fragment for one episode.
     */
    data class Fragments(
      val episodeDetails: EpisodeDetails
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeFragment(episodeDetails.marshaller())
          }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * A null fragment result raises NullPointerException through !!, and the exception
         * propagates out of Episode's invoke.
         */
        operator fun invoke(reader: ResponseReader) = Fragments(
            episodeDetails = reader.readFragment<EpisodeDetails>(RESPONSE_FIELDS[0]) { reader ->
              EpisodeDetails(reader)
            }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
            Fragments(reader)
          }
     }
    }
  }

  /**
   * Variant for ListMapSeasonPreview members. Its doc is nullable and is read through the
   * SeasonListDetails fragment, unlike the curated variant's Doc1.
   */
  data class AsListMapSeasonPreview(
    val __typename: String = "ListMapSeasonPreview",
    val doc: Doc?
  ) : ListListMap {
    /**
     * Implements ListListMap's marshaller, so code holding either variant through the interface
     * can write it back.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeObject(RESPONSE_FIELDS[1], doc?.marshaller())
      }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("doc", "doc", null, true, null)
      )

      /**
       * Built only after List has matched this type condition. A null doc in the JSON leaves doc
       * null.
       */
      operator fun invoke(reader: ResponseReader) = AsListMapSeasonPreview(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        doc = reader.readObject<Doc>(RESPONSE_FIELDS[1]) { reader ->
          Doc(reader)
        }
      )

      fun Mapper(): ResponseFieldMapper<AsListMapSeasonPreview> = ResponseFieldMapper { reader ->
          AsListMapSeasonPreview(reader)
        }
    }
  }

  /**
   * The List object under a season preview. It shares the GraphQL type name List with Doc1 but has
   * a different selection, so the two are separate classes.
   */
  data class Doc(
    val __typename: String = "List",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Flattens the SeasonListDetails fields into this doc object through the shared writer.
        fragments.marshaller().marshal(writer)
      }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename, then hands the same reader to Fragments for the SeasonListDetails
       * fields.
       */
      operator fun invoke(reader: ResponseReader) = Doc(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Doc> = ResponseFieldMapper { reader ->
          Doc(reader)
        }
    }

    /**
     * Holds SeasonListDetails, which must be present whenever the doc itself is.
     */
    data class Fragments(
      val seasonListDetails: SeasonListDetails
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeFragment(seasonListDetails.marshaller())
          }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * !! makes a missing SeasonListDetails result throw NullPointerException instead of
         * leaving the property null.
         */
        operator fun invoke(reader: ResponseReader) = Fragments(
            seasonListDetails = reader.readFragment<SeasonListDetails>(RESPONSE_FIELDS[0]) { reader ->
              SeasonListDetails(reader)
            }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
            Fragments(reader)
          }
     }
    }
  }

  /**
   * Variant for ListMapCuratedList members. Its doc selects list fields inline and carries typed
   * items.
   */
  data class AsListMapCuratedList(
    val __typename: String = "ListMapCuratedList",
    val doc: Doc1?
  ) : ListListMap {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Writes doc as a nested object, or null when absent, through ListListMap's marshaller
        // contract.
        writer.writeObject(RESPONSE_FIELDS[1], doc?.marshaller())
      }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("doc", "doc", null, true, null)
      )

      /**
       * Reads the curated doc through Doc1's invoke; a null doc in the JSON stays null.
       */
      operator fun invoke(reader: ResponseReader) = AsListMapCuratedList(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        doc = reader.readObject<Doc1>(RESPONSE_FIELDS[1]) { reader ->
          Doc1(reader)
        }
      )

      fun Mapper(): ResponseFieldMapper<AsListMapCuratedList> = ResponseFieldMapper { reader ->
          AsListMapCuratedList(reader)
        }
    }
  }

  /**
   * Curated list document. id is required; slug, title, display_title, subtitle and items may be
   * null, and items may contain null elements.
   */
  data class Doc1(
    val __typename: String = "List",
    val slug: String?,
    val id: String,
    val title: String?,
    val display_title: String?,
    val subtitle: String?,
    val items: kotlin.collections.List<Item?>?
  ) {
    /**
     * Writes fields by index in RESPONSE_FIELDS order. id goes out as the ID custom scalar through
     * the cast on index 2.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], slug)
        writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[3], title)
        writer.writeString(RESPONSE_FIELDS[4], display_title)
        writer.writeString(RESPONSE_FIELDS[5], subtitle)
        // A null items list is skipped by the lambda. Each non-null element writes its own
        // __typename and whichever variant it holds.
        writer.writeList(RESPONSE_FIELDS[6], items) { value, listItemWriter ->
              value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
            }
      }

    companion object {
      /**
       * Order here defines the indices used by both invoke and the marshaller. Only __typename and
       * id are marked non-optional.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("slug", "slug", null, true, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID as ScalarType, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forString("display_title", "display_title", null, true, null),
        ResponseField.forString("subtitle", "subtitle", null, true, null),
        ResponseField.forList("items", "items", null, true, null)
      )

      /**
       * Only __typename and id use !!, so a missing id throws, while missing optional strings
       * become null.
       */
      operator fun invoke(reader: ResponseReader) = Doc1(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        slug = reader.readString(RESPONSE_FIELDS[1]),
        id = reader.readCustomType<String>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField)!!,
        title = reader.readString(RESPONSE_FIELDS[3]),
        display_title = reader.readString(RESPONSE_FIELDS[4]),
        subtitle = reader.readString(RESPONSE_FIELDS[5]),
        items = reader.readList<Item>(RESPONSE_FIELDS[6]) { reader ->
          reader.readObject<Item> { reader ->
            Item(reader)
          }
        }
      )

      fun Mapper(): ResponseFieldMapper<Doc1> = ResponseFieldMapper { reader ->
          Doc1(reader)
        }
    }
  }

  /**
   * One entry in a curated list, with six variants, one per concrete item type named in the
   * document's inline fragments. Example: __typename "ListTopicItem" fills only asListTopicItem. A
   * type outside the six leaves all variants null.
   */
  data class Item(
    val __typename: String = "ListItem",
    val asListMovieItem: AsListMovieItem?,
    val asListVideoItem: AsListVideoItem?,
    val asListEpisodeItem: AsListEpisodeItem?,
    val asListSeriesItem: AsListSeriesItem?,
    val asListTopicItem: AsListTopicItem?,
    val asListSpecialItem: AsListSpecialItem?
  ) {
    /**
     * Writes __typename, then passes each variant's marshaller, or null, to writeFragment in a
     * fixed order.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        val listMovieItem = asListMovieItem
        writer.writeFragment(listMovieItem?.marshaller())
        val listVideoItem = asListVideoItem
        writer.writeFragment(listVideoItem?.marshaller())
        val listEpisodeItem = asListEpisodeItem
        writer.writeFragment(listEpisodeItem?.marshaller())
        val listSeriesItem = asListSeriesItem
        writer.writeFragment(listSeriesItem?.marshaller())
        val listTopicItem = asListTopicItem
        writer.writeFragment(listTopicItem?.marshaller())
        val listSpecialItem = asListSpecialItem
        writer.writeFragment(listSpecialItem?.marshaller())
      }

    companion object {
      /**
       * Six fragment descriptors share the __typename key and differ by type condition. Indices 1
       * to 6 must stay aligned with the readFragment calls in invoke.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("ListMovieItem"))
        )),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("ListVideoItem"))
        )),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("ListEpisodeItem"))
        )),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("ListSeriesItem"))
        )),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("ListTopicItem"))
        )),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("ListSpecialItem"))
        ))
      )

      /**
       * Each readFragment tests its descriptor's condition against the item's __typename and calls
       * its lambda only when they match.
       */
      operator fun invoke(reader: ResponseReader) = Item(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        asListMovieItem = reader.readFragment<AsListMovieItem>(RESPONSE_FIELDS[1]) { reader ->
          AsListMovieItem(reader)
        },
        asListVideoItem = reader.readFragment<AsListVideoItem>(RESPONSE_FIELDS[2]) { reader ->
          AsListVideoItem(reader)
        },
        asListEpisodeItem = reader.readFragment<AsListEpisodeItem>(RESPONSE_FIELDS[3]) { reader ->
          AsListEpisodeItem(reader)
        },
        asListSeriesItem = reader.readFragment<AsListSeriesItem>(RESPONSE_FIELDS[4]) { reader ->
          AsListSeriesItem(reader)
        },
        asListTopicItem = reader.readFragment<AsListTopicItem>(RESPONSE_FIELDS[5]) { reader ->
          AsListTopicItem(reader)
        },
        asListSpecialItem = reader.readFragment<AsListSpecialItem>(RESPONSE_FIELDS[6]) { reader ->
          AsListSpecialItem(reader)
        }
      )

      fun Mapper(): ResponseFieldMapper<Item> = ResponseFieldMapper { reader ->
          Item(reader)
        }
    }
  }

  /**
   * Movie variant. Its fields come from the ListMovieItem fragment class, which is separate from
   * this wrapper despite the similar name.
   */
  data class AsListMovieItem(
    val __typename: String = "ListMovieItem",
    val fragments: Fragments
  ) : ItemListItem {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename, then builds Fragments from the same reader so the movie fragment sees
       * the item's fields.
       */
      operator fun invoke(reader: ResponseReader) = AsListMovieItem(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsListMovieItem> = ResponseFieldMapper { reader ->
          AsListMovieItem(reader)
        }
    }

    data class Fragments(
      val listMovieItem: ListMovieItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeFragment(listMovieItem.marshaller())
          }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * !! throws if the ListMovieItem fragment yields null, aborting this item's parse.
         */
        operator fun invoke(reader: ResponseReader) = Fragments(
            listMovieItem = reader.readFragment<ListMovieItem>(RESPONSE_FIELDS[0]) { reader ->
              ListMovieItem(reader)
            }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
            Fragments(reader)
          }
     }
    }
  }

  /**
   * Video variant of a curated item, backed by the ListVideoItem fragment.
   */
  data class AsListVideoItem(
    val __typename: String = "ListVideoItem",
    val fragments: Fragments
  ) : ItemListItem {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Same two-step read as the other variants: __typename, then the fragment from the same
       * reader.
       */
      operator fun invoke(reader: ResponseReader) = AsListVideoItem(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsListVideoItem> = ResponseFieldMapper { reader ->
          AsListVideoItem(reader)
        }
    }

    data class Fragments(
      val listVideoItem: ListVideoItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeFragment(listVideoItem.marshaller())
          }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * A null ListVideoItem result is turned into NullPointerException by !!.
         */
        operator fun invoke(reader: ResponseReader) = Fragments(
            listVideoItem = reader.readFragment<ListVideoItem>(RESPONSE_FIELDS[0]) { reader ->
              ListVideoItem(reader)
            }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
            Fragments(reader)
          }
     }
    }
  }

  /**
   * Episode variant of a curated item, backed by the ListEpisodeItem fragment. It is distinct from
   * the season's own Episode class.
   */
  data class AsListEpisodeItem(
    val __typename: String = "ListEpisodeItem",
    val fragments: Fragments
  ) : ItemListItem {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename, then the episode item fragment from the same reader.
       */
      operator fun invoke(reader: ResponseReader) = AsListEpisodeItem(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsListEpisodeItem> = ResponseFieldMapper { reader ->
          AsListEpisodeItem(reader)
        }
    }

    data class Fragments(
      val listEpisodeItem: ListEpisodeItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeFragment(listEpisodeItem.marshaller())
          }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * !! rejects a null ListEpisodeItem result with NullPointerException.
         */
        operator fun invoke(reader: ResponseReader) = Fragments(
            listEpisodeItem = reader.readFragment<ListEpisodeItem>(RESPONSE_FIELDS[0]) { reader ->
              ListEpisodeItem(reader)
            }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
            Fragments(reader)
          }
     }
    }
  }

  /**
   * Series variant of a curated item, backed by the ListSeriesItem fragment.
   */
  data class AsListSeriesItem(
    val __typename: String = "ListSeriesItem",
    val fragments: Fragments
  ) : ItemListItem {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename, then the series item fragment from the same reader.
       */
      operator fun invoke(reader: ResponseReader) = AsListSeriesItem(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsListSeriesItem> = ResponseFieldMapper { reader ->
          AsListSeriesItem(reader)
        }
    }

    data class Fragments(
      val listSeriesItem: ListSeriesItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeFragment(listSeriesItem.marshaller())
          }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * !! rejects a null ListSeriesItem result with NullPointerException.
         */
        operator fun invoke(reader: ResponseReader) = Fragments(
            listSeriesItem = reader.readFragment<ListSeriesItem>(RESPONSE_FIELDS[0]) { reader ->
              ListSeriesItem(reader)
            }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
            Fragments(reader)
          }
     }
    }
  }

  /**
   * Topic variant of a curated item, backed by the ListTopicItem fragment.
   */
  data class AsListTopicItem(
    val __typename: String = "ListTopicItem",
    val fragments: Fragments
  ) : ItemListItem {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename, then the topic item fragment from the same reader.
       */
      operator fun invoke(reader: ResponseReader) = AsListTopicItem(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsListTopicItem> = ResponseFieldMapper { reader ->
          AsListTopicItem(reader)
        }
    }

    data class Fragments(
      val listTopicItem: ListTopicItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeFragment(listTopicItem.marshaller())
          }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * !! rejects a null ListTopicItem result with NullPointerException.
         */
        operator fun invoke(reader: ResponseReader) = Fragments(
            listTopicItem = reader.readFragment<ListTopicItem>(RESPONSE_FIELDS[0]) { reader ->
              ListTopicItem(reader)
            }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
            Fragments(reader)
          }
     }
    }
  }

  /**
   * Special variant of a curated item, backed by the ListSpecialItem fragment.
   */
  data class AsListSpecialItem(
    val __typename: String = "ListSpecialItem",
    val fragments: Fragments
  ) : ItemListItem {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename, then the special item fragment from the same reader.
       */
      operator fun invoke(reader: ResponseReader) = AsListSpecialItem(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsListSpecialItem> = ResponseFieldMapper { reader ->
          AsListSpecialItem(reader)
        }
    }

    data class Fragments(
      val listSpecialItem: ListSpecialItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeFragment(listSpecialItem.marshaller())
          }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * !! rejects a null ListSpecialItem result with NullPointerException.
         */
        operator fun invoke(reader: ResponseReader) = Fragments(
            listSpecialItem = reader.readFragment<ListSpecialItem>(RESPONSE_FIELDS[0]) { reader ->
              ListSpecialItem(reader)
            }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
            Fragments(reader)
          }
     }
    }
  }

  /**
   * Common supertype of the two ListMap variants, so code holding one without knowing which can
   * still get its marshaller.
   */
  interface ListListMap {
    fun marshaller(): ResponseFieldMarshaller
  }

  /**
   * Common supertype of the six list item variants, playing the same role for Item.
   */
  interface ItemListItem {
    fun marshaller(): ResponseFieldMarshaller
  }

  companion object {
    /**
     * Fixed identifier returned by operationId(). It is a constant rather than something computed
     * from QUERY_DOCUMENT, so editing the document leaves it unchanged.
     */
    const val OPERATION_ID: String = "9efd4585fe1d0da45eb3a74250f01a44dcdb555928cb09ec42361d4c2f1f8271"

    /**
     * Built once when the companion initialises: trimIndent strips the shared indentation, and
     * QueryDocumentMinifier.minify compacts the result. ${'$'} puts a literal dollar sign in the
     * raw string so Kotlin does not treat $id as interpolation. After the getSeason query come
     * definitions for all nineteen fragments it spreads, directly or through other fragments, such
     * as ImagesPreview, VideoDetails and ProgramVideoPreview. This matters because a server
     * validating the document needs each spread fragment defined.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      query getSeason(${'$'}id: ID!) {
        season(id: ${'$'}id) {
          __typename
          id
          tvSeasonNumber
          seasonExtras {
            __typename
            lists {
              __typename
              ... on ListMapSeasonPreview {
                doc {
                  __typename
                  ...SeasonListDetails
                }
              }
              ... on ListMapCuratedList {
                doc {
                  __typename
                  slug
                  id
                  title
                  display_title
                  subtitle
                  items {
                    __typename
                    ... on ListMovieItem {
                      ...ListMovieItem
                    }
                    ... on ListVideoItem {
                      ...ListVideoItem
                    }
                    ... on ListEpisodeItem {
                      ...ListEpisodeItem
                    }
                    ... on ListSeriesItem {
                      ...ListSeriesItem
                    }
                    ... on ListTopicItem {
                      ...ListTopicItem
                    }
                    ... on ListSpecialItem {
                      ...ListSpecialItem
                    }
                  }
                }
              }
            }
          }
          summary {
            __typename
            ...SummaryPreview
          }
          episodes {
            __typename
            ...EpisodeDetails
          }
        }
      }
      fragment SummaryPreview on VideoCountSummary {
        __typename
        episodesFrontWall
        episodesUnsuppressWA
        episodesBehindWall
      }
      fragment EpisodeDetails on Episode {
        __typename
        id
        title
        seriesId
        shortDescription
        description
        tvSeasonNumber
        genres
        tvSeasonEpisodeNumber
        programType
        series {
          __typename
          id
          title
          images {
            __typename
            ...ImagesPreview
          }
        }
        sponsorLogo: sponsor {
          __typename
          img: logo
          text: description
        }
        displayMetadata {
          __typename
          pubDateMsg
          seasonEpisode
          callToAction
        }
        images {
          __typename
          ...ImagesPreview
        }
        summary {
          __typename
          episodesFrontWall
        }
        primaryVideo {
          __typename
          ...VideoDetails
        }
        previewVideo {
          __typename
          ...VideoDetails
        }
        clips {
          __typename
          id
        }
      }
      fragment ImagesPreview on Images {
        __typename
        sizes {
          __typename
          no_title_16x9
          featured_16x9
          video_16x9
          priority_feature_title_logo
          boxart_1188x904
          priority_feature_16x9
          primary_16x9
          primary_2x3
          primary_1x1
          hero_16x9
          hero_1x1
          no_title_1x1
        }
      }
      fragment VideoDetails on Video {
        __typename
        id
        title
        description
        added
        updated
        availableDate
        expirationDate
        rating
        chapters {
          __typename
          startTime
        }
        series {
          __typename
          id
          title
        }
        episode {
          __typename
          id
          title
          genres
          sponsorLogo: sponsor {
            __typename
            img: logo
            text: description
          }
          displayMetadata {
            __typename
            pubDateMsg
            seasonEpisode
          }
        }
        progress {
          __typename
          ...Progress
        }
        ppl_id
        analyticsMediaTitle
        analyticsVideoCategory
        seriesId
        programId
        isAudioOnly
        isBehindWall
        isEmbeddable
        isFastFollow
        isHD
        isLongForm
        mrssLengthType
        network
        originalAirDate
        tvNtvMix
        clipType
        videoType
        omnitureTag
        publicUrl
        duration
        endCreditsStartTime
        images {
          __typename
          sizes {
            __typename
            priority_feature_16x9
            video_16x9
            no_title_16x9
          }
        }
        subRatings
        authenticationStartDate
        authenticationEndDate
        canonical
        displayMetadata {
          __typename
          originalAirDateMsg
        }
        tvSeasonNumber
        tvSeasonEpisodeNumber
        supplierName
        categories
        genres
        restrictionId
        isClosedCaption
        amazonA9Genres
        special {
          __typename
          id
          genres
        }
        movie {
          __typename
          id
          genres
        }
        vdsEnabled
      }
      fragment Progress on Progress {
        __typename
        id
        position
        runtime
        percentage
        displayMetadata {
          __typename
          resume
        }
      }
      fragment SeasonListDetails on List {
        __typename
        id
        title
        display_title
        subtitle
        items {
          __typename
          ... on ListVideoItem {
            id
            doc {
              __typename
              ...VideoDetails
            }
          }
        }
      }
      fragment ListMovieItem on ListMovieItem {
        __typename
        id
        type
        doc {
          __typename
          ...MoviePreview
        }
      }
      fragment MoviePreview on Movie {
        __typename
        id
        title
        programType
        description
        shortDescription
        longDescription
        runtime
        images {
          __typename
          ...ImagesPreview
        }
        primaryVideo {
          __typename
          id
          videoType
          isBehindWall
          duration
          endCreditsStartTime
          isLongForm
          progress {
            __typename
            id
            position
            runtime
          }
          images {
            __typename
            sizes {
              __typename
              boxart_1188x904
            }
          }
          isClosedCaption
          genres
        }
        displayMetadata {
          __typename
          callToAction
        }
        previewVideo {
          __typename
          ...ProgramVideoPreview
        }
      }
      fragment ProgramVideoPreview on Video {
        __typename
        id
        title
        videoType
        isBehindWall
        duration
        isLongForm
        endCreditsStartTime
        progress {
          __typename
          id
          position
          runtime
        }
        originalAirDate
        rating
        tvSeasonNumber
        tvSeasonEpisodeNumber
        isClosedCaption
        genres
      }
      fragment ListVideoItem on ListVideoItem {
        __typename
        id
        type
        doc {
          __typename
          ...VideoPreview
        }
      }
      fragment VideoPreview on Video {
        __typename
        id
        ppl_id
        title
        videoType
        duration
        genres
        description
        endCreditsStartTime
        images {
          __typename
          ...ImagesPreview
        }
        displayMetadata {
          __typename
          seasonEpisode
          durationSkipSecs
          callToAction
        }
        progress {
          __typename
          ...Progress
        }
        series {
          __typename
          id
          title
        }
        movie {
          __typename
          id
          images {
            __typename
            ...ImagesPreview
          }
        }
        special {
          __typename
          id
          images {
            __typename
            ...ImagesPreview
          }
        }
        tvSeasonNumber
        tvSeasonEpisodeNumber
        episode {
          __typename
          id
          title
          images {
            __typename
            ...ImagesPreview
          }
          displayMetadata {
            __typename
            seasonEpisode
          }
          sponsorLogo: sponsor {
            __typename
            img: logo
            text: description
          }
        }
        isBehindWall
        isClosedCaption
        genres
      }
      fragment ListEpisodeItem on ListEpisodeItem {
        __typename
        id
        type
        doc {
          __typename
          ...EpisodePreview
        }
      }
      fragment EpisodePreview on Episode {
        __typename
        id
        title
        programType
        tvSeasonNumber
        tvSeasonEpisodeNumber
        genres
        series {
          __typename
          id
          title
          images {
            __typename
            ...ImagesPreview
          }
        }
        shortDescription
        longDescription
        description
        displayMetadata {
          __typename
          pubDateMsg
          seasonEpisode
          callToAction
        }
        images {
          __typename
          ...ImagesPreview
        }
        sponsorLogo: sponsor {
          __typename
          img: logo
          text: description
        }
        primaryVideo {
          __typename
          ...ProgramVideoPreview
        }
        previewVideo {
          __typename
          ...ProgramVideoPreview
        }
      }
      fragment ListSeriesItem on ListSeriesItem {
        __typename
        id
        type
        doc {
          __typename
          ...SeriesPreview
        }
      }
      fragment SeriesPreview on Series {
        __typename
        id
        title
        description
        shortDescription
        longDescription
        isBehindWall
        latestEpisode {
          __typename
          sponsorLogo: sponsor {
            __typename
            img: logo
            text: description
          }
          primaryVideo {
            __typename
            id
            isLongForm
            endCreditsStartTime
            progress {
              __typename
              id
              position
              runtime
            }
          }
          id
        }
        images {
          __typename
          ...ImagesPreview
        }
        seriesExtras {
          __typename
          tuneInInfo
        }
        displayMetadata {
          __typename
          episodeCount
          callToAction
        }
        summary {
          __typename
          episodesFrontWall
        }
        genres
      }
      fragment ListTopicItem on ListTopicItem {
        __typename
        id
        type
        doc {
          __typename
          ...TopicPreview
        }
      }
      fragment TopicPreview on Topic {
        __typename
        id
        title
        images {
          __typename
          ...ImagesPreview
        }
        displayMetadata {
          __typename
          logline
          videoCount
        }
      }
      fragment ListSpecialItem on ListSpecialItem {
        __typename
        id
        type
        doc {
          __typename
          ...SpecialPreview
        }
      }
      fragment SpecialPreview on Special {
        __typename
        id
        title
        description
        shortDescription
        longDescription
        genres
        slug
        analyticsTitle
        programType
        images {
          __typename
          ...ImagesPreview
        }
        primaryVideo {
          __typename
          ...ProgramVideoPreview
        }
        previewVideo {
          __typename
          ...ProgramVideoPreview
        }
        specialExtras {
          __typename
          tuneInInfo
        }
        displayMetadata {
          __typename
          videoCount
          callToAction
        }
      }
      """.trimIndent()
    )

    /**
     * Name object returned by name(); "getSeason" has to stay in step with the operation name
     * written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getSeason"
    }
  }
}
