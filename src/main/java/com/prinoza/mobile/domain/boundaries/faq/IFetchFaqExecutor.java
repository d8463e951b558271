/*
 * Declares fetching FAQ entries from a URL the caller supplies, emitted as lists through an
 * Observable.
 */
package com.prinoza.mobile.domain.boundaries.faq;

import com.prinoza.mobile.domain.entities.faq.FaqEntity;

import java.util.List;

import io.reactivex.Observable;

public interface IFetchFaqExecutor {
    Observable<List<FaqEntity>> fetchFaq(String faqUrl);
}
