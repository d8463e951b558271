/*
 * Fetches FAQ JSON by file path and converts it to domain entities. The single FaqData emission is
 * flattened into individual Faq items, and each item is mapped through the injected transformer.
 * toList then gathers the results into one list, which is emitted once.
 */
package com.prinoza.dralavel.data.faqapi.executors;

import com.prinoza.dralavel.data.EntityTransformer;
import com.prinoza.dralavel.data.faqapi.FaqServiceApi;
import com.prinoza.dralavel.data.faqapi.models.Faq;
import com.prinoza.dralavel.data.faqapi.models.FaqData;
import com.prinoza.mobile.domain.boundaries.faq.IFetchFaqExecutor;
import com.prinoza.mobile.domain.entities.faq.FaqEntity;

import java.util.List;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

public class FetchFaqExecutor implements IFetchFaqExecutor {

    private final FaqServiceApi faqServiceApi;
    private final EntityTransformer<FaqEntity, Faq> transformer;

    public FetchFaqExecutor(FaqServiceApi faqServiceApi,
        EntityTransformer<FaqEntity, Faq> transformer) {
        this.faqServiceApi = faqServiceApi;
        this.transformer = transformer;
    }

    @Override
    public Observable<List<FaqEntity>> fetchFaq(String url) {
        return faqServiceApi.getFaq(url)
                .flatMap(new Function<FaqData, Observable<Faq>>() {
                    @Override
                    public Observable<Faq> apply(FaqData faqData) {
                        // A null list makes fromIterable throw, and flatMap delivers that to
                        // subscribers as an error.
                        return Observable.fromIterable(faqData.getList());
                    }
                })
                .map(new Function<Faq, FaqEntity>() {
                    @Override
                    public FaqEntity apply(Faq faq) {
                        return transformer.transform(faq);
                    }
                })
                .toList()
                .toObservable();
    }

}
