/*
 * Fetches newsletters from the feeds API, converts each one to a domain entity, saves the
 * converted list to the local repository and then emits it. A response whose results list is null
 * is dropped, and if no response passes, the stream fails with an error instead of completing
 * empty.
 */
package com.prinoza.dralavel.data.feedsapi.executors

import com.prinoza.dralavel.data.feedsapi.FeedsServiceApi
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.Newsletter
import com.prinoza.dralavel.data.feedsapi.entities.transformers.NewsletterTransformer
import com.prinoza.mobile.domain.boundaries.newsletter.IFetchNewsletterExecutor
import com.prinoza.mobile.domain.boundaries.repository.ILocalNewsletterRepository
import com.prinoza.mobile.domain.entities.newsletter.NewsletterEntity

import java.util.ArrayList

import io.reactivex.Observable

class FetchNewsletterExecutor(val feedsServiceApi: FeedsServiceApi,
                              val diskRepository: ILocalNewsletterRepository,
                              val newsletterTransformer: NewsletterTransformer
) : IFetchNewsletterExecutor {

    override fun fetchAllNewsletters(): Observable<List<NewsletterEntity>> {
        // switchIfEmpty only fires when every emission had null results; a non-null but empty list
        // still passes through.
        return feedsServiceApi.newsletters
                .filter { it.results != null }
                .flatMap { Observable.just(it.results) }
                .switchIfEmpty(Observable.error(Error("Result list is empty")))
                .map { it: List<Newsletter> ->
                    val arrayList = ArrayList<NewsletterEntity>(it.size)
                    // The list is sized to the input; for an empty results list, an empty list is
                    // saved and emitted.
                    for (newsletter in it) {
                        arrayList.add(newsletterTransformer.transform(newsletter))
                    }
                    // Saving runs inside map, before the subscriber sees the list; if saveOrUpdate
                    // throws, the stream errors and nothing is emitted.
                    diskRepository.saveOrUpdate(newsletter = arrayList)
                    return@map arrayList
                }
    }

}
