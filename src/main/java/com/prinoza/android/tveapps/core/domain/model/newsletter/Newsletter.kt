package com.prinoza.android.tveapps.core.domain.model.newsletter

/**
 * A newsletter offered on the screens of one slug: the id to subscribe to and the source the
 * subscription is reported with.
 */
data class Newsletter(
    val slug: String,
    val subscriptionId: String,
    val source: String,
)
