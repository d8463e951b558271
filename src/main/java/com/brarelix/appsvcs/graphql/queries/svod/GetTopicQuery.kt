package com.brarelix.appsvcs.graphql.queries.svod

import com.apollographql.apollo.api.Input
import com.brarelix.appsvcs.graphql.json.JsonQuery
import com.brarelix.appsvcs.graphql.json.jsonField
import com.brarelix.appsvcs.graphql.queries.shared.VIDEO_SELECTION

/**
 * A topic by id with its programs and its subtopics' programs, read as TopicResponse.
 */
class GetTopicQuery(id: String) : JsonQuery(
  """
  |query getTopic(${'$'}id: String!) {
  |  topic(id: ${'$'}id) {
  |    __typename
  |    id
  |    title
  |    programs {
  |$TOPIC_PROGRAM_SELECTION
  |    }
  |    subTopics {
  |      __typename
  |      id
  |      title
  |      programs {
  |$TOPIC_PROGRAM_SELECTION
  |      }
  |    }
  |  }
  |}""".trimMargin(),
  "getTopic",
  arrayOf(jsonField("topic", "id" to "id")),
  mapOf("id" to Input.fromNullable(id))
)

/** A topic's program as the program tiles read it: a series, or a movie or special with its primary video. */
private val TOPIC_PROGRAM_SELECTION = """
  |      __typename
  |      ... on Series {
  |        id
  |        title
  |        genres
  |        isBehindWall
  |        images {
  |          __typename
  |        }
  |      }
""" + listOf("Movie", "Special").joinToString("\n") { type ->
    """
  |      ... on $type {
  |        id
  |        title
  |        genres
  |        programType
  |        images {
  |          __typename
  |        }
  |        primaryVideo {
  |$VIDEO_SELECTION
  |        }
  |      }"""
}
