package com.brarelix.appsvcs.graphql.mutations.shared

import com.apollographql.apollo.api.Input
import com.brarelix.appsvcs.graphql.json.JsonQuery
import com.brarelix.appsvcs.graphql.json.jsonAliasField

/**
 * Whether a content item is in the user's queue, read as ExistInQueueResponse under data.result.
 */
class ExistsInQueueQuery(contentType: String, contentId: Input<String>) : JsonQuery(
  """
  |query existsInQueue(${'$'}contentType: String!, ${'$'}contentId: String) {
  |  result: existsInQueue(contentType: ${'$'}contentType, contentId: ${'$'}contentId)
  |}""".trimMargin(),
  "existsInQueue",
  arrayOf(jsonAliasField("result", "existsInQueue", "contentType" to "contentType", "contentId" to "contentId")),
  mapOf("contentType" to Input.fromNullable(contentType), "contentId" to contentId)
)
