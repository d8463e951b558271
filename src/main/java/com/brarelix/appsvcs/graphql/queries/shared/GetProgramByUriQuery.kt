package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.Input
import com.brarelix.appsvcs.graphql.json.JsonQuery
import com.brarelix.appsvcs.graphql.json.jsonField

/**
 * A program by its URI, read as ProgramByUriResponse.
 */
class GetProgramByUriQuery(uri: Input<String>) : JsonQuery(
  """
  |query getProgramByUri(${'$'}uri: String) {
  |  programByUri(uri: ${'$'}uri) {
  |    __typename
  |    id
  |    title
  |    programType
  |    slug
  |  }
  |}""".trimMargin(),
  "getProgramByUri",
  arrayOf(jsonField("programByUri", "uri" to "uri")),
  mapOf("uri" to uri)
)
