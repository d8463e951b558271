package com.brarelix.appsvcs.graphql.queries.svod

import com.apollographql.apollo.api.Input
import com.brarelix.appsvcs.graphql.json.JsonQuery
import com.brarelix.appsvcs.graphql.json.jsonField

/**
 * Topics matching a keyword, read as SearchTopicsResponse.
 */
class GetTopicsSearchResultsQuery(keyword: Input<String>) : JsonQuery(
  """
  |query getTopicsSearchResults(${'$'}keyword: String) {
  |  searchTopics(keyword: ${'$'}keyword) {
  |    __typename
  |    id
  |    title
  |  }
  |}""".trimMargin(),
  "getTopicsSearchResults",
  arrayOf(jsonField("searchTopics", "keyword" to "keyword")),
  mapOf("keyword" to keyword)
)
