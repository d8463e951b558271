package com.prinoza.utils;

import org.json.JSONException;
import org.json.JSONObject;

/** JSON helpers of the old phone/tablet app. */
public class JsonUtils {

    /** Parses a JSON object; null when the text is missing or is no JSON object. */
    public static JSONObject convertToJSON(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }
}
