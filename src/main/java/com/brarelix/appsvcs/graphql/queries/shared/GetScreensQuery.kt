package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.Input
import com.brarelix.appsvcs.graphql.json.JsonQuery
import com.brarelix.appsvcs.graphql.json.jsonField

/**
 * A screen by id or slug, read as ScreensResponse.
 */
class GetScreensQuery(id: Input<String>, slug: Input<String>) : JsonQuery(
  """
  |query getScreens(${'$'}id: ID, ${'$'}slug: String) {
  |  screens(id: ${'$'}id, slug: ${'$'}slug) {
  |${SCREEN_ITEMS_SELECTION}
  |  }
  |}""".trimMargin(),
  "getScreens",
  arrayOf(jsonField("screens", "id" to "id", "slug" to "slug")),
  mapOf("id" to id, "slug" to slug)
)


/**
 * The fields of a video, shared by the queries that read a program's videos.
 */
internal val VIDEO_SELECTION = """
  |      __typename
  |      id
  |      videoType
  |      title
  |      description
  |      added
  |      updated
  |      availableDate
  |      expirationDate
  |      rating
  |      ppl_id
  |      analyticsMediaTitle
  |      analyticsVideoCategory
  |      seriesId
  |      programId
  |      isAudioOnly
  |      isBehindWall
  |      isEmbeddable
  |      isFastFollow
  |      isHD
  |      isLongForm
  |      mrssLengthType
  |      network
  |      originalAirDate
  |      tvNtvMix
  |      clipType
  |      omnitureTag
  |      publicUrl
  |      duration
  |      endCreditsStartTime
  |      subRatings
  |      authenticationStartDate
  |      authenticationEndDate
  |      canonical
  |      tvSeasonNumber
  |      tvSeasonEpisodeNumber
  |      supplierName
  |      categories
  |      genres
  |      amazonA9Genres
  |      restrictionId""".trimMargin()

/**
 * The selection of a list's items, each with its document, shared by the screen and playlist queries.
 */
internal val LIST_ITEMS_SELECTION = """
  |          __typename
  |          ... on ListEpisodeItem {
  |            __typename
  |            id
  |            type
  |            doc {
  |              __typename
  |              id
  |              title
  |              seriesId
  |              rating
  |              network
  |              genres
  |              analyticsTitle
  |              shortDescription
  |              tvSeasonNumber
  |              tvSeasonEpisodeNumber
  |              programType
  |            }
  |          }
  |          ... on ListFeatureItem {
  |            __typename
  |            id
  |            type
  |            doc {
  |              __typename
  |              id
  |              title
  |              feature_type
  |            }
  |          }
  |          ... on ListMovieItem {
  |            __typename
  |            id
  |            type
  |            doc {
  |              __typename
  |              id
  |              title
  |              rating
  |              network
  |              genres
  |              programType
  |              slug
  |              description
  |              analyticsTitle
  |              primaryVideo {
  |${VIDEO_SELECTION}
  |              }
  |            }
  |          }
  |          ... on ListSeriesItem {
  |            __typename
  |            id
  |            type
  |            doc {
  |              __typename
  |              id
  |              title
  |              description
  |              rating
  |              network
  |              genres
  |              slug
  |              analyticsTitle
  |              programType
  |            }
  |          }
  |          ... on ListSpecialItem {
  |            __typename
  |            id
  |            type
  |            doc {
  |              __typename
  |              id
  |              title
  |              description
  |              rating
  |              network
  |              genres
  |              slug
  |              analyticsTitle
  |              programType
  |              primaryVideo {
  |${VIDEO_SELECTION}
  |              }
  |            }
  |          }
  |          ... on ListTopicItem {
  |            __typename
  |            id
  |            type
  |            doc {
  |              __typename
  |              id
  |              title
  |            }
  |          }
  |          ... on ListVideoItem {
  |            __typename
  |            id
  |            type
  |            doc {
  |${VIDEO_SELECTION}
  |            }
  |          }""".trimMargin()

/**
 * The fields of a movie in a movies section, shared by the screen queries' movie sections.
 */
internal val MOVIE_ITEMS_SELECTION = """
  |          __typename
  |          id
  |          title
  |          description
  |          genres
  |          slug
  |          programType
  |          primaryVideo {
  |${VIDEO_SELECTION}
  |          }""".trimMargin()

