package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.Input
import com.brarelix.appsvcs.graphql.json.JsonQuery
import com.brarelix.appsvcs.graphql.json.jsonField

/**
 * A hub screen by id, with its title, read as ScreensResponse.
 */
class GetHubScreenQuery(id: String) : JsonQuery(
  """
  |query getHubScreen(${'$'}id: ID!) {
  |  screens(id: ${'$'}id) {
  |    title
  |${SCREEN_ITEMS_SELECTION}
  |  }
  |}""".trimMargin(),
  "getHubScreen",
  arrayOf(jsonField("screens", "id" to "id")),
  mapOf("id" to Input.fromNullable(id))
)
