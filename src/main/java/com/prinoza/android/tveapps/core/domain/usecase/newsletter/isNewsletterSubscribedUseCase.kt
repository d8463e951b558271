package com.prinoza.android.tveapps.core.domain.usecase.newsletter

import com.prinoza.android.tveapps.core.data.repository.newsletter.NewsletterRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

/** Whether the user subscribed to the newsletter of the screen slug given as params. */
class isNewsletterSubscribedUseCase(
    private val newsletterRepository: NewsletterRepository,
) : UseCase<String, Boolean>() {
    override suspend fun run(params: String): Boolean = newsletterRepository.isSubscribed(params)
}
