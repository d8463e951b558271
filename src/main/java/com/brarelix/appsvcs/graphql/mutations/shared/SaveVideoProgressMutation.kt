package com.brarelix.appsvcs.graphql.mutations.shared

import com.apollographql.apollo.api.Input
import com.brarelix.appsvcs.graphql.json.JsonMutation
import com.brarelix.appsvcs.graphql.json.jsonAliasField

/**
 * The saveVideoProgress mutation (the user's position in a video, in seconds, with its runtime);
 * its result is read as AddToQueueResponse under data.result.
 */
class SaveVideoProgressMutation(videoId: String, position: Double, runtime: Double) : JsonMutation(
  """
  |mutation saveVideoProgress(${'$'}videoId: ID!, ${'$'}position: Float!, ${'$'}runtime: Float) {
  |  result: saveVideoProgress(videoId: ${'$'}videoId, position: ${'$'}position, runtime: ${'$'}runtime)
  |}""".trimMargin(),
  "saveVideoProgress",
  arrayOf(jsonAliasField("result", "saveVideoProgress", "videoId" to "videoId", "position" to "position", "runtime" to "runtime")),
  mapOf("videoId" to Input.fromNullable(videoId), "position" to Input.fromNullable(position), "runtime" to Input.fromNullable(runtime))
)
