package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.Input
import com.brarelix.appsvcs.graphql.json.JsonQuery
import com.brarelix.appsvcs.graphql.json.jsonField

/**
 * Progress of the home screen's videos, fetched to fill the cache.
 */
class GetHomeVideoProgressQuery(slug: Input<String>) : JsonQuery(
  """
  |query getHomeVideoProgress(${'$'}slug: String) {
  |  screens(slug: ${'$'}slug) {
  |    __typename
  |    screenItems {
  |      __typename
  |      ... on DynamicSectionContinueWatching {
  |        __typename
  |        items {
  |          __typename
  |          id
  |          progress {
  |            __typename
  |            id
  |            position
  |            runtime
  |            percentage
  |          }
  |        }
  |      }
  |    }
  |  }
  |}""".trimMargin(),
  "getHomeVideoProgress",
  arrayOf(jsonField("screens", "slug" to "slug")),
  mapOf("slug" to slug)
)
