package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.Input
import com.brarelix.appsvcs.graphql.json.JsonQuery
import com.brarelix.appsvcs.graphql.json.jsonAliasField

/**
 * Up-next recommendations for a slug, read as PlaylistResponse under data.list.
 */
class UpNextRecommendationsQuery(slug: Input<String>) : JsonQuery(
  """
  |query upNextRecommendations(${'$'}slug: String) {
  |  list: upNextRecommendations(slug: ${'$'}slug) {
  |    __typename
  |    listId
  |    display_title
  |    slug
  |    sponsorLogo {
  |      __typename
  |      img
  |      text
  |    }
  |    items {
  |${LIST_ITEMS_SELECTION}
  |    }
  |  }
  |}""".trimMargin(),
  "upNextRecommendations",
  arrayOf(jsonAliasField("list", "upNextRecommendations", "slug" to "slug")),
  mapOf("slug" to slug)
)
