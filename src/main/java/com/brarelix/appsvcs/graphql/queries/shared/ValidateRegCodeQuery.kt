package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.Input
import com.brarelix.appsvcs.graphql.json.JsonQuery
import com.brarelix.appsvcs.graphql.json.jsonField

/**
 * Checks a registration code, read as ProfileAuthUserInfo.
 */
class ValidateRegCodeQuery(regCode: Input<String>) : JsonQuery(
  """
  |query validateRegCode(${'$'}regCode: String) {
  |  authenticateRegCode(regCode: ${'$'}regCode) {
  |    __typename
  |    uid
  |    signature
  |    signatureTimestamp
  |    deviceType
  |    userName
  |    email
  |  }
  |}""".trimMargin(),
  "validateRegCode",
  arrayOf(jsonField("authenticateRegCode", "regCode" to "regCode")),
  mapOf("regCode" to regCode)
)
