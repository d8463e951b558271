package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.Input
import com.brarelix.appsvcs.graphql.json.JsonQuery
import com.brarelix.appsvcs.graphql.json.jsonField

/**
 * Search by title, read as SearchMoviesResponse.
 */
class GetMoviesSearchResultsQuery(title: Input<String>) : JsonQuery(
  """
  |query getMoviesSearchResults(${'$'}title: String) {
  |  searchMovies(title: ${'$'}title) {
  |    __typename
  |    id
  |    title
  |    rating
  |    network
  |    genres
  |    programType
  |    images {
  |      __typename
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
  |      restrictionId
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
  |      restrictionId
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
  |      restrictionId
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
  "getMoviesSearchResults",
  arrayOf(jsonField("searchMovies", "title" to "title")),
  mapOf("title" to title)
)
