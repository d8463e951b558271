package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.Input
import com.brarelix.appsvcs.graphql.json.JsonQuery
import com.brarelix.appsvcs.graphql.json.jsonField

/**
 * Search by title, read as SearchSeriesResponse.
 */
class GetSeriesSearchResultsQuery(title: Input<String>) : JsonQuery(
  """
  |query getSeriesSearchResults(${'$'}title: String) {
  |  searchSeries(title: ${'$'}title) {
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
  |    seriesExtras {
  |      __typename
  |      tuneInInfo
  |    }
  |    seasons {
  |      __typename
  |      id
  |      tvSeasonNumber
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
  "getSeriesSearchResults",
  arrayOf(jsonField("searchSeries", "title" to "title")),
  mapOf("title" to title)
)
