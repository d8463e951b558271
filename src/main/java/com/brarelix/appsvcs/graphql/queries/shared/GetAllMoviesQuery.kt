package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.json.JsonQuery
import com.brarelix.appsvcs.graphql.json.jsonField

/**
 * All movies, read as AllMoviesResponse.
 */
class GetAllMoviesQuery() : JsonQuery(
  """
  |query getAllMovies {
  |  allMovies {
  |    __typename
  |    id
  |    title
  |    rating
  |    network
  |    genres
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
  |      series {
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
  |      }
  |      progress {
  |        __typename
  |        id
  |        position
  |        runtime
  |        percentage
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
  |      series {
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
  |      }
  |      progress {
  |        __typename
  |        id
  |        position
  |        runtime
  |        percentage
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
  |      }
  |      restrictionId
  |      displayMetadata {
  |        __typename
  |        seasonEpisode
  |        durationSkipSecs
  |      }
  |    }
  |    clips {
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
  |      series {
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
  |      }
  |      progress {
  |        __typename
  |        id
  |        position
  |        runtime
  |        percentage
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
  |      }
  |      restrictionId
  |      displayMetadata {
  |        __typename
  |        seasonEpisode
  |        durationSkipSecs
  |      }
  |    }
  |    slug
  |    movieExtras {
  |      __typename
  |      tuneInInfo
  |    }
  |    description
  |    analyticsTitle
  |  }
  |}""".trimMargin(),
  "getAllMovies",
  arrayOf(jsonField("allMovies")),
  emptyMap()
)
