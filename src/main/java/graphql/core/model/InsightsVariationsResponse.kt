package graphql.core.model

import m.m.a.g

/**
 * A response without "data", or with data set to null, still parses into this type.
 */
@g(generateAdapter = true)
data class InsightsVariationsResponse(
    val data: InsightsVariationsHandler?
)
