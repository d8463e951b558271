/*
 * Domain boundary that fetches all newsletters, emitting each result as one list.
 */
package com.prinoza.mobile.domain.boundaries.newsletter

import com.prinoza.mobile.domain.entities.newsletter.NewsletterEntity

import io.reactivex.Observable as p_2

interface IFetchNewsletterExecutor {
    fun fetchAllNewsletters(): p_2<List<NewsletterEntity>>
}
