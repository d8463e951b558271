package com.brarelix.appsvcs.graphql.queries.svod

import com.apollographql.apollo.api.Input
import com.brarelix.appsvcs.graphql.json.JsonQuery
import com.brarelix.appsvcs.graphql.json.jsonField

/**
 * A topic by id, read as TopicResponse.
 */
class GetTopicQuery(id: String) : JsonQuery(
  """
  |query getTopic(${'$'}id: String!) {
  |  topic(id: ${'$'}id) {
  |    __typename
  |    id
  |    title
  |  }
  |}""".trimMargin(),
  "getTopic",
  arrayOf(jsonField("topic", "id" to "id")),
  mapOf("id" to Input.fromNullable(id))
)
