/*
 * Turns a JSON element into a Summary object with a fresh plain Gson, except that any JSON array
 * yields null, so a list sent in place of the object does not break parsing of the enclosing
 * record.
 */
package com.prinoza.dralavel.data.feedsapi.deserializers;

import com.prinoza.dralavel.data.feedsapi.entities.models.epg.Summary;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Handles deserialization of the summaries object
 */
public class SummaryDeserializer implements JsonDeserializer<Summary> {

  @Override
  public Summary deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
      throws JsonParseException {
    // The check is on shape only: an empty or non-empty array both return null, and objects go to
    // Gson.
    if (json.isJsonArray()) {
      return null;
    }

    return new Gson().fromJson(json, Summary.class);
  }
}
