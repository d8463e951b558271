/*
 * A Gson deserializer that reads a JSON array of strings into a MetaData, keeping the array order.
 */
package com.prinoza.android.tveapps.auth.concurrency;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class MetaDataDeserializer implements JsonDeserializer<MetaData> {
    @Override
    public MetaData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A null json gives an empty MetaData. A JSON value that is not an array makes
        // getAsJsonArray throw.
        Iterable array = json != null ? json.getAsJsonArray() : null;
        List<String> arrayList = new ArrayList<>();
        if (array != null) {
            for (JsonElement element : (Iterable<JsonElement>) array) {
                Intrinsics.checkExpressionValueIsNotNull(element, "it");
                // getAsString accepts primitives, so the number 3 becomes "3". A JSON object or
                // null in the array throws instead.
                String value = element.getAsString();
                Intrinsics.checkExpressionValueIsNotNull(value, "it.asString");
                arrayList.add(value);
            }
        }
        return new MetaData(arrayList);
    }
}
