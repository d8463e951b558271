package com.prinoza.dralavel.data.faqapi.deserializers;

import com.prinoza.dralavel.data.faqapi.models.Faq;
import com.prinoza.dralavel.data.faqapi.models.FaqData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import m.h.e.f;
import m.h.e.i;
import m.h.e.j;
import m.h.e.k;
import m.h.e.l;
import m.h.e.p_2;

/**
 * Builds FaqData holding one Faq per input element, kept in order. Input failing the first check
 * yields null, not an error.
 */
public class FaqDataDeserializer implements k<FaqData> {

    @Override
    public FaqData deserialize(l json, Type typeOfT, j context) throws p_2 {
        if (json.j()) {
            f gson =  new f();
            FaqData data = new FaqData();
            i jsonArray = json.d();
            List<Faq> list = new ArrayList<>(jsonArray.size());
            for (l jsonObject : jsonArray) {
                Faq faq = gson.g(jsonObject, Faq.class);
                list.add(faq);
            }
            data.setList(list);
            return data;
        }
        return null;
    }
}
