package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.Input
import com.brarelix.appsvcs.graphql.json.JsonQuery
import com.brarelix.appsvcs.graphql.json.jsonField

/**
 * The user's own items of a screen (continue watching, my list), read as ScreensResponse.
 */
class GetUsersScreenItemsQuery(slug: Input<String>) : JsonQuery(
  """
  |query getUsersScreenItems(${'$'}slug: String) {
  |  screens(slug: ${'$'}slug) {
  |${SCREEN_ITEMS_SELECTION}
  |  }
  |}""".trimMargin(),
  "getUsersScreenItems",
  arrayOf(jsonField("screens", "slug" to "slug")),
  mapOf("slug" to slug)
)
