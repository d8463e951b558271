package com.prinoza.dralavel.data.feedsapi.deserializers;

import com.prinoza.dralavel.data.feedsapi.entities.models.carousel.FeatureImage;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Handles deserialization of the featureImages object
 */

public class FeatureImageDeserializer implements JsonDeserializer<FeatureImage> {

    /**
     * Both a null reference and json.isJsonNull() give a null FeatureImage. No exception is thrown for
     * either.
     */
    @Override
    public FeatureImage deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }

        // A new Gson is built on every call, and the context argument is not used.
        return new Gson().fromJson(json, FeatureImage.class);
    }
}
