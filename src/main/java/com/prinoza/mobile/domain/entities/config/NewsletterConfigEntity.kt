/*
 * Holds the newsletter base URL, which is empty unless one is supplied.
 */
package com.prinoza.mobile.domain.entities.config

data class NewsletterConfigEntity(
    val baseUrl: String = ""
)
