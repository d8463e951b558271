package com.prinoza.android.tveapps.core.domain.mapper.newsletter

import com.prinoza.android.tveapps.core.domain.mapper.DomainMapper
import com.prinoza.android.tveapps.core.domain.model.newsletter.Newsletter
import graphql.core.model.NewsletterEntry

/**
 * An entry without a slug or without a subscription id can't be offered and maps to null.
 */
class NewsletterMapper : DomainMapper<NewsletterEntry, Newsletter?> {
    override fun invoke(model: NewsletterEntry): Newsletter? {
        val slug = model.slug ?: return null
        val subscriptionId = model.subscriptionId ?: return null
        return Newsletter(slug = slug, subscriptionId = subscriptionId, source = model.source.orEmpty())
    }
}
