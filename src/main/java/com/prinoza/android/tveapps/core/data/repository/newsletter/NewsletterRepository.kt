/*
 * Newsletters are stored as a set of strings, each the slug, subscription id and source joined by
 * a tab, and split back on read. Subscribed slugs are a second string set and the prompt flag a
 * boolean, all in the same DataStore. subscribe only calls the service and maps its answer; it
 * does not record the slug, which saveSubscription does.
 */
package com.prinoza.android.tveapps.core.data.repository.newsletter

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.prinoza.android.tveapps.core.domain.model.newsletter.Newsletter
import com.prinoza.android.tveapps.core.domain.model.newsletter.NewsletterSubscriptionStatus
import com.prinoza.android.tveapps.data.newsletter.SubscriptionErrorMessage
import graphql.core.YogaService
import kotlinx.coroutines.flow.first

/**
 * The newsletters offered per screen slug (kept from the last feed update), the slugs subscribed
 * to, and whether the newsletter prompt may still be shown.
 */
class NewsletterRepository(
    private val dataStore: DataStore<Preferences>,
    private val context: Context,
    private val yogaService: YogaService,
) {
    suspend fun saveNewsletters(newsletters: List<Newsletter>) {
        // Replaces the whole stored set. For example, slug "news", id "12", source "app" is stored
        // as "news\t12\tapp"; a field containing a tab would shift the fields when split.
        dataStore.edit { preferences ->
            preferences[NEWSLETTERS] = newsletters.map { listOf(it.slug, it.subscriptionId, it.source).joinToString(SEPARATOR) }.toSet()
        }
    }

    /** The newsletter offered on the screens of [slug], if any. */
    suspend fun getNewsletters(slug: String): Newsletter? =
        dataStore.data.first()[NEWSLETTERS].orEmpty()
            .map { it.split(SEPARATOR) }
            .firstOrNull { it[0] == slug }
            ?.let { Newsletter(slug = it[0], subscriptionId = it[1], source = it[2]) }

    /**
     * A slug counts as subscribed only once saveSubscription stored it.
     */
    suspend fun isSubscribed(slug: String): Boolean = slug in dataStore.data.first()[SUBSCRIPTIONS].orEmpty()

    suspend fun saveSubscription(slug: String) {
        // A set, so saving a slug already there changes nothing.
        dataStore.edit { it[SUBSCRIPTIONS] = it[SUBSCRIPTIONS].orEmpty() + slug }
    }

    /**
     * True until set, so the prompt may be shown until it is turned off.
     */
    suspend fun getNotificationStatus(): Boolean = dataStore.data.first()[NOTIFICATION_ACTIVE] ?: true

    suspend fun setNotificationStatus(isActive: Boolean) {
        dataStore.edit { it[NOTIFICATION_ACTIVE] = isActive }
    }

    suspend fun subscribe(
        email: String,
        subscriptionID: String,
        subscriptionLocation: String,
        source: String,
    ): NewsletterSubscriptionStatus {
        val result = yogaService.subscribeNewsletters(
            email = email,
            lid = subscriptionID,
            location = subscriptionLocation,
            platform = PLATFORM,
            tactic = context.packageName,
            source = source,
        )
        // Success is checked first; otherwise only the already-subscribed message maps to its
        // status, and a null result or any other message gives DEFAULT_ERROR.
        return when {
            result?.success == true -> NewsletterSubscriptionStatus.SUCCESSFUL
            result?.message == SubscriptionErrorMessage.ALREADY_SUBSCRIBED.value -> NewsletterSubscriptionStatus.ALREADY_SUBSCRIBED
            else -> NewsletterSubscriptionStatus.DEFAULT_ERROR
        }
    }

    private companion object {
        const val SEPARATOR = "\t"
        const val PLATFORM = "android"
        val NEWSLETTERS = stringSetPreferencesKey("newsletters")
        val SUBSCRIPTIONS = stringSetPreferencesKey("newsletter_subscriptions")
        val NOTIFICATION_ACTIVE = booleanPreferencesKey("newsletter_notification_active")
    }
}
