package com.brarelix.appsvcs.graphql.queries.shared

import com.apollographql.apollo.api.Input
import com.brarelix.appsvcs.graphql.json.JsonQuery
import com.brarelix.appsvcs.graphql.json.jsonField

/**
 * A video by id, read as VideoResponse.
 */
class GetVideoQuery(id: String) : JsonQuery(
  """
  |query getVideo(${'$'}id: ID!) {
  |  video(id: ${'$'}id) {
  |    __typename
  |    id
  |    videoType
  |    title
  |    description
  |    duration
  |    ppl_id
  |    isBehindWall
  |    publicUrl
  |    programId
  |    seriesId
  |    isLongForm
  |    restrictionId
  |    endCreditsStartTime
  |    tvSeasonNumber
  |    tvSeasonEpisodeNumber
  |    series {
  |      __typename
  |      id
  |      title
  |    }
  |    progress {
  |      __typename
  |      id
  |      position
  |      runtime
  |      percentage
  |    }
  |  }
  |}""".trimMargin(),
  "getVideo",
  arrayOf(jsonField("video", "id" to "id")),
  mapOf("id" to Input.fromNullable(id))
)
