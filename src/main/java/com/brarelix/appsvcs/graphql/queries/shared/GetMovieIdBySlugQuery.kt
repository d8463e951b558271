package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.Input
import com.brarelix.appsvcs.graphql.json.JsonQuery
import com.brarelix.appsvcs.graphql.json.jsonField

/**
 * A movie by slug, read as MovieResponse.
 */
class GetMovieIdBySlugQuery(slug: Input<String>) : JsonQuery(
  """
  |query getMovieIdBySlug(${'$'}slug: String) {
  |  movie(slug: ${'$'}slug) {
  |    __typename
  |    id
  |    title
  |    rating
  |    network
  |    genres
  |    programType
  |    slug
  |    description
  |    analyticsTitle
  |  }
  |}""".trimMargin(),
  "getMovieIdBySlug",
  arrayOf(jsonField("movie", "slug" to "slug")),
  mapOf("slug" to slug)
)
