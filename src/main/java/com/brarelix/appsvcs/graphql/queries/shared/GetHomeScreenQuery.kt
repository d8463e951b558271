package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Equality and hashCode come from screenSlug only. Two instances with the same slug, or both with
 * an absent slug, compare equal. An absent slug and a defined null slug do not compare equal.
 */
data class GetHomeScreenQuery(
  val screenSlug: Input<String> = Input.absent()
) : Query<GetHomeScreenQuery.Data, GetHomeScreenQuery.Data, Operation.Variables> {
  /**
   * Marked transient so JVM serialization skips this field. It holds nothing of its own and only
   * reads screenSlug, so equality and copying of the data class depend on screenSlug alone.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables {
    // Builds a new map on every call, so callers may modify the result without touching this
    // query.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      // An absent slug leaves the key out of the map entirely, while a defined slug whose value is
      // null is sent as an explicit null. GraphQL treats an omitted variable and a null one
      // differently, so Input.absent() and a defined null are not interchangeable here.
      if (screenSlug.defined) {
        result["screenSlug"] = screenSlug.value
      }
      return result
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      writer ->
      if (screenSlug.defined) {
        // This must write exactly the keys that valueMap() produces. Keep the two branches in step
        // when adding or renaming a variable, or the request body and the variable map will
        // disagree.
        writer.writeString("screenSlug", screenSlug.value)
      }
    }
  }

  /**
   * Returned as is. Any change to the query text must also update this constant.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Each parse call builds the whole response from the reader through this mapper.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
      reader ->
    Data(reader)
  }

  /**
   * Both ByteString overloads wrap the bytes in a Buffer and end up here, so all four parse paths
   * share one parser and one field mapper.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses ScalarTypeAdapters.DEFAULT, so custom scalar adapters apply only when a caller passes
   * them explicitly.
   */
  override fun parse(source: BufferedSource): Response<Data> {
    return parse(source, ScalarTypeAdapters.DEFAULT)
  }

  override fun parse(byteString: ByteString): Response<Data> {
    return parse(byteString, ScalarTypeAdapters.DEFAULT)
  }

  /**
   * The default body always carries the full query text and never the persisted-query extension.
   * It works against a server that has never seen OPERATION_ID, at the cost of a larger request.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * Same as the three-argument overload, using the default scalar adapters.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * With withQueryDocument = false, only the id and variables identify the query, so the server
   * must already hold the text for OPERATION_ID.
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
   * The data type and the wrapped type are both Data, so no conversion is needed and the same
   * instance is returned.
   */
  override fun wrapData(data: Data): Data = data

  companion object {
    /**
     * Identifies this exact query text for persisted-query lookups. Any edit to QUERY_DOCUMENT
     * must come with a matching new id, or a server resolving by id will run a different query
     * than the one this class parses.
     */
    const val OPERATION_ID: String =
        "d80f5ca8a3f11e4aa98b4fd656e5639b938c0822c2f154d2ae1b2e60e98bcc0e"

    /**
     * The ${'$'} escape keeps Kotlin from reading $screenSlug as string interpolation, so the text
     * carries a literal GraphQL variable. Minifying collapses whitespace to shrink the request.
     * Every fragment defined here must be spread somewhere, and every spread must be defined, or
     * GraphQL validation rejects the whole document. __typename is selected on each object so
     * polymorphic results can be matched to the right inline fragment. The explicit id: null means
     * screens are always looked up by slug. The sponsorLogo: sponsor { img: logo, text:
     * description } aliases give episode sponsors the same img/text keys as List.sponsorLogo.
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
     * Must match the operation name written in QUERY_DOCUMENT ("getHomeScreen"). The server
     * matches the two when the document and the name are sent together.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "getHomeScreen"
    }
  }
}
