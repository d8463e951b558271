/*
 * Copies the question and answer from a FaqContent into a new FaqContentEntity. A null input
 * yields an empty entity rather than null.
 */
package com.prinoza.dralavel.data.faqapi.transformers;

import com.prinoza.dralavel.data.EntityTransformer;
import com.prinoza.dralavel.data.faqapi.models.FaqContent;
import com.prinoza.mobile.domain.entities.faq.FaqContentEntity;

public class FaqContentTransformer implements EntityTransformer<FaqContentEntity, FaqContent> {

    @Override
    public FaqContentEntity transform(FaqContent content) {
        FaqContentEntity result = new FaqContentEntity();
        if (content != null) {
            result.setQuestion(content.getQuestion());
            result.setAnswer(content.getAnswer());
        }
        return  result;
    }

}
