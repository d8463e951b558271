/*
 * Maps a Faq to a FaqEntity by copying the title and converting each content item through
 * FaqContentTransformer. A null Faq yields a blank entity rather than null.
 */
package com.prinoza.dralavel.data.faqapi.transformers;

import com.prinoza.dralavel.data.EntityTransformer;
import com.prinoza.dralavel.data.faqapi.models.Faq;
import com.prinoza.dralavel.data.faqapi.models.FaqContent;
import com.prinoza.mobile.domain.entities.faq.FaqContentEntity;
import com.prinoza.mobile.domain.entities.faq.FaqEntity;

import java.util.ArrayList;
import java.util.List;

public class FaqTransformer implements EntityTransformer<FaqEntity, Faq> {

    private final FaqContentTransformer faqContentTransformer;

    public FaqTransformer(FaqContentTransformer faqContentTransformer) {
        this.faqContentTransformer = faqContentTransformer;
    }

    @Override
    public FaqEntity transform(Faq faq) {
        FaqEntity faqEntity = new FaqEntity();
        if (faq != null) {
            faqEntity.setTitle(faq.getTitle());
            faqEntity.setContent(transformFaqContent(faq.getContent()));
        }
        return  faqEntity;
    }

    private List<FaqContentEntity> transformFaqContent(List<FaqContent> faqContents) {
        List<FaqContentEntity> faqContentEntities = new ArrayList<>();
        // Null or empty content gives an empty list, never null, so callers can iterate the result
        // without a check.
        if (faqContents == null || faqContents.isEmpty()) {
            return faqContentEntities;
        }

        for (FaqContent faqContent : faqContents) {
            // Null elements still produce blank entities through FaqContentTransformer's null
            // check, so the output size equals the input size.
            faqContentEntities.add(faqContentTransformer.transform(faqContent));
        }
        return faqContentEntities;
    }

}
