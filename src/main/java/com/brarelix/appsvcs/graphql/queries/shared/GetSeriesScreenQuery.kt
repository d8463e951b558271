package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.Input
import com.brarelix.appsvcs.graphql.json.JsonQuery
import com.brarelix.appsvcs.graphql.json.jsonField

/**
 * The shows screen, read as ScreensResponse.
 */
class GetSeriesScreenQuery(id: Input<String>, slug: Input<String>) : JsonQuery(
  """
  |query getSeriesScreen(${'$'}id: ID, ${'$'}slug: String) {
  |  screens(id: ${'$'}id, slug: ${'$'}slug) {
  |${SCREEN_ITEMS_SELECTION}
  |  }
  |}""".trimMargin(),
  "getSeriesScreen",
  arrayOf(jsonField("screens", "id" to "id", "slug" to "slug")),
  mapOf("id" to id, "slug" to slug)
)
