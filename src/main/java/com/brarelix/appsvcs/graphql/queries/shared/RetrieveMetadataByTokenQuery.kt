package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.Input
import com.brarelix.appsvcs.graphql.json.JsonQuery
import com.brarelix.appsvcs.graphql.json.jsonField

/**
 * Single sign-on metadata stored behind a token, read as ProfileAuthMetadata.
 */
class RetrieveMetadataByTokenQuery(token: Input<String>) : JsonQuery(
  """
  |query retrieveMetadataByToken(${'$'}token: String) {
  |  retrieveMetadataByToken(token: ${'$'}token) {
  |    __typename
  |    uid
  |    signature
  |    signatureTimestamp
  |    deviceType
  |    userHash
  |    fromSsa
  |  }
  |}""".trimMargin(),
  "retrieveMetadataByToken",
  arrayOf(jsonField("retrieveMetadataByToken", "token" to "token")),
  mapOf("token" to token)
)
