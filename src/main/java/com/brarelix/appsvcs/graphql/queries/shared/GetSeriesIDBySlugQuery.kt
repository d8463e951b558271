package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.Input
import com.brarelix.appsvcs.graphql.json.JsonQuery
import com.brarelix.appsvcs.graphql.json.jsonField

/**
 * A series by slug, read as SeriesResponse.
 */
class GetSeriesIDBySlugQuery(slug: String) : JsonQuery(
  """
  |query getSeriesIDBySlug(${'$'}slug: String!) {
  |  series(slug: ${'$'}slug) {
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
  "getSeriesIDBySlug",
  arrayOf(jsonField("series", "slug" to "slug")),
  mapOf("slug" to Input.fromNullable(slug))
)
