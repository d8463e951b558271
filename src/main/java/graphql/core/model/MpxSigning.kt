package graphql.core.model

import m.m.a.g

@g(
    generateAdapter = true
    )
/**
 * Both strings are required, and the adapter rejects input where either is missing or null.
 */
data class MpxSigning (
    val key: String,
    val value: String

)
