/*
 * Exposes the newsletter fetch executor as an argumentless use case: both thread objects go
 * straight to the ArgumentlessUseCase base, and buildUseCase supplies the stream of newsletter
 * lists.
 */
package com.prinoza.mobile.domain.interactors.newsletter

import com.prinoza.mobile.domain.boundaries.newsletter.IFetchNewsletterExecutor
import com.prinoza.mobile.domain.entities.newsletter.NewsletterEntity
import com.prinoza.mobile.domain.executors.PostExecutionThread
import com.prinoza.mobile.domain.executors.ThreadExecutor
import com.prinoza.mobile.domain.interactors.ArgumentlessUseCase
import io.reactivex.Observable as p_2

class FetchAllNewslettersUseCase(
    val threadExecutor: ThreadExecutor,
    val postExecutionThread: PostExecutionThread,
    private val iFetchNewsletterExecutor: IFetchNewsletterExecutor
) : ArgumentlessUseCase<List<NewsletterEntity>>(
    threadExecutor, postExecutionThread
) {
    override fun buildUseCase(): p_2<List<NewsletterEntity>> {
        // Returns the executor's Observable unchanged, with no mapping or error handling added at
        // this level.
        return iFetchNewsletterExecutor.fetchAllNewsletters()
    }
}
