/*
 * Local store for newsletters keyed by slug, recording which slugs have subscriptions and holding
 * flags for email status and notifications.
 */
package com.prinoza.mobile.domain.boundaries.repository

import com.prinoza.mobile.domain.entities.newsletter.NewsletterEntity

interface ILocalNewsletterRepository {
    fun saveOrUpdate(newsletter : List<NewsletterEntity>)
    fun getNewsletterBySlug(slug : String) : NewsletterEntity
    fun saveOrUpdateActiveSubscription(slug: String)
    fun hasSubscription(slug: String): Boolean
    fun setEmailStatus(updated: Boolean)
    fun getEmailStatus(): Boolean
    fun shouldShowNotification(): Boolean
    fun setNotificationStatusShown()
}
