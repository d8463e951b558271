/*
 * Maps the Gson newsletter model to the domain NewsletterEntity field by field. It holds no state,
 * so FetchNewsletterExecutor uses one shared instance for every list item.
 */
package com.prinoza.dralavel.data.feedsapi.entities.transformers

import com.prinoza.dralavel.data.EntityTransformer
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.Newsletter
import com.prinoza.mobile.domain.entities.newsletter.NewsletterEntity

class NewsletterTransformer : EntityTransformer<NewsletterEntity, Newsletter> {

    /**
     * Values are copied unchanged, so empty-string defaults from the model reach the entity as
     * empty strings.
     */
    override fun transform(newsletter: Newsletter): NewsletterEntity {
        return NewsletterEntity(
                id = newsletter.id,
                slug = newsletter.slug,
                subscriptionId = newsletter.subscriptionId,
                source = newsletter.source
        )
    }

}
