package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.Input
import com.brarelix.appsvcs.graphql.json.JsonQuery
import com.brarelix.appsvcs.graphql.json.jsonField

/**
 * Recommendations by content type, read as InsightsYouMayAlsoLikeResponse.
 */
class GetYouMayAlsoLikeByQuery(contentType: Input<String>) : JsonQuery(
  """
  |query getYouMayAlsoLikeBy(${'$'}contentType: String) {
  |  insightsYouMayAlsoLikeByTypeRecs(contentType: ${'$'}contentType) {
  |    __typename
  |    items {
  |${LIST_ITEMS_SELECTION}
  |    }
  |  }
  |}""".trimMargin(),
  "getYouMayAlsoLikeBy",
  arrayOf(jsonField("insightsYouMayAlsoLikeByTypeRecs", "contentType" to "contentType")),
  mapOf("contentType" to contentType)
)
