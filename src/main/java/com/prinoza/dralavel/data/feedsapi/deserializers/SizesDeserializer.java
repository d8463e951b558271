package com.prinoza.dralavel.data.feedsapi.deserializers;

import com.prinoza.dralavel.data.feedsapi.entities.models.epg.Sizes;
import com.google.gson.e;
import com.google.gson.i;
import com.google.gson.j;
import com.google.gson.k_2;
import com.google.gson.o;

import java.lang.reflect.Type;

/**
 * Handles deserialization of the sizes object
 */
public class SizesDeserializer implements j<Sizes> {

  /**
   * Returns null when json.e() is true. Otherwise it binds with a fresh e and ignores the context
   * argument.
   */
  @Override
  public Sizes deserialize(k_2 json, Type typeOfT, i context)
      throws o {
    // json is dereferenced directly, so it must not be a null reference here.
    if (json.e()) {
      return null;
    }

    return new e().g(json, Sizes.class);
  }
}
