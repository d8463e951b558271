/*
 * Persists a newsletter subscription in Realm and copies its four string fields to and from
 * NewsletterEntity field for field. A round trip therefore returns the same four values.
 */
package com.prinoza.android.tveapps.app.database.model

import com.prinoza.mobile.domain.entities.newsletter.NewsletterEntity

import io.realm.RealmObject
import io.realm.com_prinoza_android_tveapps_app_database_model_RealmNewsletterRealmProxyInterface

/**
 * Every property defaults to an empty string, which also gives the class the no-argument
 * constructor Realm uses to create instances.
 */
open class RealmNewsletter(
    open var id: String = "",
    open var slug: String = "",
    open var subscriptionId: String = "",
    open var source: String = ""
) : RealmObject(), com_prinoza_android_tveapps_app_database_model_RealmNewsletterRealmProxyInterface {

    companion object {
        fun from(newsletterEntity: NewsletterEntity): RealmNewsletter {
            return RealmNewsletter(
                id = newsletterEntity.id,
                slug = newsletterEntity.slug,
                subscriptionId = newsletterEntity.subscriptionId,
                source = newsletterEntity.source
            )
        }
    }

    fun toEntity(): NewsletterEntity {
        return NewsletterEntity(
            id = id,
            slug = slug,
            subscriptionId = subscriptionId,
            source = source
        )
    }

    override fun `realmGet$id`(): String {
        return id
    }

    /**
     * The proxy setters accept null but store an empty string, so the getters never return null.
     * For example, setting slug to null makes it read back as an empty string.
     */
    override fun `realmSet$id`(id: String?) {
        this.id = id ?: ""
    }

    override fun `realmGet$slug`(): String {
        return slug
    }

    override fun `realmSet$slug`(slug: String?) {
        this.slug = slug ?: ""
    }

    override fun `realmGet$subscriptionId`(): String {
        return subscriptionId
    }

    override fun `realmSet$subscriptionId`(subscriptionId: String?) {
        this.subscriptionId = subscriptionId ?: ""
    }

    override fun `realmGet$source`(): String {
        return source
    }

    override fun `realmSet$source`(source: String?) {
        this.source = source ?: ""
    }
}