/**
 * The selection of a screen and its items, shared by the screen queries.
 */
internal val SCREEN_ITEMS_SELECTION = """
  |    __typename
  |    screenItems {
  |      __typename
  |      ... on List {
  |        __typename
  |        listId
  |        display_title
  |        slug
  |        items {
  |${LIST_ITEMS_SELECTION}
  |        }
  |      }
  |      ... on Locations {
  |        __typename
  |        locationId
  |        title
  |        slug
  |        location {
  |          __typename
  |          id
  |          lists {
  |            __typename
  |            id
  |            display_title
  |            title
  |          }
  |        }
  |      }
  |      ... on Recommendations {
  |        __typename
  |        recommendationId
  |        slug
  |        display_title
  |        type
  |        genre
  |        doc {
  |          __typename
  |          title
  |          display_title
  |          list {
  |            __typename
  |            ... on ListEpisodeItem {
  |              __typename
  |              id
  |              type
  |            }
  |            ... on ListFeatureItem {
  |              __typename
  |              id
  |              type
  |            }
  |            ... on ListMovieItem {
  |              __typename
  |              id
  |              type
  |            }
  |            ... on ListSeriesItem {
  |              __typename
  |              id
  |              type
  |            }
  |            ... on ListSpecialItem {
  |              __typename
  |              id
  |              type
  |            }
  |            ... on ListTopicItem {
  |              __typename
  |              id
  |              type
  |            }
  |            ... on ListVideoItem {
  |              __typename
  |              id
  |              type
  |            }
  |          }
  |        }
  |      }
  |      ... on DynamicSectionContinueWatching {
  |        __typename
  |        items {
  |          __typename
  |          id
  |          videoType
  |          title
  |          description
  |          added
  |          updated
  |          availableDate
  |          expirationDate
  |          rating
  |          ppl_id
  |          analyticsMediaTitle
  |          analyticsVideoCategory
  |          seriesId
  |          programId
  |          isAudioOnly
  |          isBehindWall
  |          isEmbeddable
  |          isFastFollow
  |          isHD
  |          isLongForm
  |          mrssLengthType
  |          network
  |          originalAirDate
  |          tvNtvMix
  |          clipType
  |          omnitureTag
  |          publicUrl
  |          duration
  |          endCreditsStartTime
  |          subRatings
  |          authenticationStartDate
  |          authenticationEndDate
  |          canonical
  |          tvSeasonNumber
  |          tvSeasonEpisodeNumber
  |          supplierName
  |          categories
  |          genres
  |          amazonA9Genres
  |          images {
  |            __typename
  |          }
  |          chapters {
  |            __typename
  |            startTime
  |            endTime
  |            title
  |            thumbnailUrl
  |            position
  |            played
  |          }
  |          series {
  |            __typename
  |            id
  |            title
  |            description
  |            rating
  |            network
  |            genres
  |            slug
  |            analyticsTitle
  |            programType
  |          }
  |          movie {
  |            __typename
  |            id
  |            title
  |            rating
  |            network
  |            genres
  |            programType
  |            slug
  |            description
  |            analyticsTitle
  |          }
  |          special {
  |            __typename
  |            id
  |            title
  |            description
  |            rating
  |            network
  |            genres
  |            slug
  |            analyticsTitle
  |            programType
  |          }
  |          progress {
  |            __typename
  |            id
  |            position
  |            runtime
  |            percentage
  |          }
  |          episode {
  |            __typename
  |            id
  |            title
  |            seriesId
  |            rating
  |            network
  |            genres
  |            analyticsTitle
  |            shortDescription
  |            tvSeasonNumber
  |            tvSeasonEpisodeNumber
  |            programType
  |          }
  |          restrictionId
  |          displayMetadata {
  |            __typename
  |            seasonEpisode
  |            durationSkipSecs
  |          }
  |        }
  |      }
  |      ... on DynamicSectionMyList {
  |        __typename
  |        items {
  |          __typename
  |          contentId
  |          item {
  |${LIST_ITEMS_SELECTION}
  |          }
  |        }
  |      }
  |      ... on Premieres {
  |        __typename
  |        items {
  |          __typename
  |          id
  |          title
  |          description
  |          rating
  |          network
  |          genres
  |          slug
  |          analyticsTitle
  |          programType
  |          images {
  |            __typename
  |          }
  |          primaryVideo {
  |${VIDEO_SELECTION}
  |          }
  |          previewVideo {
  |${VIDEO_SELECTION}
  |          }
  |          seriesExtras {
  |            __typename
  |            tuneInInfo
  |          }
  |          seasons {
  |            __typename
  |            id
  |            tvSeasonNumber
  |          }
  |          summary {
  |            __typename
  |            episodes
  |            episodesFrontWall
  |            seasonsBehindWall
  |            seasonsFrontWall
  |            episodesUnsuppressWeb
  |            episodesUnsuppressWA
  |            episodesBehindWall
  |          }
  |          displayMetadata {
  |            __typename
  |            logline
  |          }
  |        }
  |      }
  |      ... on PremieresPrograms {
  |        __typename
  |        items {
  |          __typename
  |          ... on Movie {
  |            __typename
  |            id
  |            title
  |            rating
  |            network
  |            genres
  |            programType
  |            images {
  |              __typename
  |            }
  |            primaryVideo {
  |${VIDEO_SELECTION}
  |            }
  |            previewVideo {
  |${VIDEO_SELECTION}
  |            }
  |            clips {
  |${VIDEO_SELECTION}
  |            }
  |            slug
  |            movieExtras {
  |              __typename
  |              tuneInInfo
  |            }
  |            description
  |            analyticsTitle
  |          }
  |          ... on Series {
  |            __typename
  |            id
  |            title
  |            description
  |            rating
  |            network
  |            genres
  |            slug
  |            analyticsTitle
  |            programType
  |            images {
  |              __typename
  |            }
  |            primaryVideo {
  |${VIDEO_SELECTION}
  |            }
  |            previewVideo {
  |${VIDEO_SELECTION}
  |            }
  |            seriesExtras {
  |              __typename
  |              tuneInInfo
  |            }
  |            seasons {
  |              __typename
  |              id
  |              tvSeasonNumber
  |            }
  |            summary {
  |              __typename
  |              episodes
  |              episodesFrontWall
  |              seasonsBehindWall
  |              seasonsFrontWall
  |              episodesUnsuppressWeb
  |              episodesUnsuppressWA
  |              episodesBehindWall
  |            }
  |            displayMetadata {
  |              __typename
  |              logline
  |            }
  |          }
  |          ... on Episode {
  |            __typename
  |            id
  |            title
  |            seriesId
  |            rating
  |            network
  |            genres
  |            analyticsTitle
  |            shortDescription
  |            tvSeasonNumber
  |            tvSeasonEpisodeNumber
  |            programType
  |            series {
  |              __typename
  |              id
  |              title
  |              description
  |              rating
  |              network
  |              genres
  |              slug
  |              analyticsTitle
  |              programType
  |            }
  |            displayMetadata {
  |              __typename
  |              seasonEpisode
  |            }
  |            images {
  |              __typename
  |            }
  |            primaryVideo {
  |${VIDEO_SELECTION}
  |            }
  |            previewVideo {
  |${VIDEO_SELECTION}
  |            }
  |          }
  |          ... on Special {
  |            __typename
  |            id
  |            title
  |            description
  |            rating
  |            network
  |            genres
  |            slug
  |            analyticsTitle
  |            programType
  |            images {
  |              __typename
  |            }
  |            primaryVideo {
  |${VIDEO_SELECTION}
  |            }
  |            previewVideo {
  |${VIDEO_SELECTION}
  |            }
  |            specialExtras {
  |              __typename
  |              tuneInInfo
  |            }
  |            displayMetadata {
  |              __typename
  |              videoCount
  |            }
  |          }
  |        }
  |      }
  |      ... on DynamicSectionAllSeries {
  |        __typename
  |        items {
  |          __typename
  |          id
  |          title
  |          description
  |          genres
  |          slug
  |          programType
  |          displayMetadata {
  |            __typename
  |            episodeCount
  |          }
  |        }
  |      }
  |      ... on DynamicSectionAllMovies {
  |        __typename
  |        items {
  |${MOVIE_ITEMS_SELECTION}
  |        }
  |      }
  |    }""".trimMargin()
