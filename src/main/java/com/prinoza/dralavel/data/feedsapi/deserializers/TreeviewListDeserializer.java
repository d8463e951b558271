/*
 * Parses a treeview Lists object, returning null when the element is an array, and otherwise using
 * a Gson built per call that routes every nested Sizes through SizesDeserializer. Array-valued
 * sizes anywhere inside therefore become null instead of failing.
 */
package com.prinoza.dralavel.data.feedsapi.deserializers;

import com.prinoza.dralavel.data.feedsapi.entities.models.epg.Sizes;
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.treeview.Lists;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class TreeviewListDeserializer implements JsonDeserializer<Lists> {

    @Override
    public Lists deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonArray()) {
            return null;
        }
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Without this adapter a nested sizes array would reach the default Sizes mapping and
        // fail, since Sizes expects an object.
        gsonBuilder.registerTypeAdapter(Sizes.class, new SizesDeserializer());
        return gsonBuilder.create().fromJson(json, Lists.class);

    }
}
