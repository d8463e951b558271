package com.prinoza.mobile.domain.boundaries.faq;

import com.prinoza.mobile.domain.entities.faq.FaqEntity;

import java.util.List;

import z.b.p_2;

public interface IFetchFaqExecutor {
    /**
     * The FAQ URL is passed on each call, so nothing here stores it.
     */
    p_2<List<FaqEntity>> fetchFaq(String faqUrl);
}
