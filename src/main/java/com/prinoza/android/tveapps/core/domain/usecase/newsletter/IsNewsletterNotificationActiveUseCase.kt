/*
 * Reports whether a newsletter notification should be shown for a slug, and clears the stored
 * notification flag once it reports true, so later calls return false.
 */
package com.prinoza.android.tveapps.core.domain.usecase.newsletter

import com.prinoza.android.tveapps.core.data.repository.newsletter.NewsletterRepository
import com.prinoza.android.tveapps.core.domain.usecase.UseCase

class IsNewsletterNotificationActiveUseCase(
    private val newsletterRepository: NewsletterRepository
) : UseCase<String?, Boolean>() {

    override suspend fun run(params: String?): Boolean {
        if (params == null) {
            return false
        }
        if (!newsletterRepository.getNotificationStatus()) {
            return false
        }
        val newsletterExists = newsletterRepository.getNewsletters(params) != null
        // The flag is cleared only when newsletter data exists, so it stays set if none is found.
        if (newsletterExists) {
            newsletterRepository.setNotificationStatus(false)
        }
        return newsletterExists
    }
}
