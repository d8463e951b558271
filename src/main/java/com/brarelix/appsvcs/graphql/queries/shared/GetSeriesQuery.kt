package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.Input
import com.brarelix.appsvcs.graphql.json.JsonQuery
import com.brarelix.appsvcs.graphql.json.jsonField

/**
 * A series by id, read as SeriesResponse.
 */
class GetSeriesQuery(id: String) : JsonQuery(
  """
  |query getSeries(${'$'}id: ID!) {
  |  series(id: ${'$'}id) {
  |    __typename
  |    id
  |    title
  |    description
  |    rating
  |    network
  |    genres
  |    slug
  |    analyticsTitle
  |    programType
  |    images {
  |      __typename
  |      sizes {
  |        __typename
  |        hero_16x9
  |        featured_16x9
  |        no_title_16x9
  |        video_16x9
  |        primary_16x9
  |      }
  |    }
  |    primaryVideo {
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
  |      images {
  |        __typename
  |        sizes {
  |          __typename
  |          hero_16x9
  |          featured_16x9
  |          no_title_16x9
  |          video_16x9
  |          primary_16x9
  |        }
  |      }
  |      chapters {
  |        __typename
  |        startTime
  |        endTime
  |        title
  |        thumbnailUrl
  |        position
  |        played
  |      }
  |      movie {
  |        __typename
  |        id
  |        title
  |        rating
  |        network
  |        genres
  |        programType
  |        images {
  |          __typename
  |        }
  |        slug
  |        movieExtras {
  |          __typename
  |          tuneInInfo
  |        }
  |        description
  |        analyticsTitle
  |      }
  |      special {
  |        __typename
  |        id
  |        title
  |        description
  |        rating
  |        network
  |        genres
  |        slug
  |        analyticsTitle
  |        programType
  |        images {
  |          __typename
  |        }
  |        specialExtras {
  |          __typename
  |          tuneInInfo
  |        }
  |        displayMetadata {
  |          __typename
  |          videoCount
  |        }
  |      }
  |      progress {
  |        __typename
  |        id
  |        position
  |        runtime
  |        percentage
  |        displayMetadata {
  |          __typename
  |          resume
  |        }
  |      }
  |      episode {
  |        __typename
  |        id
  |        title
  |        seriesId
  |        rating
  |        network
  |        genres
  |        analyticsTitle
  |        shortDescription
  |        tvSeasonNumber
  |        tvSeasonEpisodeNumber
  |        programType
  |        displayMetadata {
  |          __typename
  |          seasonEpisode
  |        }
  |        images {
  |          __typename
  |        }
  |      }
  |      restrictionId
  |      displayMetadata {
  |        __typename
  |        seasonEpisode
  |        durationSkipSecs
  |      }
  |    }
  |    previewVideo {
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
  |      images {
  |        __typename
  |        sizes {
  |          __typename
  |          hero_16x9
  |          featured_16x9
  |          no_title_16x9
  |          video_16x9
  |          primary_16x9
  |        }
  |      }
  |      chapters {
  |        __typename
  |        startTime
  |        endTime
  |        title
  |        thumbnailUrl
  |        position
  |        played
  |      }
  |      movie {
  |        __typename
  |        id
  |        title
  |        rating
  |        network
  |        genres
  |        programType
  |        images {
  |          __typename
  |        }
  |        slug
  |        movieExtras {
  |          __typename
  |          tuneInInfo
  |        }
  |        description
  |        analyticsTitle
  |      }
  |      special {
  |        __typename
  |        id
  |        title
  |        description
  |        rating
  |        network
  |        genres
  |        slug
  |        analyticsTitle
  |        programType
  |        images {
  |          __typename
  |        }
  |        specialExtras {
  |          __typename
  |          tuneInInfo
  |        }
  |        displayMetadata {
  |          __typename
  |          videoCount
  |        }
  |      }
  |      progress {
  |        __typename
  |        id
  |        position
  |        runtime
  |        percentage
  |        displayMetadata {
  |          __typename
  |          resume
  |        }
  |      }
  |      episode {
  |        __typename
  |        id
  |        title
  |        seriesId
  |        rating
  |        network
  |        genres
  |        analyticsTitle
  |        shortDescription
  |        tvSeasonNumber
  |        tvSeasonEpisodeNumber
  |        programType
  |        displayMetadata {
  |          __typename
  |          seasonEpisode
  |        }
  |        images {
  |          __typename
  |        }
  |      }
  |      restrictionId
  |      displayMetadata {
  |        __typename
  |        seasonEpisode
  |        durationSkipSecs
  |      }
  |    }
  |    seriesExtras {
  |      __typename
  |      tuneInInfo
  |      lists {
  |        __typename
  |        ... on ListMapCuratedList {
  |          __typename
  |          doc {
  |            __typename
  |            id
  |            title
  |            display_title
  |            programType
  |            programId
  |          }
  |        }
  |        ... on ListMapFeaturedList {
  |          __typename
  |          list
  |        }
  |        ... on ListMapSeasonPreview {
  |          __typename
  |          doc {
  |            __typename
  |            id
  |            title
  |            display_title
  |            programType
  |            programId
  |          }
  |        }
  |        ... on ListMapSeriesPreview {
  |          __typename
  |          list
  |        }
  |      }
  |    }
  |    seasons {
  |      __typename
  |      id
  |      tvSeasonNumber
  |      seasonExtras {
  |        __typename
  |        lists {
  |          __typename
  |          ... on ListMapCuratedList {
  |            __typename
  |          }
  |          ... on ListMapFeaturedList {
  |            __typename
  |            list
  |          }
  |          ... on ListMapSeasonPreview {
  |            __typename
  |          }
  |          ... on ListMapSeriesPreview {
  |            __typename
  |            list
  |          }
  |        }
  |      }
  |      summary {
  |        __typename
  |        episodes
  |        episodesFrontWall
  |        seasonsBehindWall
  |        seasonsFrontWall
  |        episodesUnsuppressWeb
  |        episodesUnsuppressWA
  |        episodesBehindWall
  |      }
  |      episodes {
  |        __typename
  |        id
  |        title
  |        seriesId
  |        rating
  |        network
  |        genres
  |        analyticsTitle
  |        shortDescription
  |        tvSeasonNumber
  |        tvSeasonEpisodeNumber
  |        programType
  |        displayMetadata {
  |          __typename
  |          seasonEpisode
  |        }
  |        images {
  |          __typename
  |        }
  |        primaryVideo {
  |${VIDEO_SELECTION}
  |        }
  |        previewVideo {
  |${VIDEO_SELECTION}
  |        }
  |      }
  |    }
  |    summary {
  |      __typename
  |      episodes
  |      episodesFrontWall
  |      seasonsBehindWall
  |      seasonsFrontWall
  |      episodesUnsuppressWeb
  |      episodesUnsuppressWA
  |      episodesBehindWall
  |    }
  |    displayMetadata {
  |      __typename
  |      logline
  |    }
  |  }
  |}""".trimMargin(),
  "getSeries",
  arrayOf(jsonField("series", "id" to "id")),
  mapOf("id" to Input.fromNullable(id))
)
