package com.prinoza.dralavel.data.feedsapi.deserializers;

import com.prinoza.dralavel.data.feedsapi.entities.models.epg.Sizes;
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.treeview.Lists;
import com.google.gson.f;
import com.google.gson.i;
import com.google.gson.j;
import com.google.gson.k_2;
import com.google.gson.o;

import java.lang.reflect.Type;

/**
 * Binds Lists with a builder that carries its own SizesDeserializer pairing, not the caller's
 * context.
 */
public class TreeviewListDeserializer implements j<Lists> {

    @Override
    public Lists deserialize(k_2 json, Type typeOfT, i context) throws o {
        // json must not be a null reference. A true json.e() yields a null Lists.
        if (json.e()) {
            return null;
        }
        f gsonBuilder = new f();
        // The pairing has to be added before b() is called on the same builder, or the result of
        // b() will not have it.
        gsonBuilder.c(Sizes.class, new SizesDeserializer());
        return gsonBuilder.b().g(json, Lists.class);

    }
}
