package com.brarelix.appsvcs.graphql.mutations.shared

import com.apollographql.apollo.api.Input
import com.brarelix.appsvcs.graphql.json.JsonMutation
import com.brarelix.appsvcs.graphql.json.jsonAliasField

/**
 * The addToQueue mutation; its result is read as AddToQueueResponse under data.result.
 */
class AddToQueueMutation(contentType: String, contentId: Input<String>) : JsonMutation(
  """
  |mutation addToQueue(${'$'}contentType: String!, ${'$'}contentId: String) {
  |  result: addToQueue(contentType: ${'$'}contentType, contentId: ${'$'}contentId)
  |}""".trimMargin(),
  "addToQueue",
  arrayOf(jsonAliasField("result", "addToQueue", "contentType" to "contentType", "contentId" to "contentId")),
  mapOf("contentType" to Input.fromNullable(contentType), "contentId" to contentId)
)
