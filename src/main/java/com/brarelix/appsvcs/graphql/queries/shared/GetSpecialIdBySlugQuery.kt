package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.Input
import com.brarelix.appsvcs.graphql.json.JsonQuery
import com.brarelix.appsvcs.graphql.json.jsonField

/**
 * A special by slug, read as SpecialResponse.
 */
class GetSpecialIdBySlugQuery(slug: Input<String>) : JsonQuery(
  """
  |query getSpecialIdBySlug(${'$'}slug: String) {
  |  special(slug: ${'$'}slug) {
  |    __typename
  |    id
  |    title
  |    description
  |    rating
  |    network
  |    genres
  |    slug
  |    analyticsTitle
  |    programType
  |  }
  |}""".trimMargin(),
  "getSpecialIdBySlug",
  arrayOf(jsonField("special", "slug" to "slug")),
  mapOf("slug" to slug)
)
