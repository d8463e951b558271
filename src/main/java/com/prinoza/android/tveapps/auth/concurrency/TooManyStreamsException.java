/*
 * An exception that keeps the first entry of the associatedAdvice array from an error body.
 * maxNumberOfSessions reads that entry's threshold, and message reads its message text.
 */
package com.prinoza.android.tveapps.auth.concurrency;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TooManyStreamsException extends Exception {
    private final JSONObject errorMessage;
    private final String mvpdName;

    public TooManyStreamsException(String mvpdName, String errorBody) throws JSONException {
        Intrinsics.checkParameterIsNotNull(mvpdName, "mvpdName");
        Intrinsics.checkParameterIsNotNull(errorBody, "errorBody");
        this.mvpdName = mvpdName;
        // Throws JSONException unless errorBody parses as a JSON object. A missing or empty
        // associatedAdvice array leaves errorMessage null.
        JSONArray associatedAdvice = new JSONObject(errorBody).optJSONArray("associatedAdvice");
        this.errorMessage = associatedAdvice != null ? associatedAdvice.optJSONObject(0) : null;
    }

    public final String getMvpdName() {
        return this.mvpdName;
    }

    public final int maxNumberOfSessions() {
        JSONObject advice = this.errorMessage;
        if (advice != null) {
            // optInt gives 0 when threshold is absent, and a missing advice entry gives -1. For
            // example, {"associatedAdvice":[{"threshold":3}]} yields 3.
            return advice.optInt("threshold");
        }
        return -1;
    }

    public final String message() {
        JSONObject advice = this.errorMessage;
        // optString never returns null, so this throws only when no advice entry was found.
        String message = advice != null ? advice.optString("message") : null;
        if (message != null) {
            return message;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
