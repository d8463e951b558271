package com.prinoza.dralavel.data.faqapi.executors;

import com.prinoza.dralavel.data.EntityTransformer;
import com.prinoza.dralavel.data.faqapi.FaqServiceApi;
import com.prinoza.dralavel.data.faqapi.models.Faq;
import com.prinoza.dralavel.data.faqapi.models.FaqData;
import com.prinoza.mobile.domain.boundaries.faq.IFetchFaqExecutor;
import com.prinoza.mobile.domain.entities.faq.FaqEntity;

import java.util.List;

import z.b.g0.o;
import z.b.p_2;

public class FetchFaqExecutor implements IFetchFaqExecutor {

    private final FaqServiceApi faqServiceApi;
    private final EntityTransformer<FaqEntity, Faq> transformer;

    public FetchFaqExecutor(FaqServiceApi faqServiceApi,
        EntityTransformer<FaqEntity, Faq> transformer) {
        this.faqServiceApi = faqServiceApi;
        this.transformer = transformer;
    }

    @Override
    public p_2<List<FaqEntity>> fetchFaq(String url) {
        return faqServiceApi.getFaq(url)
                .flatMap(new o<FaqData, p_2<Faq>>() {
                    @Override
                    public p_2<Faq> apply(FaqData faqData) {
                        return p_2.fromIterable(faqData.getList());
                    }
                })
                .map(new o<Faq, FaqEntity>() {
                    @Override
                    public FaqEntity apply(Faq faq) {
                        return transformer.transform(faq);
                    }
                })
                .toList()
                .q();
    }

}
