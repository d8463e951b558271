package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.Input
import com.brarelix.appsvcs.graphql.json.JsonQuery
import com.brarelix.appsvcs.graphql.json.jsonField

/**
 * The user's list screen, read as ScreensResponse.
 */
class GetMyListQuery(slug: Input<String>) : JsonQuery(
  """
  |query getMyList(${'$'}slug: String) {
  |  screens(slug: ${'$'}slug) {
  |${SCREEN_ITEMS_SELECTION}
  |  }
  |}""".trimMargin(),
  "getMyList",
  arrayOf(jsonField("screens", "slug" to "slug")),
  mapOf("slug" to slug)
)
