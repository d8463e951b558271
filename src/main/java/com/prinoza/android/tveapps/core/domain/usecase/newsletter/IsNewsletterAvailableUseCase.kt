/*
 * Decides whether a newsletter offer should be shown for a slug by checking the build type, any
 * existing subscription and the newsletter data, in that order.
 */
package com.prinoza.android.tveapps.core.domain.usecase.newsletter

import com.prinoza.android.tveapps.core.data.repository.newsletter.NewsletterRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.provider.BuildProvider

class IsNewsletterAvailableUseCase(
    private val newsletterRepository: NewsletterRepository,
    private val buildProvider: BuildProvider
) : UseCase<String?, Boolean>() {

    override suspend fun run(params: String?): Boolean {
        // A null slug or an SVOD build returns false before any repository call.
        if (params == null || buildProvider.isSVODBuild()) {
            return false
        }
        if (newsletterRepository.isSubscribed(params)) {
            return false
        }
        // True only when the repository returns non-null newsletter data for the slug.
        return newsletterRepository.getNewsletters(params) != null
    }
}
