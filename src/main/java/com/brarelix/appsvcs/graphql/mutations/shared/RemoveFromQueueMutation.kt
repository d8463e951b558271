package com.brarelix.appsvcs.graphql.mutations.shared

import com.apollographql.apollo.api.Input
import com.brarelix.appsvcs.graphql.json.JsonMutation
import com.brarelix.appsvcs.graphql.json.jsonAliasField

/**
 * The removeFromQueue mutation; its result is read as RemoveFromQueueResponse under data.result.
 */
class RemoveFromQueueMutation(contentType: String, contentId: Input<String>) : JsonMutation(
  """
  |mutation removeFromQueue(${'$'}contentType: String!, ${'$'}contentId: String) {
  |  result: removeFromQueue(contentType: ${'$'}contentType, contentId: ${'$'}contentId)
  |}""".trimMargin(),
  "removeFromQueue",
  arrayOf(jsonAliasField("result", "removeFromQueue", "contentType" to "contentType", "contentId" to "contentId")),
  mapOf("contentType" to Input.fromNullable(contentType), "contentId" to contentId)
)
