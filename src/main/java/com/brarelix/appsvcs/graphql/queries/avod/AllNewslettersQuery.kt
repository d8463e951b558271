package com.brarelix.appsvcs.graphql.queries.avod

import com.apollographql.apollo.api.Input
import com.brarelix.appsvcs.graphql.json.JsonQuery
import com.brarelix.appsvcs.graphql.json.jsonField

/**
 * A page of newsletters, read as AllNewslettersQueryResponse.
 */
class AllNewslettersQuery(limit: Input<Int>, offset: Input<Int>) : JsonQuery(
  """
  |query allNewsletters(${'$'}limit: Int, ${'$'}offset: Int) {
  |  newsletters {
  |    __typename
  |    list(limit: ${'$'}limit, offset: ${'$'}offset) {
  |      __typename
  |      id
  |      title
  |      description
  |      slug
  |      subscriptionId
  |      source
  |    }
  |  }
  |}""".trimMargin(),
  "allNewsletters",
  arrayOf(jsonField("newsletters")),
  mapOf("limit" to limit, "offset" to offset)
)
