package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.Input
import com.brarelix.appsvcs.graphql.json.JsonQuery
import com.brarelix.appsvcs.graphql.json.jsonField

/**
 * A playlist by id or slug, read as PlaylistResponse.
 */
class PlaylistQuery(itemID: Input<String> = Input.absent(), itemSlug: Input<String> = Input.absent()) : JsonQuery(
  """
  |query playlist(${'$'}itemID: String, ${'$'}itemSlug: String) {
  |  list(id: ${'$'}itemID, slug: ${'$'}itemSlug) {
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
  "playlist",
  arrayOf(jsonField("list", "id" to "itemID", "slug" to "itemSlug")),
  mapOf("itemID" to itemID, "itemSlug" to itemSlug)
)
