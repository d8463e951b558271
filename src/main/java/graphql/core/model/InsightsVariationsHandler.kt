package graphql.core.model

import m.m.a.g

/**
 * insightsVariations may be missing or null. Its JSON name matches the property name.
 */
@g(generateAdapter = true)
data class InsightsVariationsHandler(
    val insightsVariations: InsightsVariations?
)
