package com.prinoza.dralavel.data.feedsapi.deserializers;

import com.prinoza.dralavel.data.feedsapi.entities.models.carousel.FeatureImage;
import com.google.gson.e;
import com.google.gson.i;
import com.google.gson.j;
import com.google.gson.k_2;
import com.google.gson.o;

import java.lang.reflect.Type;

/**
 * Handles deserialization of the featureImages object
 */

public class FeatureImageDeserializer implements j<FeatureImage> {

    /**
     * Both a null reference and json.h() give a null FeatureImage. No exception is thrown for
     * either.
     */
    @Override
    public FeatureImage deserialize(k_2 json, Type typeOfT, i context) throws o {
        if (json == null || json.h()) {
            return null;
        }

        // A new e is built on every call, and the context argument is not used.
        return new e().g(json, FeatureImage.class);
    }
}
