package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.Input
import com.brarelix.appsvcs.graphql.json.JsonQuery
import com.brarelix.appsvcs.graphql.json.jsonField

/**
 * The video to continue watching in a series, read as ProgressResponse.
 */
class GetCPlayContinueWatchVideoQuery(seriesId: String) : JsonQuery(
  """
  |query getCPlayContinueWatchVideo(${'$'}seriesId: String!) {
  |  cPlayContinueWatchVideo(seriesId: ${'$'}seriesId) {
  |    __typename
  |    video {
  |      __typename
  |      id
  |      title
  |      seriesId
  |      programId
  |      duration
  |      publicUrl
  |      isBehindWall
  |      isLongForm
  |      endCreditsStartTime
  |      tvSeasonNumber
  |      tvSeasonEpisodeNumber
  |      progress {
  |        __typename
  |        id
  |        position
  |        runtime
  |        percentage
  |      }
  |    }
  |  }
  |}""".trimMargin(),
  "getCPlayContinueWatchVideo",
  arrayOf(jsonField("cPlayContinueWatchVideo", "seriesId" to "seriesId")),
  mapOf("seriesId" to Input.fromNullable(seriesId))
)
