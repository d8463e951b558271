/*
 * Defines the home-screen GraphQL query for the Apollo runtime: the optional screenSlug variable,
 * the minified query text with every fragment it spreads, and the Kotlin model tree that a
 * response is read into and can be written back out from. Parsing runs from parse() through
 * SimpleOperationResponseParser to responseFieldMapper(), which builds Data, then Screens, then
 * one ScreenItem per entry. Each ScreenItem picks its Locations, List or premieres view from the
 * __typename the server sent. Every model pairs a companion invoke(reader) with a marshaller()
 * that walk the same private RESPONSE_FIELDS array, so the read and write sides use the same
 * fields in the same order. The query object is immutable, and it builds its variables view once,
 * at construction, from screenSlug.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.Input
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.brarelix.appsvcs.graphql.fragment.EpisodePreview
import com.brarelix.appsvcs.graphql.fragment.FeatureHubPriorityTile
import com.brarelix.appsvcs.graphql.fragment.FeaturePriority
import com.brarelix.appsvcs.graphql.fragment.ListEpisodeItem
import com.brarelix.appsvcs.graphql.fragment.ListFeatureItem
import com.brarelix.appsvcs.graphql.fragment.ListMovieItem
import com.brarelix.appsvcs.graphql.fragment.ListSeriesItem
import com.brarelix.appsvcs.graphql.fragment.ListSpecialItem
import com.brarelix.appsvcs.graphql.fragment.ListTopicItem
import com.brarelix.appsvcs.graphql.fragment.ListVideoItem
import com.brarelix.appsvcs.graphql.fragment.MoviePreview
import com.brarelix.appsvcs.graphql.fragment.SeriesPreview
import com.brarelix.appsvcs.graphql.fragment.SpecialPreview
import com.brarelix.appsvcs.graphql.type.CustomType
import com.brarelix.appsvcs.graphql.type.FeatureType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Home screen query whose result type serves as both raw data and mapped data, so responses need
 * no conversion step.
 * The response data and the wrapped result share the type Data, so no conversion step sits between
 * them.
 *
 * Equality and hashCode come from screenSlug only. Two instances with the same slug, or both with
 * an absent slug, compare equal. An absent slug and a defined null slug do not compare equal.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName", "RemoveExplicitSuperQualifier", "RedundantVisibilityModifier", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "RedundantUnitReturnType", "LocalVariableName")
data class GetHomeScreenQuery(
  val screenSlug: Input<String> = Input.absent()
) : Query<GetHomeScreenQuery.Data, GetHomeScreenQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Returns only the variables that were set. Input.absent() gives an empty map, so $screenSlug
    // is simply not provided. A defined Input holding "home" gives {screenSlug=home}. A defined
    // Input holding null gives {screenSlug=null}, which is an explicit null rather than an omitted
    // key.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // Checks defined rather than value != null, which keeps "not sent" apart from "sent as
      // null".
      if (screenSlug.defined) {
        result["screenSlug"] = screenSlug.value
      }
      return result
    }

    // Writes the same variable into the request JSON. The defined check leaves the key out
    // entirely when it is absent, the same way valueMap() does, so both views of the variables
    // always agree.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      writer ->
      if (screenSlug.defined) {
        writer.writeString("screenSlug", screenSlug.value)
      }
    }
  }

  /**
   * Returns the companion constant, so every instance reports the same id whatever its slug.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Returns the text minified once in the companion, so each call hands back the same string
   * without minifying again.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Hands out the single variables object built at construction; callers get the same instance on
   * every call.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * The name object's name() returns getHomeScreen, the operation name written in the query text.
   */
  override fun name(): OperationName = OPERATION_NAME

  /**
   * The response parser calls this to turn the root data object into Data. Data(reader) resolves
   * to Data.Companion.invoke, because the Data constructor takes a Screens? and cannot accept a
   * reader.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
      reader ->
    Data(reader)
  }

  /**
   * Reads a whole response body. SimpleOperationResponseParser walks the JSON, hands the data
   * object to responseFieldMapper(), passes the result through wrapData and puts it in the
   * returned Response together with any errors.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer, so the BufferedSource overload does the actual
   * parsing.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Same as the two-argument form with ScalarTypeAdapters.DEFAULT, so no app-specific custom
   * scalar adapters take part in this parse.
   */
  override fun parse(source: BufferedSource): Response<Data> {
    return parse(source, ScalarTypeAdapters.DEFAULT)
  }

  /**
   * ByteString form of the default-adapter parse. All four parse overloads end in the
   * BufferedSource overload that takes adapters.
   */
  override fun parse(byteString: ByteString): Response<Data> {
    return parse(byteString, ScalarTypeAdapters.DEFAULT)
  }

  /**
   * Builds the request JSON with the full query text and without automatic persisted queries, so
   * the request does not depend on the server already knowing operationId().
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Default-adapter form of the full-document request body above.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Lets the caller choose the mode. With autoPersistQueries true and withQueryDocument false, the
   * composer builds a body around the operation id and the variables instead of the query text.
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
   * Data is already the public result type, so null data, for example in a response that carries
   * only errors, stays null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Holds the operation constants shared by all instances. QUERY_DOCUMENT is minified once, when
   * the companion is first loaded.
   */
  companion object {
    /**
     * Opaque constant returned by operationId(). Nothing in this class derives it from the query
     * text, so editing QUERY_DOCUMENT leaves it unchanged.
     */
    const val OPERATION_ID: String =
        "d80f5ca8a3f11e4aa98b4fd656e5639b938c0822c2f154d2ae1b2e60e98bcc0e"

    /**
     * Query text sent with the request, followed by every fragment it spreads, including nested
     * ones such as ImagesPreview, ProgramVideoPreview and Progress. The ${'$'} escape yields a
     * literal dollar sign for the GraphQL variable, and minify collapses the whitespace. The
     * Kotlin models below mirror this text. For example, the List branch selects feature items
     * inline rather than through ...ListFeatureItem, which is why AsListFeatureItem1 holds a Doc
     * while AsListFeatureItem holds the fragment.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        query getHomeScreen(${'$'}screenSlug: String) {
          screens(id: null, slug: ${'$'}screenSlug) {
            __typename
            id
            screenItems {
              __typename
              ... on Locations {
                locationId: id
                title
                slug
                location {
                  __typename
                  id
                  lists {
                    __typename
                    id
                    display_title
                    subtitle
                    title
                    items {
                      __typename
                      ... on ListFeatureItem {
                        ...ListFeatureItem
                      }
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
              ... on List {
                listId: id
                display_title
                slug
                subtitle
                sponsorLogo {
                  __typename
                  img
                  text
                }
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
                  ... on ListFeatureItem {
                    doc {
                      __typename
                      id
                      title
                      feature_type
                      ... on Feature {
                        featureDetail {
                          __typename
                          ... on FeaturePriority {
                            ...FeaturePriority
                          }
                          ... on FeatureHubPriorityTile {
                            ...FeatureHubPriorityTile
                          }
                        }
                      }
                    }
                  }
                }
              }
              ... on DynamicSectionPremieresPrograms {
                items {
                  __typename
                  ... on Series {
                    ...SeriesPreview
                  }
                  ... on Special {
                    ...SpecialPreview
                  }
                  ... on Movie {
                    ...MoviePreview
                  }
                  ... on Episode {
                    ...EpisodePreview
                  }
                }
              }
            }
          }
        }
        fragment ListFeatureItem on ListFeatureItem {
          __typename
          id
          doc {
            __typename
            id
            title
            feature_type
            featureDetail {
              __typename
              ... on FeaturePriority {
                ...FeaturePriority
              }
              ... on FeatureSeries {
                ...FeatureSeries
              }
              ... on FeatureSpecial {
                ...FeatureSpecial
              }
              ... on FeatureVideo {
                ...FeatureVideo
              }
              ... on FeatureMovie {
                ...FeatureMovie
              }
              ... on FeatureEpisode {
                ...FeatureEpisode
              }
              ... on FeatureMVPDMessaging {
                ...FeatureMVPDMessaging
              }
              ... on FeatureHubPriority {
                ...FeatureHubPriority
              }
              ... on FeatureHubPriorityTile {
                ...FeatureHubPriorityTile
              }
            }
          }
        }
        fragment FeaturePriority on FeaturePriority {
          __typename
          id
          title
          subtext
          description
          mode
          email_me
          main_image
          main_image_mobile
          logo
          call_to_action_url
          call_to_action_text
          call_to_action_video {
            __typename
            canonical
            id
            genres
            movie {
              __typename
              id
              canonical
            }
            special {
              __typename
              id
              canonical
            }
            series {
              __typename
              id
              canonical
            }
          }
        }
        fragment FeatureSeries on FeatureSeries {
          __typename
          id
          image_url {
            __typename
            url
          }
          call_to_action
          call_to_action_override_long
          subheading
          description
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
        fragment FeatureVideo on FeatureVideo {
          __typename
          image_url {
            __typename
            url
          }
          call_to_action
          call_to_action_override_long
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
        fragment FeatureMovie on FeatureMovie {
          __typename
          title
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
        fragment FeatureEpisode on FeatureEpisode {
          __typename
          image_url {
            __typename
            url
          }
          call_to_action
          call_to_action_override_long
          suppress_season_number_episode_number
          subheading
          style
          description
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
        fragment FeatureMVPDMessaging on FeatureMVPDMessaging {
          __typename
          title
          mvpd_provider_id
          image_url {
            __typename
            url
          }
          mobile_image_url {
            __typename
            url
          }
          external_url
        }
        fragment FeatureHubPriority on FeatureHubPriority {
          __typename
          title
          description
          sponsor_logo_url
          main_image_url
          mobile_main_image_url
          hub_logo_url
          content_status_text
          custom_text
          doc {
            __typename
            id
          }
        }
        fragment FeatureHubPriorityTile on FeatureHubPriorityTile {
          __typename
          call_to_action_override
          description
          hub_title
          logo_url
          tvImageUrl: main_image_url
          mobileImageUrl: mobile_main_image_url
          sponsor_logo_url
          hubDoc: doc {
            __typename
            ... on Screens {
              id
              slug
              title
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
        fragment ListVideoItem on ListVideoItem {
          __typename
          id
          type
          doc {
            __typename
            ...VideoPreview
          }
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
        fragment ListSeriesItem on ListSeriesItem {
          __typename
          id
          type
          doc {
            __typename
            ...SeriesPreview
          }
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
        """.trimIndent()
    )

    /**
     * One shared name object for every instance, returned by name().
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getHomeScreen"
    }
  }

    /**
     * Implemented by the type matching a screen item's __typename, so callers can marshal it
     * without knowing the concrete class.
     * Common type for screen-item variants.
     */
    interface ScreenItemScreenItem {
        /**
         * Returns a marshaller that writes this variant's __typename and its own fields into the
         * JSON object that the enclosing ScreenItem is writing.
         */
        fun marshaller(): ResponseFieldMarshaller
    }

	/**
	 * Gives list entries a shared way to be written back out, whatever their concrete type.
	 * Implemented by AsListFeatureItem and AsListMovieItem, the variants that carry a whole
	 * fragment.
	 * Polymorphic list entry. Both AsListSpecialItem and AsListTopicItem implement it, so callers
	 * tell them apart by the concrete class or by __typename.
	 * Plays the same role as ItemListItem1 for a separate list type.
	 */
	interface ItemListItem {

		/**
		 * The returned marshaller writes the variant's __typename and then the wrapped fragment's
		 * fields, all into the enclosing Item's object.
		 */
		fun marshaller(): ResponseFieldMarshaller
	}

	/**
	 * Common type for list entries, so series and movie items can be marshalled without knowing
	 * their concrete class.
	 * Implemented by AsListFeatureItem1, which reads only doc instead of a fragment.
	 * A separate interface from ItemListItem, so AsListSpecialItem1 values cannot be mixed into
	 * lists typed as ItemListItem.
	 * Both AsListVideoItem1 and AsListTopicItem1 implement this, so a caller must check the
	 * concrete type before using an item.
	 */
	interface ItemListItem1 {

		/**
		 * Same contract as ItemListItem.marshaller(), but called from Item1. For
		 * AsListFeatureItem1 it writes a nested doc object instead of fragment fields.
		 */
		fun marshaller(): ResponseFieldMarshaller
	}

    /**
     * Implemented by the type matching a program item's __typename.
     * Common type for the program variants, so callers can re-serialize any of them through
     * marshaller().
     */
    interface ItemProgram {
        /**
         * Called from Item2.marshaller(). The returned marshaller writes __typename and the
         * preview fragment's fields into the same program object.
         */
        fun marshaller(): ResponseFieldMarshaller
    }

    /**
     * Implemented by the type matching a feature detail's __typename.
     * Shared marshalling contract for the concrete types a feature detail can resolve to.
     * AsFeaturePriority is one of them.
     */
    interface FeatureDetailFeatureDetail {
        /**
         * Called from FeatureDetail.marshaller(). The returned marshaller writes __typename and
         * then the fragment's fields into the detail object.
         */
        fun marshaller(): ResponseFieldMarshaller
    }

  /**
   * The root of the response: the screen looked up by slug, or null when there is none.
   */
  data class Data(
    val screens: Screens?
  ) : Operation.Data {
    /**
     * Writes the screens key. A null screens passes a null marshaller to writeObject, which writes
     * screens as a JSON null rather than leaving the key out.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], screens?.marshaller())
    }

    /**
     * Builders for Data. Data(reader) anywhere in this class resolves to the invoke below.
     */
    companion object {
      /**
       * A single field description. Its argument map mirrors screens(id: null, slug: $screenSlug):
       * the slug is a variable reference that the runtime resolves from the query's variables when
       * it needs the actual argument value, for example for a cache key. The true flag marks
       * screens as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("screens", "screens", mapOf<String, Any?>(
          "id" to null,
          "slug" to mapOf<String, Any>("kind" to "Variable", "variableName" to "screenSlug")), true, null)
      )

      /**
       * A JSON null for screens yields Data(null) rather than an error; only a non-null object
       * goes on to Screens.invoke.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val screens = reader.readObject<Screens>(RESPONSE_FIELDS[0]) { reader -> Screens(reader) }
        return Data(screens)
      }

      /**
       * Wraps invoke in a ResponseFieldMapper for callers that need a mapper object instead of a
       * direct call. The other Mapper() functions below follow the same pattern.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data(it) }
    }
  }

  /**
   * The feature a List's feature item points at. Its detail is read only for the two detail
   * types the List selection asks for.
   */
  data class Doc(
    val __typename: String = "Feature",
    val id: String,
    val title: String?,
    val feature_type: FeatureType?,
    val featureDetail: FeatureDetail?
  ) {
    /**
     * Writes the fields in the same index order that invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // id is the ID custom scalar, so it goes through writeCustom and the active scalar adapters
      // rather than writeString; the cast is needed because forCustomType returns that subtype.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], title)
      // The enum goes back out as its rawValue string, the same form that readString returned
      // before safeValueOf converted it.
      writer.writeString(RESPONSE_FIELDS[3], feature_type?.rawValue)
      // featureDetail writes its own __typename plus whichever of its two variants was read, or
      // null.
      writer.writeObject(RESPONSE_FIELDS[4], featureDetail?.marshaller())
    }

    companion object {
      /**
       * Both invoke and marshaller index this array by position. Inserting a field means shifting
       * every index in both, or fields get read and written under the wrong names.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forEnum("feature_type", "feature_type", null, true, null),
        ResponseField.forObject("featureDetail", "featureDetail", null, true, null)
      )

      /**
       * __typename and id are non-null in the schema. !! turns a missing value into a
       * NullPointerException, while title, feature_type and featureDetail may be null.
       */
      operator fun invoke(reader: ResponseReader): Doc {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val title = reader.readString(RESPONSE_FIELDS[2])
        // The enum arrives as a string. A null string leaves feature_type null without calling
        // safeValueOf.
        val feature_type = reader.readString(RESPONSE_FIELDS[3])?.let { FeatureType.safeValueOf(it) }
        // FeatureDetail.invoke then picks its variant from the detail object's own __typename.
        val featureDetail = reader.readObject<FeatureDetail>(RESPONSE_FIELDS[4]) { reader ->
          FeatureDetail.invoke(reader)
        }
        return Doc(__typename, id, title, feature_type, featureDetail)
      }

      fun Mapper(): ResponseFieldMapper<Doc> = ResponseFieldMapper { Doc(it) }
    }
  }

  /**
   * A Special among the premieres, carried by the SpecialPreview fragment.
   */
  data class AsSpecial(
    val __typename: String = "Special",
    val fragments: Fragments
  ) : ItemProgram {
    /**
     * Writes __typename, then lets the fragment marshaller add SpecialPreview's fields beside it
     * in the same JSON object, because a fragment's fields are not nested under a key of their
     * own.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    /**
     * Holds the SpecialPreview data read from the very object AsSpecial is built from.
     */
    data class Fragments(
      val specialPreview: SpecialPreview
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(specialPreview.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * This fragment field has no type condition, so it is read whenever AsSpecial is built; !!
         * makes a null result from the fragment mapper throw instead of producing a half-built
         * AsSpecial.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<SpecialPreview>(RESPONSE_FIELDS[0]) { reader -> SpecialPreview(reader) }!!
        )
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename first, then the fragment, from the same reader. Item2 calls this only
       * after its Special condition matched.
       */
      operator fun invoke(reader: ResponseReader): AsSpecial =
        AsSpecial(reader.readString(RESPONSE_FIELDS[0])!!, Fragments(reader))
    }
  }

  /**
   * The screen chosen by the query: its id and its ordered screenItems. The list may be null, and
   * so may each element. The default __typename here, as in every class below, applies only when
   * the constructor is called without one; invoke always passes the server's value.
   */
  data class Screens(
    val __typename: String = "Screens",
    val id: String,
    val screenItems: List<ScreenItem?>?
  ) {
    /**
     * Writes __typename, id and then each screen item in order. A null element becomes a JSON null
     * inside the array, and a null list is handed to writeList as it is.
     */
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        // Each element writes its own __typename and its matched variant through
        // ScreenItem.marshaller().
        writer.writeList(RESPONSE_FIELDS[2], screenItems) { value, listItemWriter ->
          value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
      }
    }

    companion object {
      /**
       * Index 2 is a list field. Its element type comes from the read lambda in invoke, not from
       * this description.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forList("screenItems", "screenItems", null, true, null)
      )

      /**
       * Reads the three fields in index order. For example,
       * {"__typename":"Screens","id":"s1","screenItems":[{...},null]} gives a two-element list
       * whose second element is null.
       */
      operator fun invoke(reader: ResponseReader): Screens {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val screenItems = reader.readList(RESPONSE_FIELDS[2]) {
          it.readObject<ScreenItem> {
          ScreenItem(it)
        }
        }
        return Screens(
          __typename = __typename,
          id = id,
          screenItems = screenItems
        )
      }

      fun Mapper(): ResponseFieldMapper<Screens> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * One entry of screenItems, holding up to three typed views of the same JSON object. "Locations"
   * fills asLocations, "List" fills asList and "DynamicSectionPremieresPrograms" fills the third.
   * Any other name leaves all three null, with only __typename recorded.
   */
  data class ScreenItem(
    val __typename: String = "ScreenItem",
    val asLocations: AsLocations?,
    val asList: AsList?,
    val asDynamicSectionPremieresPrograms: AsDynamicSectionPremieresPrograms?
  ) {
    /**
     * Writes __typename, then hands each variant's marshaller to writeFragment. Absent variants
     * pass null, so only the matched variant adds fields. That variant writes __typename again,
     * under the same key and with the same value.
     */
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeFragment(asLocations?.marshaller())
        writer.writeFragment(asList?.marshaller())
        writer.writeFragment(asDynamicSectionPremieresPrograms?.marshaller())
      }
    }

    companion object {
      /**
       * Entries 1 to 3 are fragment fields guarded by a type condition. The reader compares each
       * condition with the object's __typename and gives null from readFragment on a mismatch.
       * This is how one JSON object selects one variant.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Locations")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("List")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("DynamicSectionPremieresPrograms"))))
      )

      /**
       * __typename must be read first and be non-null; !! raises a NullPointerException before any
       * variant is tried.
       */
      operator fun invoke(reader: ResponseReader): ScreenItem {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // For example, with {"__typename":"List","listId":"7",...} this call returns null, and the
        // next one builds AsList from the same reader, taking listId from the aliased key.
        val asLocations = reader.readFragment<AsLocations>(RESPONSE_FIELDS[1]) {
          AsLocations(it)
        }
        val asList = reader.readFragment<AsList>(RESPONSE_FIELDS[2]) {
          AsList(it)
        }
        val asDynamicSectionPremieresPrograms =
            reader.readFragment<AsDynamicSectionPremieresPrograms>(RESPONSE_FIELDS[3]) {
          AsDynamicSectionPremieresPrograms(it)
        }
        return ScreenItem(
          __typename = __typename,
          asLocations = asLocations,
          asList = asList,
          asDynamicSectionPremieresPrograms = asDynamicSectionPremieresPrograms
        )
      }

      fun Mapper(): ResponseFieldMapper<ScreenItem> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Locations screen item. locationId is the query alias locationId: id, so it is read from and
   * written under the JSON key locationId, while the schema field stays id.
   */
  public data class AsLocations(
    public val __typename: String = "Locations",
    public val locationId: String,
    public val `title`: String?,
    public val slug: String?,
    public val location: Location?
  ) : ScreenItemScreenItem {
    /**
     * Writes the five fields in RESPONSE_FIELDS order. location nests as its own object, or as
     * null when absent.
     */
    public override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.locationId)
        writer.writeString(RESPONSE_FIELDS[2], this.`title`)
        writer.writeString(RESPONSE_FIELDS[3], this.slug)
        writer.writeObject(RESPONSE_FIELDS[4], this.location?.marshaller())
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("locationId", "id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forString("slug", "slug", null, true, null),
        ResponseField.forObject("location", "location", null, true, null)
      )

      /**
       * reader.run lets the body call readString and the other reader methods without a receiver.
       * The AsLocations built at the end is the value of the run block.
       */
      public operator fun
          invoke(reader: ResponseReader): AsLocations = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        // A missing locationId fails the whole parse here with a NullPointerException; title, slug
        // and location may be null.
        val locationId = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val `title` = readString(RESPONSE_FIELDS[2])
        val slug = readString(RESPONSE_FIELDS[3])
        // Location.invoke reads the nested location object, and that read goes on down through its
        // lists and items.
        val location = readObject<Location>(RESPONSE_FIELDS[4]) { reader ->
          Location.invoke(reader)
        }

        AsLocations(
          __typename = __typename,
          locationId = locationId,
          `title` = `title`,
          slug = slug,
          location = location
        )
      }

      public fun Mapper(): ResponseFieldMapper<AsLocations> = ResponseFieldMapper { reader ->
        AsLocations.invoke(reader)
      }
    }
  }

  /**
   * The location inside a Locations item. Its one lists object carries the titles and items of
   * that location.
   */
  data class Location(
    val __typename: String = "LocationListItem",
    val id: String,
    val lists: Lists?
  ) {
    /**
     * Writes __typename, the ID-typed id through writeCustom, and then the nested lists object, or
     * null.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeObject(RESPONSE_FIELDS[2], lists?.marshaller())
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forObject("lists", "lists", null, true, null)
      )

      /**
       * Only a non-null lists object reaches Lists.invoke; a JSON null leaves lists null.
       */
      operator fun invoke(reader: ResponseReader): Location {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val lists = reader.readObject<Lists>(RESPONSE_FIELDS[2]) { reader2 ->
          Lists(reader2)
        }
        return Location(__typename, id, lists)
      }

      fun Mapper(): ResponseFieldMapper<Location> = ResponseFieldMapper.invoke { reader -> Location(reader) }
    }
  }

  /**
   * A single list object, despite the plural name. Unlike AsList, it has a title and no slug or
   * sponsor logo, and its items use Item, where ListFeatureItem is read through the full fragment.
   */
  data class Lists(
    val __typename: String = "List",
    val id: String,
    val display_title: String?,
    val subtitle: String?,
    val title: String?,
    val items: List<Item?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[2], display_title)
        writer.writeString(RESPONSE_FIELDS[3], subtitle)
        writer.writeString(RESPONSE_FIELDS[4], title)
        // Null elements stay null in the written array, as in Screens.
        writer.writeList(RESPONSE_FIELDS[5], items) { value, listItemWriter ->
          value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("display_title", "display_title", null, true, null),
        ResponseField.forString("subtitle", "subtitle", null, true, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forList("items", "items", null, true, null)
      )

      /**
       * Only __typename and id are required; display_title, subtitle and title are read as
       * nullable strings.
       */
      operator fun invoke(reader: ResponseReader): Lists {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val display_title = reader.readString(RESPONSE_FIELDS[2])
        val subtitle = reader.readString(RESPONSE_FIELDS[3])
        val title = reader.readString(RESPONSE_FIELDS[4])
        // Each array element is read as an object and turned into an Item, which then picks its
        // variant from __typename.
        val items = reader.readList<Item>(RESPONSE_FIELDS[5]) { reader ->
          reader.readObject<Item> { reader ->
            Item(reader)
          }
        }
        return Lists(__typename, id, display_title, subtitle, title, items)
      }

      fun Mapper(): ResponseFieldMapper<Lists> = ResponseFieldMapper.invoke { reader -> Lists(reader) }
    }
  }

    /**
     * Element of Lists.items, with seven nullable views of the same JSON object, one per list-item
     * type in the Locations branch of the query. At most one is filled for a __typename named in
     * RESPONSE_FIELDS, and none is filled for any other name.
     */
    data class Item(
        val __typename: String = "ListItem",
        val asListFeatureItem: AsListFeatureItem?,
        val asListMovieItem: AsListMovieItem?,
        val asListVideoItem: AsListVideoItem?,
        val asListEpisodeItem: AsListEpisodeItem?,
        val asListSeriesItem: AsListSeriesItem?,
        val asListTopicItem: AsListTopicItem?,
        val asListSpecialItem: AsListSpecialItem?
    ) {
        /**
         * this@Item names the outer __typename explicitly inside the lambda. Absent variants pass
         * null to writeFragment, so only the matched variant writes fields.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Item.__typename)
            writer.writeFragment(asListFeatureItem?.marshaller())
            writer.writeFragment(asListMovieItem?.marshaller())
            writer.writeFragment(asListVideoItem?.marshaller())
            writer.writeFragment(asListEpisodeItem?.marshaller())
            writer.writeFragment(asListSeriesItem?.marshaller())
            writer.writeFragment(asListTopicItem?.marshaller())
            writer.writeFragment(asListSpecialItem?.marshaller())
        }

        companion object {
            /**
             * Reads __typename, then tries each type condition in RESPONSE_FIELDS order, which
             * follows the query's Locations branch and starts with ListFeatureItem. For example,
             * "ListVideoItem" matches only entry 3, so asListVideoItem is built and the other six
             * come back null.
             */
            operator fun invoke(reader: ResponseReader): Item = Item(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                asListFeatureItem = reader.readFragment<AsListFeatureItem>(RESPONSE_FIELDS[1]) { reader ->
                    AsListFeatureItem.invoke(reader)
                },
                asListMovieItem = reader.readFragment<AsListMovieItem>(RESPONSE_FIELDS[2]) { reader ->
                    AsListMovieItem.invoke(reader)
                },
                asListVideoItem = reader.readFragment<AsListVideoItem>(RESPONSE_FIELDS[3]) { reader ->
                    AsListVideoItem.invoke(reader)
                },
                asListEpisodeItem = reader.readFragment<AsListEpisodeItem>(RESPONSE_FIELDS[4]) { reader ->
                    AsListEpisodeItem.invoke(reader)
                },
                asListSeriesItem = reader.readFragment<AsListSeriesItem>(RESPONSE_FIELDS[5]) { reader ->
                    AsListSeriesItem.invoke(reader)
                },
                asListTopicItem = reader.readFragment<AsListTopicItem>(RESPONSE_FIELDS[6]) { reader ->
                    AsListTopicItem.invoke(reader)
                },
                asListSpecialItem = reader.readFragment<AsListSpecialItem>(RESPONSE_FIELDS[7]) { reader ->
                    AsListSpecialItem.invoke(reader)
                }
            )

            /**
             * Declared after invoke. The array is still ready before invoke runs, because the
             * companion initializes it when the companion is first loaded.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ListFeatureItem")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ListMovieItem")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ListVideoItem")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ListEpisodeItem")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ListSeriesItem")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ListTopicItem")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ListSpecialItem"))))
            )

            fun Mapper(): ResponseFieldMapper<Item> = ResponseFieldMapper { Item.invoke(it) }
        }
    }

    /**
     * ListFeatureItem entry from a location's list. It carries the whole ListFeatureItem fragment,
     * whose doc in the query can resolve to any of nine feature detail types.
     */
    data class AsListFeatureItem(
        val __typename: String = "ListFeatureItem",
        val fragments: Fragments
    ) : ItemListItem {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Reads __typename, then the fragment from the same reader; the entry's own fields and
             * the fragment's fields come from one JSON object.
             */
            operator fun invoke(reader: ResponseReader): AsListFeatureItem {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return AsListFeatureItem(__typename, fragments)
            }

            fun Mapper(): ResponseFieldMapper<AsListFeatureItem> = ResponseFieldMapper { invoke(it) }
        }

        // Wraps the ListFeatureItem fragment read from the same response object.
        data class Fragments(
            val listFeatureItem: ListFeatureItem
        ) {
            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The fragment field carries no condition, so it is always read; !! insists that
                 * the fragment mapper produced a value.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    val listFeatureItem = reader.readFragment<ListFeatureItem>(RESPONSE_FIELDS[0]) { fragmentReader ->
                        ListFeatureItem(fragmentReader)
                    }!!
                    return Fragments(listFeatureItem)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
            }

            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(listFeatureItem.marshaller())
                }
            }
        }

        /**
         * Writes __typename and then the fragment's fields beside it, in the same object.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }
    }

    /**
     * ListMovieItem entry. In the query, its fragment selects id, type and a doc spread with
     * MoviePreview.
     */
    data class AsListMovieItem(
        val __typename: String = "ListMovieItem",
        val fragments: Fragments
    ) : ItemListItem {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Same read order as the other variants: __typename first, then the fragment from the
             * same object.
             */
            operator fun invoke(reader: ResponseReader): AsListMovieItem {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)
                return AsListMovieItem(__typename, fragments)
            }

            fun Mapper(): ResponseFieldMapper<AsListMovieItem> = ResponseFieldMapper { invoke(it) }
        }

        // Wraps the ListMovieItem fragment read from the same response object.
        data class Fragments(
            val listMovieItem: ListMovieItem
        ) {
            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    val listMovieItem = reader.readFragment<ListMovieItem>(RESPONSE_FIELDS[0]) { fragmentReader ->
                        ListMovieItem(fragmentReader)
                    }!!
                    return Fragments(listMovieItem)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
            }

            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(listMovieItem.marshaller())
                }
            }
        }

        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }
    }

    /**
     * ListVideoItem entry. In the query, its fragment selects id, type and a doc spread with
     * VideoPreview.
     */
    data class AsListVideoItem(
        val __typename: String = "ListVideoItem",
        val fragments: Fragments
    ) : ItemListItem {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Named arguments are evaluated in the order written, so __typename is read before the
             * fragment, as in the other invoke functions. Fragments(reader) resolves to
             * Fragments.Companion.invoke.
             */
            operator fun invoke(reader: ResponseReader): AsListVideoItem =
                @Suppress("NAME_SHADOWING")
                AsListVideoItem(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )

            fun Mapper(): ResponseFieldMapper<AsListVideoItem> =
                ResponseFieldMapper.invoke { reader: ResponseReader ->
                    invoke(reader)
                }
        }

        /**
         * Writes __typename and then the ListVideoItem fragment's fields into the same object.
         */
        override fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }

        data class Fragments(
            val listVideoItem: ListVideoItem
        ) {
            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        null
                    ))

                /**
                 * A null from the fragment mapper throws at !!, before Fragments is built.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    val listVideoItem =
                        reader.readFragment<ListVideoItem>(RESPONSE_FIELDS[0]) { reader: ResponseReader ->
                            ListVideoItem(reader)
                        }!!

                    return Fragments(
                        listVideoItem = listVideoItem
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> =
                    ResponseFieldMapper.invoke { reader: ResponseReader ->
                        invoke(reader)
                    }
            }

            fun marshaller(): ResponseFieldMarshaller =
                ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
                    writer.writeFragment(listVideoItem.marshaller())
                }
        }
    }

	/**
	 * ListEpisodeItem entry. In the query, its fragment selects id, type and a doc spread with
	 * EpisodePreview.
	 */
	data class AsListEpisodeItem(
		val __typename: String = "ListEpisodeItem",
		val fragments: Fragments
	) : ItemListItem {

		override fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller { writer ->
				writer.writeString(RESPONSE_FIELDS[0], __typename)
				fragments.marshaller().marshal(writer)
			}
		}

		data class Fragments(
			val listEpisodeItem: ListEpisodeItem
		) {

			fun marshaller(): ResponseFieldMarshaller {
 				return ResponseFieldMarshaller { writer ->
					writer.writeFragment(listEpisodeItem.marshaller())
				}
			}

			companion object {
 				private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
					ResponseField.forFragment("__typename", "__typename", null)
				)

				/**
				 * Builds Fragments in one expression; !! rejects a null fragment before the
				 * constructor runs.
				 */
				operator fun invoke(reader: ResponseReader): Fragments {
					return Fragments(
					listEpisodeItem = reader.readFragment<ListEpisodeItem>(RESPONSE_FIELDS[0]) { fragmentReader ->
						ListEpisodeItem(fragmentReader)
					}!!
	)
				}

				/**
				 * Fragments(reader) resolves to the companion's invoke operator, because the
				 * constructor takes a ListEpisodeItem, not a reader.
				 */
				fun Mapper(): ResponseFieldMapper<Fragments> {
					return ResponseFieldMapper { reader -> Fragments(reader) }
				}
			}
		}

		companion object {

			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("__typename", "__typename", null, false, null)
			)

			operator fun invoke(reader: ResponseReader): AsListEpisodeItem {
				return AsListEpisodeItem(
				__typename = reader.readString(RESPONSE_FIELDS[0])!!,
				fragments = Fragments(reader)
				)
			}

			/**
			 * AsListEpisodeItem(reader) calls the companion invoke, because a ResponseReader
			 * cannot fill the constructor's first parameter, a String.
			 */
			fun Mapper(): ResponseFieldMapper<AsListEpisodeItem> {
				return ResponseFieldMapper { reader -> AsListEpisodeItem(reader) }
			}
		}
	}

  /**
   * ListSeriesItem entry. In the query, its fragment selects id, type and a doc spread with
   * SeriesPreview.
   */
  data class AsListSeriesItem(
    val __typename: String = "ListSeriesItem",
    val fragments: Fragments
  ) : ItemListItem {
    data class Fragments(
      val listSeriesItem: ListSeriesItem
    ) {
      /**
       * An object expression in place of the ResponseFieldMarshaller { } form; the result writes
       * the same fragment fields.
       */
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(listSeriesItem.marshaller())
          }
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { reader: ResponseReader -> invoke(reader) }
        }

        /**
         * Declared after Mapper, which calls it; the order of functions inside a companion has no
         * effect.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val listSeriesItem = reader.readFragment<ListSeriesItem>(RESPONSE_FIELDS[0]) { reader ->
            ListSeriesItem(reader)
          }!!
          return Fragments(listSeriesItem)
        }
      }
    }

    override fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          fragments.marshaller().marshal(writer)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null)
          ,
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<AsListSeriesItem> {
        return ResponseFieldMapper { reader: ResponseReader -> invoke(reader) }
      }

      operator fun invoke(reader: ResponseReader): AsListSeriesItem {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return AsListSeriesItem(__typename, fragments)
      }
    }
  }

    /**
     * ListTopicItem entry. In the query, its fragment selects id, type and a doc spread with
     * TopicPreview.
     */
    data class AsListTopicItem(
            val __typename: String = "ListTopicItem",
            val fragments: Fragments
    ) : ItemListItem {
        
        /**
         * Calls the companion's invoke factory by its full name; it builds the same kind of
         * marshaller as the other classes.
         */
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.Companion.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): AsListTopicItem {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)

                return AsListTopicItem(
                        __typename = __typename,
                        fragments = fragments
                )
            }

            fun Mapper(): ResponseFieldMapper<AsListTopicItem> {
                return ResponseFieldMapper.Companion.invoke { reader -> AsListTopicItem.invoke(reader) }
            }
        }

        data class Fragments(
                val listTopicItem: ListTopicItem
        ) {
            
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.Companion.invoke { writer ->
                writer.writeFragment(listTopicItem.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The fragment field has no condition, so it is always read here, and !! makes a
                 * null result throw.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    val listTopicItem = reader.readFragment<ListTopicItem>(RESPONSE_FIELDS[0]) { fragmentReader ->
                        ListTopicItem.invoke(fragmentReader)
                    }!!

                    return Fragments(
                            listTopicItem = listTopicItem
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper.Companion.invoke { reader -> Fragments.invoke(reader) }
                }
            }
        }
    }

    /**
     * ListSpecialItem entry. In the query, its fragment selects id, type and a doc spread with
     * SpecialPreview.
     */
    data class AsListSpecialItem(
            val __typename: String = "ListSpecialItem",
            val fragments: Fragments
    ) : ItemListItem {
        
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.Companion.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): AsListSpecialItem {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Passes the same reader on, so the fragment reads from the object this entry was
                // built from.
                val fragments = Fragments.invoke(reader)

                return AsListSpecialItem(
                        __typename = __typename,
                        fragments = fragments
                )
            }

            fun Mapper(): ResponseFieldMapper<AsListSpecialItem> {
                return ResponseFieldMapper.Companion.invoke { reader -> AsListSpecialItem.invoke(reader) }
            }
        }

        data class Fragments(
                val listSpecialItem: ListSpecialItem
        ) {
            
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.Companion.invoke { writer ->
                writer.writeFragment(listSpecialItem.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    val listSpecialItem = reader.readFragment<ListSpecialItem>(RESPONSE_FIELDS[0]) { fragmentReader ->
                        ListSpecialItem.invoke(fragmentReader)
                    }!!

                    return Fragments(
                            listSpecialItem = listSpecialItem
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper.Companion.invoke { reader -> Fragments.invoke(reader) }
                }
            }
        }
    }

  /**
   * List screen item. listId is the alias of id. Unlike Lists, it has a slug and a sponsorLogo,
   * and its items use Item1, whose feature variant holds a Doc selected inline.
   */
  data class AsList(
    val __typename: String = "List",
    val listId: String,
    val display_title: String?,
    val slug: String?,
    val subtitle: String?,
    val sponsorLogo: SponsorLogo?,
    val items: List<Item1?>?
  ) : ScreenItemScreenItem {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, listId)
        writer.writeString(RESPONSE_FIELDS[2], display_title)
        writer.writeString(RESPONSE_FIELDS[3], slug)
        writer.writeString(RESPONSE_FIELDS[4], subtitle)
        writer.writeObject(RESPONSE_FIELDS[5], sponsorLogo?.marshaller())
        // The inner value shadows the list parameter and stands for one element, which is written
        // as a JSON null when it is null.
        writer.writeList(RESPONSE_FIELDS[6], items) { value, listItemWriter ->
          value?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
        }
      }
    }

    companion object {
      /**
       * Seven fields, in the order invoke and marshaller index them; entry 1 maps the response key
       * listId to the schema field id.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forCustomType("listId", "id", null,
          false, CustomType.ID, null), ResponseField.forString("display_title",
          "display_title", null, true, null), ResponseField.forString("slug", "slug", null,
          true, null), ResponseField.forString("subtitle", "subtitle", null, true, null),
          ResponseField.forObject("sponsorLogo", "sponsorLogo", null, true, null),
          ResponseField.forList("items", "items", null, true, null))

      operator fun invoke(reader: ResponseReader): AsList {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val listId = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val display_title = reader.readString(RESPONSE_FIELDS[2])
        val slug = reader.readString(RESPONSE_FIELDS[3])
        val subtitle = reader.readString(RESPONSE_FIELDS[4])
        // sponsorLogo is a nested object with img and text; a JSON null leaves it null.
        val sponsorLogo = reader.readObject<SponsorLogo>(RESPONSE_FIELDS[5]) {
            reader -> SponsorLogo(reader)
        }
        // Each element becomes an Item1, so list items here resolve through Item1's conditions,
        // not Item's.
        val items = reader.readList<Item1>(RESPONSE_FIELDS[6]) { reader ->
          reader.readObject<Item1> { reader -> Item1(reader) }
        }
        return AsList(__typename, listId, display_title, slug, subtitle, sponsorLogo, items)
      }

      fun Mapper(): ResponseFieldMapper<AsList> {
        return ResponseFieldMapper { reader -> AsList.invoke(reader) }
      }
    }
  }

  /**
   * Sponsor logo of a List item: two nullable strings, img and text, selected by these names in
   * the List branch of the query.
   */
  data class SponsorLogo(
    val __typename: String = "ListSponsorLogo",
    val img: String?,
    val text: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], img)
        writer.writeString(RESPONSE_FIELDS[2], text)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("img", "img", null, true, null),
        ResponseField.forString("text", "text", null, true, null)
      )

      /**
       * Only __typename is required; a null img or text is kept as null.
       */
      operator fun invoke(reader: ResponseReader): SponsorLogo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val img = reader.readString(RESPONSE_FIELDS[1])
        val text = reader.readString(RESPONSE_FIELDS[2])
        return SponsorLogo(
          __typename = __typename,
          img = img,
          text = text
        )
      }

      fun Mapper(): ResponseFieldMapper<SponsorLogo> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Element of AsList.items. It covers the same seven list-item types as Item, but ListFeatureItem
   * comes last, in the order the List branch of the query lists them. Its feature view is
   * AsListFeatureItem1, with an inline Doc instead of the fragment.
   */
  data class Item1(
    val __typename: String = "ListItem",
    val asListMovieItem1: GetHomeScreenQuery.AsListMovieItem1?,
    val asListVideoItem1: GetHomeScreenQuery.AsListVideoItem1?,
    val asListEpisodeItem1: GetHomeScreenQuery.AsListEpisodeItem1?,
    val asListSeriesItem1: GetHomeScreenQuery.AsListSeriesItem1?,
    val asListTopicItem1: GetHomeScreenQuery.AsListTopicItem1?,
    val asListSpecialItem1: GetHomeScreenQuery.AsListSpecialItem1?,
    val asListFeatureItem1: GetHomeScreenQuery.AsListFeatureItem1?
  ) {
    fun marshaller(): ResponseFieldMarshaller =
      ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeFragment(asListMovieItem1?.marshaller())
        writer.writeFragment(asListVideoItem1?.marshaller())
        writer.writeFragment(asListEpisodeItem1?.marshaller())
        writer.writeFragment(asListSeriesItem1?.marshaller())
        writer.writeFragment(asListTopicItem1?.marshaller())
        writer.writeFragment(asListSpecialItem1?.marshaller())
        writer.writeFragment(asListFeatureItem1?.marshaller())
      }

    companion object {
      /**
       * The element type is inferred as ResponseField. Condition order follows Item1's properties,
       * from ListMovieItem to ListFeatureItem, and each index must stay in step with the
       * readFragment calls in invoke.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ListMovieItem")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ListVideoItem")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ListEpisodeItem")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ListSeriesItem")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ListTopicItem")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ListSpecialItem")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("ListFeatureItem"))))
      )

      /**
       * readFragment infers its type argument from the property it fills. For example, __typename
       * "ListFeatureItem" matches only entry 7, which gives asListFeatureItem1 and six nulls.
       */
      operator fun invoke(reader: ResponseReader): GetHomeScreenQuery.Item1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        return GetHomeScreenQuery.Item1(
          __typename = __typename,
          asListMovieItem1 = reader.readFragment(RESPONSE_FIELDS[1]) { reader ->
            GetHomeScreenQuery.AsListMovieItem1.invoke(reader)
          },
          asListVideoItem1 = reader.readFragment(RESPONSE_FIELDS[2]) { reader ->
            GetHomeScreenQuery.AsListVideoItem1.invoke(reader)
          },
          asListEpisodeItem1 = reader.readFragment(RESPONSE_FIELDS[3]) { reader ->
            GetHomeScreenQuery.AsListEpisodeItem1.invoke(reader)
          },
          asListSeriesItem1 = reader.readFragment(RESPONSE_FIELDS[4]) { reader ->
            GetHomeScreenQuery.AsListSeriesItem1.invoke(reader)
          },
          asListTopicItem1 = reader.readFragment(RESPONSE_FIELDS[5]) { reader ->
            GetHomeScreenQuery.AsListTopicItem1.invoke(reader)
          },
          asListSpecialItem1 = reader.readFragment(RESPONSE_FIELDS[6]) { reader ->
            GetHomeScreenQuery.AsListSpecialItem1.invoke(reader)
          },
          asListFeatureItem1 = reader.readFragment(RESPONSE_FIELDS[7]) { reader ->
            GetHomeScreenQuery.AsListFeatureItem1.invoke(reader)
          }
        )
      }

      fun Mapper(): ResponseFieldMapper<GetHomeScreenQuery.Item1> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Counterpart of AsListMovieItem for AsList items. It reads the same fragment but implements
   * ItemListItem1.
   */
  data class AsListMovieItem1(
    val __typename: String = "ListMovieItem",
    val fragments: Fragments
  ) : ItemListItem1 {
    data class Fragments(
      val listMovieItem: ListMovieItem
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(listMovieItem.marshaller())
          }
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { reader: ResponseReader -> invoke(reader) }
        }

        /**
         * An unconditioned fragment field, so it is always read; !! makes a null result throw.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val listMovieItem = reader.readFragment<ListMovieItem>(RESPONSE_FIELDS[0]) { reader ->
            ListMovieItem(reader)
          }!!
          return Fragments(listMovieItem)
        }
      }
    }

    override fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          fragments.marshaller().marshal(writer)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null)
          ,
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<AsListMovieItem1> {
        return ResponseFieldMapper { reader: ResponseReader -> invoke(reader) }
      }

      operator fun invoke(reader: ResponseReader): AsListMovieItem1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return AsListMovieItem1(__typename, fragments)
      }
    }
  }

    /**
     * Counterpart of AsListVideoItem for AsList items, built through Item1 and typed as
     * ItemListItem1.
     */
    data class AsListVideoItem1(
        val __typename: String = "ListVideoItem",
        val fragments: Fragments
    ) : ItemListItem1 {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * __typename is read before the fragment because named arguments are evaluated in the
             * order written.
             */
            operator fun invoke(reader: ResponseReader): AsListVideoItem1 =
                @Suppress("NAME_SHADOWING")
                AsListVideoItem1(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )

            fun Mapper(): ResponseFieldMapper<AsListVideoItem1> =
                ResponseFieldMapper.invoke { reader: ResponseReader ->
                    invoke(reader)
                }
        }

        override fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }

        data class Fragments(
            val listVideoItem: ListVideoItem
        ) {
            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        null
                    ))

                operator fun invoke(reader: ResponseReader): Fragments {
                    val listVideoItem =
                        reader.readFragment<ListVideoItem>(RESPONSE_FIELDS[0]) { reader: ResponseReader ->
                            ListVideoItem(reader)
                        }!!

                    return Fragments(
                        listVideoItem = listVideoItem
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> =
                    ResponseFieldMapper.invoke { reader: ResponseReader ->
                        invoke(reader)
                    }
            }

            fun marshaller(): ResponseFieldMarshaller =
                ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
                    writer.writeFragment(listVideoItem.marshaller())
                }
        }
    }

	/**
	 * Counterpart of AsListEpisodeItem for AsList items, typed as ItemListItem1.
	 */
	data class AsListEpisodeItem1(
		val __typename: String = "ListEpisodeItem",
		val fragments: Fragments
	) : ItemListItem1 {

		override fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller { writer ->
				writer.writeString(RESPONSE_FIELDS[0], __typename)
				fragments.marshaller().marshal(writer)
			}
		}

		data class Fragments(
			val listEpisodeItem: ListEpisodeItem
		) {

			fun marshaller(): ResponseFieldMarshaller {
 				return ResponseFieldMarshaller { writer ->
					writer.writeFragment(listEpisodeItem.marshaller())
				}
			}

			companion object {
 				private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
					ResponseField.forFragment("__typename", "__typename", null)
				)

				operator fun invoke(reader: ResponseReader): Fragments {
					return Fragments(
					listEpisodeItem = reader.readFragment<ListEpisodeItem>(RESPONSE_FIELDS[0]) { fragmentReader ->
						ListEpisodeItem(fragmentReader)
					}!!
	)
				}

				/**
				 * Fragments(reader) is the companion invoke, because the constructor takes a
				 * ListEpisodeItem.
				 */
				fun Mapper(): ResponseFieldMapper<Fragments> {
					return ResponseFieldMapper { reader -> Fragments(reader) }
				}
			}
		}

		companion object {

			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("__typename", "__typename", null, false, null)
			)

			operator fun invoke(reader: ResponseReader): AsListEpisodeItem1 {
				return AsListEpisodeItem1(
				__typename = reader.readString(RESPONSE_FIELDS[0])!!,
				fragments = Fragments(reader)
				)
			}

			/**
			 * AsListEpisodeItem1(reader) resolves to the companion invoke, for the same reason as
			 * in AsListEpisodeItem.
			 */
			fun Mapper(): ResponseFieldMapper<AsListEpisodeItem1> {
				return ResponseFieldMapper { reader -> AsListEpisodeItem1(reader) }
			}
		}
	}

  /**
   * Counterpart of AsListSeriesItem for AsList items, typed as ItemListItem1.
   */
  data class AsListSeriesItem1(
    val __typename: String = "ListSeriesItem",
    val fragments: Fragments
  ) : ItemListItem1 {
    data class Fragments(
      val listSeriesItem: ListSeriesItem
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(listSeriesItem.marshaller())
          }
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { reader: ResponseReader -> invoke(reader) }
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          val listSeriesItem = reader.readFragment<ListSeriesItem>(RESPONSE_FIELDS[0]) { reader ->
            ListSeriesItem(reader)
          }!!
          return Fragments(listSeriesItem)
        }
      }
    }

    override fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], __typename)
          fragments.marshaller().marshal(writer)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null)
          ,
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<AsListSeriesItem1> {
        return ResponseFieldMapper { reader: ResponseReader -> invoke(reader) }
      }

      /**
       * Reads __typename, then the SeriesPreview-based fragment, from the same reader.
       */
      operator fun invoke(reader: ResponseReader): AsListSeriesItem1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return AsListSeriesItem1(__typename, fragments)
      }
    }
  }

    /**
     * Counterpart of AsListTopicItem for AsList items, typed as ItemListItem1.
     */
    data class AsListTopicItem1(
        val __typename: String = "ListTopicItem",
        val fragments: Fragments
    ) : ItemListItem1 {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Named arguments run in the order written, so __typename is read before the fragment.
             */
            operator fun invoke(reader: ResponseReader): AsListTopicItem1 =
                @Suppress("NAME_SHADOWING")
                AsListTopicItem1(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    fragments = Fragments(reader)
                )

            fun Mapper(): ResponseFieldMapper<AsListTopicItem1> =
                ResponseFieldMapper.invoke { reader: ResponseReader ->
                    invoke(reader)
                }
        }

        override fun marshaller(): ResponseFieldMarshaller =
            ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }

        data class Fragments(
            val listTopicItem: ListTopicItem
        ) {
            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        null
                    ))

                operator fun invoke(reader: ResponseReader): Fragments {
                    val listTopicItem =
                        reader.readFragment<ListTopicItem>(RESPONSE_FIELDS[0]) { reader: ResponseReader ->
                            ListTopicItem(reader)
                        }!!

                    return Fragments(
                        listTopicItem = listTopicItem
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> =
                    ResponseFieldMapper.invoke { reader: ResponseReader ->
                        invoke(reader)
                    }
            }

            fun marshaller(): ResponseFieldMarshaller =
                ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
                    writer.writeFragment(listTopicItem.marshaller())
                }
        }
    }

    /**
     * Counterpart of AsListSpecialItem for AsList items, typed as ItemListItem1.
     */
    data class AsListSpecialItem1(
            val __typename: String = "ListSpecialItem",
            val fragments: Fragments
    ) : ItemListItem1 {
        
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.Companion.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            fragments.marshaller().marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): AsListSpecialItem1 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments.invoke(reader)

                return AsListSpecialItem1(
                        __typename = __typename,
                        fragments = fragments
                )
            }

            fun Mapper(): ResponseFieldMapper<AsListSpecialItem1> {
                return ResponseFieldMapper.Companion.invoke { reader -> AsListSpecialItem1.invoke(reader) }
            }
        }

        data class Fragments(
                val listSpecialItem: ListSpecialItem
        ) {
            
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.Companion.invoke { writer ->
                writer.writeFragment(listSpecialItem.marshaller())
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * An unconditioned fragment, always read; !! makes a null result throw.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    val listSpecialItem = reader.readFragment<ListSpecialItem>(RESPONSE_FIELDS[0]) { fragmentReader ->
                        ListSpecialItem.invoke(fragmentReader)
                    }!!

                    return Fragments(
                            listSpecialItem = listSpecialItem
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper.Companion.invoke { reader -> Fragments.invoke(reader) }
                }
            }
        }
    }

    /**
     * ListFeatureItem entry of a List screen item. The query selects doc inline here, so this
     * holds a nullable Doc rather than a fragment, and a JSON null leaves doc null.
     */
    data class AsListFeatureItem1(
        val __typename: String = "ListFeatureItem",
        val doc: Doc?
    ) : ItemListItem1 {
        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("doc", "doc", null, true, null)
            )

            /**
             * Doc.invoke reads id, title, feature_type and featureDetail from the nested doc
             * object.
             */
            operator fun invoke(reader: ResponseReader): AsListFeatureItem1 {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val doc = reader.readObject<Doc>(RESPONSE_FIELDS[1]) { docReader ->
                    Doc(docReader)
                }
                return AsListFeatureItem1(__typename, doc)
            }

            fun Mapper(): ResponseFieldMapper<AsListFeatureItem1> = ResponseFieldMapper { invoke(it) }
        }

        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // doc is written as a nested object, or as null, rather than as fields beside
                // __typename.
                writer.writeObject(RESPONSE_FIELDS[1], doc?.marshaller())
            }
        }
    }

    /**
     * Detail of a Doc. Only FeaturePriority and FeatureHubPriorityTile get typed views, so any
     * other detail type keeps only its __typename.
     */
    data class FeatureDetail(
        val __typename: String = "FeatureDetail",
        val asFeaturePriority: AsFeaturePriority?,
        val asFeatureHubPriorityTile: AsFeatureHubPriorityTile?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@FeatureDetail.__typename)
            writer.writeFragment(asFeaturePriority?.marshaller())
            writer.writeFragment(asFeatureHubPriorityTile?.marshaller())
        }

        companion object {
            /**
             * Same condition pattern as Item. For example, "FeatureHubPriorityTile" fills
             * asFeatureHubPriorityTile and leaves asFeaturePriority null, and "FeatureVideo"
             * leaves both null.
             */
            operator fun invoke(reader: ResponseReader): FeatureDetail = FeatureDetail(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                asFeaturePriority = reader.readFragment<AsFeaturePriority>(RESPONSE_FIELDS[1]) { reader ->
                    AsFeaturePriority.invoke(reader)
                },
                asFeatureHubPriorityTile = reader.readFragment<AsFeatureHubPriorityTile>(RESPONSE_FIELDS[2]) { reader ->
                    AsFeatureHubPriorityTile.invoke(reader)
                }
            )

            /**
             * Declared after invoke; the companion initializes it on first load, before invoke can
             * use it.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("FeaturePriority")))),
                ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("FeatureHubPriorityTile"))))
            )

            fun Mapper(): ResponseFieldMapper<FeatureDetail> = ResponseFieldMapper { FeatureDetail.invoke(it) }
        }
    }

  /**
   * FeaturePriority detail, carried whole by the FeaturePriority fragment.
   */
  data class AsFeaturePriority(
    val __typename: String = "FeaturePriority",
    val fragments: Fragments
  ) : FeatureDetailFeatureDetail {
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename",
          "__typename", null, false, null), ResponseField.forString("__typename", "__typename",
          null, false, null))

      /**
       * Reads __typename, then the fragment from the same detail object.
       */
      operator fun invoke(reader: ResponseReader): AsFeaturePriority {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return AsFeaturePriority(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<AsFeaturePriority> {
        return ResponseFieldMapper { reader -> AsFeaturePriority.invoke(reader) }
      }
    }

    data class Fragments(
      val featurePriority: FeaturePriority
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
          writer.writeFragment(featurePriority.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null))

        operator fun invoke(reader: ResponseReader): Fragments {
          val featurePriority = reader.readFragment<FeaturePriority>(RESPONSE_FIELDS[0]) {
              reader -> FeaturePriority(reader)
          }!!
          return Fragments(featurePriority)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { reader -> Fragments.invoke(reader) }
        }
      }
    }
  }

    /**
     * FeatureHubPriorityTile detail, carried whole by the FeatureHubPriorityTile fragment.
     */
    data class AsFeatureHubPriorityTile(
        val __typename: String = "FeatureHubPriorityTile",
        val fragments: Fragments
    ) : FeatureDetailFeatureDetail {

        /**
         * The class-qualified RESPONSE_FIELDS names the same private companion array the other
         * classes use unqualified.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer: ResponseWriter ->
                writer.writeString(AsFeatureHubPriorityTile.RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val featureHubPriorityTile: FeatureHubPriorityTile
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer: ResponseWriter ->
                    writer.writeFragment(featureHubPriorityTile.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        null
                    )
                )

                operator fun invoke(
                    reader: ResponseReader
                ): Fragments {
                    // The null check happens at the constructor call below rather than here;
                    // either way a null fragment throws.
                    val featureHubPriorityTile = reader.readFragment<FeatureHubPriorityTile>(RESPONSE_FIELDS[0]) { reader: ResponseReader ->
                        FeatureHubPriorityTile.invoke(reader)
                    }

                    return Fragments(
                        featureHubPriorityTile = featureHubPriorityTile!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { reader: ResponseReader ->
                        Fragments.invoke(reader)
                    }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                )
            )

            operator fun invoke(
                reader: ResponseReader
            ): AsFeatureHubPriorityTile {
                // Reads __typename before the fragment, as the other variants do, so the fragment
                // reads from the same object.
                val __typename = reader.readString(AsFeatureHubPriorityTile.RESPONSE_FIELDS[0])!!
                val fragments = AsFeatureHubPriorityTile.Fragments.invoke(reader)

                return AsFeatureHubPriorityTile(
                    __typename = __typename,
                    fragments = fragments
                )
            }

            fun Mapper(): ResponseFieldMapper<AsFeatureHubPriorityTile> {
                return ResponseFieldMapper { reader: ResponseReader ->
                    AsFeatureHubPriorityTile.invoke(reader)
                }
            }
        }
    }

    /**
     * Premieres screen item: a nullable list of programs. Each element is an Item2 that may be a
     * series, special, movie or episode. The query selects no id for it.
     */
    data class AsDynamicSectionPremieresPrograms(
        val __typename: String = "DynamicSectionPremieresPrograms",
        val items: List<Item2?>?
    ) : ScreenItemScreenItem {

        /**
         * Writes __typename and then the program list under the items key.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer: ResponseWriter ->
                writer.writeString(AsDynamicSectionPremieresPrograms.RESPONSE_FIELDS[0], __typename)
                // A null element is written as a null object; a null list writes no elements.
                writer.writeList(AsDynamicSectionPremieresPrograms.RESPONSE_FIELDS[1], items) { value: List<Item2?>?, listItemWriter: ResponseWriter.ListItemWriter ->
                    value?.forEach { value: Item2? ->
                        listItemWriter.writeObject(value?.marshaller())
                    }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forList(
                    "items",
                    "items",
                    null,
                    true,
                    null
                )
            )

            operator fun invoke(
                reader: ResponseReader
            ): AsDynamicSectionPremieresPrograms {
                // A missing __typename throws here, before the items list is read.
                val __typename = reader.readString(AsDynamicSectionPremieresPrograms.RESPONSE_FIELDS[0])!!
                // The outer lambda receives a list-item reader, and readObject moves it onto each
                // element object in turn.
                val items = reader.readList<Item2>(AsDynamicSectionPremieresPrograms.RESPONSE_FIELDS[1]) { reader: ResponseReader.ListItemReader ->
                    reader.readObject<Item2> { reader: ResponseReader ->
                        Item2.invoke(reader)
                    }
                }

                return AsDynamicSectionPremieresPrograms(
                    __typename = __typename,
                    items = items
                )
            }

            fun Mapper(): ResponseFieldMapper<AsDynamicSectionPremieresPrograms> {
                return ResponseFieldMapper { reader: ResponseReader ->
                    AsDynamicSectionPremieresPrograms.invoke(reader)
                }
            }
        }
    }

  /**
   * Element of the premieres list, with one typed view per program kind. At most one view is
   * filled, chosen by __typename.
   */
  data class Item2(
    val __typename: String = "Program",
    val asSeries: AsSeries?,
    val asSpecial: AsSpecial?,
    val asMovie: AsMovie?,
    val asEpisode: AsEpisode?
  ) {
    /**
     * Absent views pass null to writeFragment, so only the matched program's preview fields follow
     * __typename.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeFragment(asSeries?.marshaller())
        writer.writeFragment(asSpecial?.marshaller())
        writer.writeFragment(asMovie?.marshaller())
        writer.writeFragment(asEpisode?.marshaller())
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Series")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Special")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Movie")))),
        ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Episode"))))
      )

      /**
       * For example, __typename "Movie" matches only entry 3, so asMovie holds the MoviePreview
       * data and the other three stay null.
       */
      operator fun invoke(reader: ResponseReader): Item2 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val asSeries = reader.readFragment<AsSeries>(RESPONSE_FIELDS[1]) { reader2 ->
          AsSeries(reader2)
        }
        val asSpecial = reader.readFragment<AsSpecial>(RESPONSE_FIELDS[2]) { reader2 ->
          AsSpecial(reader2)
        }
        val asMovie = reader.readFragment<AsMovie>(RESPONSE_FIELDS[3]) { reader2 ->
          AsMovie(reader2)
        }
        val asEpisode = reader.readFragment<AsEpisode>(RESPONSE_FIELDS[4]) { reader2 ->
          AsEpisode(reader2)
        }
        return Item2(__typename, asSeries, asSpecial, asMovie, asEpisode)
      }

      fun Mapper(): ResponseFieldMapper<Item2> = ResponseFieldMapper.invoke { reader -> Item2(reader) }
    }
  }

  /**
   * Series program, carried whole by the SeriesPreview fragment.
   */
  public data class AsSeries(
    public val __typename: String = "Series",
    public val fragments: Fragments
  ) : ItemProgram {
    public override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        fragments.marshaller().marshal(writer)
      }
    }

    public data class Fragments(
      public val seriesPreview: SeriesPreview
    ) {
      public fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer -> writer.writeFragment(seriesPreview.marshaller())
            }
      }

      public companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * reader.run makes readFragment available without a receiver; the Fragments built at the
         * end is the block's value, and !! there makes a null fragment throw.
         */
        public operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val seriesPreview = readFragment<SeriesPreview>(RESPONSE_FIELDS[0]) { reader ->
            SeriesPreview.invoke(reader)
          }

          Fragments(
            seriesPreview = seriesPreview!!
          )
        }

        public fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments.invoke(reader)
        }
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Passes the same reader on to Fragments.invoke, so the fragment reads from the object
       * AsSeries is built from.
       */
      public operator fun invoke(reader: ResponseReader): AsSeries = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)

        AsSeries(
          __typename = __typename,
          fragments = fragments
        )
      }

      public fun Mapper(): ResponseFieldMapper<AsSeries> = ResponseFieldMapper { reader ->
        AsSeries.invoke(reader)
      }
    }
  }

  /**
   * Movie program, carried whole by the MoviePreview fragment.
   */
  public data class AsMovie(
    public val __typename: String = "Movie",
    public val fragments: Fragments
  ) : ItemProgram {
    public override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], this.__typename)
        fragments.marshaller().marshal(writer)
      }
    }

    public data class Fragments(
      public val moviePreview: MoviePreview
    ) {
      public fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer -> writer.writeFragment(moviePreview.marshaller()) }
      }

      public companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * An unconditioned fragment, always read; !! in the constructor call makes a null result
         * throw.
         */
        public operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          val moviePreview = readFragment<MoviePreview>(RESPONSE_FIELDS[0]) { reader ->
            MoviePreview.invoke(reader)
          }

          Fragments(
            moviePreview = moviePreview!!
          )
        }

        public fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
          Fragments.invoke(reader)
        }
      }
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      public operator fun invoke(reader: ResponseReader): AsMovie = reader.run {
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)

        AsMovie(
          __typename = __typename,
          fragments = fragments
        )
      }

      public fun Mapper(): ResponseFieldMapper<AsMovie> = ResponseFieldMapper { reader ->
        AsMovie.invoke(reader)
      }
    }
  }

    /**
     * Episode program, carried whole by the EpisodePreview fragment.
     */
    data class AsEpisode(
        val __typename: String = "Episode",
        val fragments: Fragments
    ) : ItemProgram {

        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer: ResponseWriter ->
                writer.writeString(AsEpisode.RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        data class Fragments(
            val episodePreview: EpisodePreview
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer: ResponseWriter ->
                    writer.writeFragment(episodePreview.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        null
                    )
                )

                operator fun invoke(
                    reader: ResponseReader
                ): Fragments {
                    // The null check comes when Fragments is built below; a null fragment throws
                    // there.
                    val episodePreview = reader.readFragment<EpisodePreview>(RESPONSE_FIELDS[0]) { reader: ResponseReader ->
                        EpisodePreview.invoke(reader)
                    }

                    return Fragments(
                        episodePreview = episodePreview!!
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { reader: ResponseReader ->
                        Fragments.invoke(reader)
                    }
                }
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                )
            )

            operator fun invoke(
                reader: ResponseReader
            ): AsEpisode {
                // Reads __typename first, then the fragment from the same reader, the same order
                // as the other program variants.
                val __typename = reader.readString(AsEpisode.RESPONSE_FIELDS[0])!!
                val fragments = AsEpisode.Fragments.invoke(reader)

                return AsEpisode(
                    __typename = __typename,
                    fragments = fragments
                )
            }

            fun Mapper(): ResponseFieldMapper<AsEpisode> {
                return ResponseFieldMapper { reader: ResponseReader ->
                    AsEpisode.invoke(reader)
                }
            }
        }
    }
}
