/*
 * Subscribes an email to the newsletter for a slug: it looks up the slug's newsletter data, passes
 * its subscription id and source to the repository's subscribe call, and saves the slug when the
 * status shows the email is subscribed.
 */
package com.prinoza.android.tveapps.core.domain.usecase.newsletter

import com.prinoza.android.tveapps.core.data.repository.newsletter.NewsletterRepository
import com.prinoza.android.tveapps.core.domain.model.newsletter.NewsletterSubscriptionStatus
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class SubscribeToNewsletterUseCase(
    private val newsletterRepository: NewsletterRepository
) : UseCase<SubscribeToNewsletterUseCase.Companion.SubscribeToNewsletterParams, SubscribeToNewsletterUseCase.Companion.Result?>() {

    override suspend fun run(params: SubscribeToNewsletterParams): Result? {
        // A null slug returns null rather than an error Result, so callers must handle both
        // outcomes.
        if (params.slug == null) {
            return null
        }
        val newsletters = newsletterRepository.getNewsletters(params.slug)
        if (newsletters == null) {
            return Result(status = NewsletterSubscriptionStatus.DEFAULT_ERROR)
        }
        val status = newsletterRepository.subscribe(
            email = params.email,
            subscriptionID = newsletters.subscriptionId,
            subscriptionLocation = params.subscriptionLocation,
            source = newsletters.source
        )
        // Both statuses mean the email is on the list, so the slug is saved in either case; other
        // statuses are returned without saving.
        if (status == NewsletterSubscriptionStatus.SUCCESSFUL || status == NewsletterSubscriptionStatus.ALREADY_SUBSCRIBED) {
            newsletterRepository.saveSubscription(params.slug)
        }
        return Result(status = status)
    }

    companion object {
        data class SubscribeToNewsletterParams(
            val email: String,
            val slug: String?,
            val subscriptionLocation: String
        )

        /**
         * run never sets text, so it always keeps its empty default here.
         */
        data class Result(
            val status: NewsletterSubscriptionStatus,
            val text: String = ""
        )
    }
}
