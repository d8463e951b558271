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
  |${VIDEO_SELECTION}
  |    }
  |    previewVideo {
  |${VIDEO_SELECTION}
  |    }
  |    clips {
  |${VIDEO_SELECTION}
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
