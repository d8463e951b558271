/*
 * Fetches every newsletter entry page by page from the Yoga service, maps each one to the
 * repository's model and saves them all in one call. The entire list is held in memory until the
 * last page arrives, and nothing is saved if any page request throws.
 */
package com.prinoza.android.tveapps.core.domain.usecase.newsletter

import com.prinoza.android.tveapps.core.data.repository.newsletter.NewsletterRepository
import com.prinoza.android.tveapps.core.domain.mapper.newsletter.NewsletterMapper
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import graphql.core.YogaService
import graphql.core.model.NewsletterEntry

class UpdateFeedsUseCase(
    private val newsletterRepository: NewsletterRepository,
    private val yogaService: YogaService,
    private val newsletterMapper: NewsletterMapper
) : UseCase<Unit, Unit>() {

    override suspend fun run(params: Unit) {
        val newsletterEntries: MutableList<NewsletterEntry> = mutableListOf()
        var currentPage = 0
        // The first page is requested unconditionally, so an empty service still leads to a save
        // call with an empty list.
        var newPage = yogaService.getNewsletters(currentPage, PAGE_SIZE)
        newsletterEntries.addAll(newPage)
        // A full page means there may be more entries on the next one
        while (newPage.size == PAGE_SIZE) {
            currentPage++
            newPage = yogaService.getNewsletters(currentPage, PAGE_SIZE)
            newsletterEntries.addAll(newPage)
        }

        // mapNotNull silently drops any entry the mapper turns into null, so fewer items can be
        // saved than were fetched.
        newsletterRepository.saveNewsletters(newsletterEntries.mapNotNull { newsletter -> newsletterMapper.invoke(newsletter) })
    }

    companion object {
        /**
         * With 120 entries the pages hold 50, 50 and 20, and the loop stops after the third; with
         * exactly 100, a third request returns an empty page.
         */
        private const val PAGE_SIZE = 50
    }
}
