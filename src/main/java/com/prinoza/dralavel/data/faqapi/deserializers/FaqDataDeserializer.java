/*
 * Turns a top-level JSON array into a FaqData whose list holds one Faq per element, in array
 * order.
 */
package com.prinoza.dralavel.data.faqapi.deserializers;

import com.prinoza.dralavel.data.faqapi.models.Faq;
import com.prinoza.dralavel.data.faqapi.models.FaqData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

public class FaqDataDeserializer implements JsonDeserializer<FaqData> {

    @Override
    public FaqData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonArray()) {
            // A fresh Gson is used instead of the context, so type adapters registered on the
            // factory's Gson do not apply when parsing Faq elements.
            Gson gson =  new Gson();
            FaqData data = new FaqData();
            JsonArray jsonArray = json.getAsJsonArray();
            List<Faq> list = new ArrayList<>(jsonArray.size());
            for (JsonElement jsonObject : jsonArray) {
                Faq faq = gson.fromJson(jsonObject, Faq.class);
                list.add(faq);
            }
            data.setList(list);
            return data;
        }
        // A root that is an object or a primitive yields a null FaqData instead of an exception.
        return null;
    }
}
