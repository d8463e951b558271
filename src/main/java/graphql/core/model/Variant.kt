package graphql.core.model

import m.m.a.g

/**
 * Both fields are nullable, so either key may be absent or null.
 */
@g(generateAdapter = true)
data class Variant(val experience: String?, val group: String?)
