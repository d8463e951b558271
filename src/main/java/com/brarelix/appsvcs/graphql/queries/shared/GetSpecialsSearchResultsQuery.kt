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
  |${VIDEO_SELECTION}
  |    }
  |    previewVideo {
  |${VIDEO_SELECTION}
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
