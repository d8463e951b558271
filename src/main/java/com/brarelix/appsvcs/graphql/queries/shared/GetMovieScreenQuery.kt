package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.Input
import com.brarelix.appsvcs.graphql.json.JsonQuery
import com.brarelix.appsvcs.graphql.json.jsonField

/**
 * The movies screen, optionally for one network, read as ScreensResponse; beside the shared screen items it
 * selects the items of the movie sections (by genre, by network, previews) that the server answers it with.
 */
class GetMovieScreenQuery(id: Input<String>, slug: Input<String>, network: Input<String>) : JsonQuery(
  """
  |query getMovieScreen(${'$'}id: ID, ${'$'}slug: String, ${'$'}network: String) {
  |  screens(id: ${'$'}id, slug: ${'$'}slug, network: ${'$'}network) {
  |${SCREEN_ITEMS_SELECTION}
  |    screenItems {
  |      ... on DynamicSectionAllMoviesFilteredByGenre {
  |        items {
  |${MOVIE_ITEMS_SELECTION}
  |        }
  |      }
  |      ... on DynamicSectionAllMoviesFilteredByNetwork {
  |        items {
  |${MOVIE_ITEMS_SELECTION}
  |        }
  |      }
  |      ... on DynamicSectionMoviePreviews {
  |        items {
  |${VIDEO_SELECTION}
  |        }
  |      }
  |    }
  |  }
  |}""".trimMargin(),
  "getMovieScreen",
  arrayOf(jsonField("screens", "id" to "id", "slug" to "slug", "network" to "network")),
  mapOf("id" to id, "slug" to slug, "network" to network)
)
