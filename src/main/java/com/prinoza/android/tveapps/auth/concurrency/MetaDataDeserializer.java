package com.prinoza.android.tveapps.auth.concurrency;

import com.google.gson.i;
import com.google.gson.j;
import com.google.gson.k_2;

import j0.o.d.h;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds MetaData from a JSON array of strings, keeping element order.
 */
public final class MetaDataDeserializer implements j<MetaData> {
    @Override
    public MetaData deserialize(k_2 json, Type typeOfT, i context) {
        Iterable array = json != null ? json.a() : null;
        List<String> arrayList = new ArrayList<>();
        // With a null json the list stays empty, so MetaData always gets a list.
        if (array != null) {
            Iterable<k_2> iterableK = (Iterable<k_2>) array;
            for (k_2 k : iterableK) {
                h.b(k, "it");
                String str = k.d();
                h.b(str, "it.asString");
                arrayList.add(str);
            }
        }
        return new MetaData(arrayList);
    }
}
