package com.brarelix.appsvcs.graphql.mutations.shared

import com.apollographql.apollo.api.Input
import com.brarelix.appsvcs.graphql.json.JsonData
import com.brarelix.appsvcs.graphql.json.JsonMutation
import com.brarelix.appsvcs.graphql.json.jsonField
import com.brarelix.appsvcs.graphql.type.SSAMetadataInput

/**
 * Stores single sign-on metadata and returns its token, read through data.generateMetadataToken.
 */
class GenerateMetadataTokenMutation(ssaMetadata: Input<SSAMetadataInput>) : JsonMutation(
  """
  |mutation generateMetadataToken(${'$'}ssaMetadata: SSAMetadataInput) {
  |  generateMetadataToken(ssaMetadata: ${'$'}ssaMetadata)
  |}""".trimMargin(),
  "generateMetadataToken",
  arrayOf(jsonField("generateMetadataToken", "ssaMetadata" to "ssaMetadata")),
  mapOf("ssaMetadata" to ssaMetadata)
)

/** The token of a [GenerateMetadataTokenMutation] result. */
val JsonData.generateMetadataToken: String?
  get() = values["generateMetadataToken"] as? String
