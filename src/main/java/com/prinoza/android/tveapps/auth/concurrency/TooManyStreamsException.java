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
        // Throws JSONException if errorBody is not a JSON object. Only the first associatedAdvice
        // entry is kept.
        JSONArray optJSONArray = new JSONObject(errorBody).optJSONArray("associatedAdvice");
        this.errorMessage = optJSONArray != null ? optJSONArray.optJSONObject(0) : null;
    }

    public final String getMvpdName() {
        return this.mvpdName;
    }

    public final int maxNumberOfSessions() {
        JSONObject jSONObject = this.errorMessage;
        if (jSONObject != null) {
            // Gives -1 with no advice entry, but 0 when the entry lacks threshold.
            return jSONObject.optInt("threshold");
        }
        return -1;
    }

    public final String message() {
        JSONObject jSONObject = this.errorMessage;
        String optString = jSONObject != null ? jSONObject.optString("message") : null;
        if (optString != null) {
            return optString;
        }
        // optString never returns null, so this fails only when there is no advice entry.
        Intrinsics.throwNpe();
        throw null;
    }
}
