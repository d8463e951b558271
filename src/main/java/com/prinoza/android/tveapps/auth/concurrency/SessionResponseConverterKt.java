/*
 * Turns a session response into a JSON body by merging the parsed body with three header values,
 * so Gson can read them as ordinary fields.
 */
package com.prinoza.android.tveapps.auth.concurrency;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionResponseConverterKt {
    public static final ResponseBody convertHeadersToResponseBody(Response response) throws IOException, JSONException {
        JSONObject json;
        Intrinsics.checkParameterIsNotNull(response, "response");
        ResponseBody body = response.body();
        // string() consumes the body, so the original response body cannot be read again
        // afterwards.
        String responseBody = body != null ? body.string() : null;
        boolean isEmpty = false;
        if (responseBody == null || responseBody.length() == 0) {
            isEmpty = true;
        }
        // A missing or empty body starts from an empty object. Any other text must parse as a JSON
        // object, or JSONException is thrown.
        if (!isEmpty) {
            json = new JSONObject(responseBody);
        } else {
            json = new JSONObject();
        }
        Headers headers = response.headers();
        // putOpt skips null values, so an absent header leaves its key out, and a present one
        // overwrites a body field of the same name. For example, Location L and Date D with no
        // Expires add {"sessionId":"L","currentDate":"D"}.
        json.putOpt("sessionId", headers.get("Location"));
        json.putOpt("currentDate", headers.get("Date"));
        json.putOpt("expireDate", headers.get("Expires"));
        ResponseBody convertedBody = ResponseBody.create(MediaType.parse("application/json"), json.toString());
        Intrinsics.checkExpressionValueIsNotNull(convertedBody, "ResponseBody.create(Medi\u2026 responseBody.toString())");
        return convertedBody;
    }
}
