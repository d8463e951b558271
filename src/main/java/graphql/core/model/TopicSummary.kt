package graphql.core.model

import m.m.a.g

/**
 * longForm is nullable, so an absent or null key decodes without error.
 */
@g(generateAdapter = true)
data class TopicSummary(val longForm: String?)
