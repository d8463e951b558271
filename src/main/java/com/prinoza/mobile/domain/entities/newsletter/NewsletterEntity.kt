/*
 * Groups id, slug, subscription id and source strings, each defaulting to empty.
 */
package com.prinoza.mobile.domain.entities.newsletter

data class NewsletterEntity(
    val id: String = "",
    val slug: String = "",
    val subscriptionId: String = "",
    val source : String = ""
)
