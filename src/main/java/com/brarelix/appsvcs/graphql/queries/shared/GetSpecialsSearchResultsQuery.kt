package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.Input
import com.brarelix.appsvcs.graphql.json.JsonQuery
import com.brarelix.appsvcs.graphql.json.jsonField

/**
 * Search by title, read as SearchSpecialsResponse.
 */
class GetSpecialsSearchResultsQuery(title: Input<String>) : JsonQuery(
  """
  |query getSpecialsSearchResults(${'$'}title: String) {
  |  searchSpecials(title: ${'$'}title) {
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
  |    specialExtras {
  |      __typename
  |      tuneInInfo
  |    }
  |    displayMetadata {
  |      __typename
  |      videoCount
  |    }
  |  }
  |}""".trimMargin(),
  "getSpecialsSearchResults",
  arrayOf(jsonField("searchSpecials", "title" to "title")),
  mapOf("title" to title)
)
