/*
 * Holds the error code and description as an immutable event; both are stored as given, so either
 * may be null.
 */
package com.prinoza.mobile.domain.interactors.auth.events;

/**
 * The auth service refused or failed the token request.
 */
public class TokenRequestFailed implements Event {

    private final String errorCode;
    private final String errorDescription;

    public TokenRequestFailed(String errorCode, String errorDescription) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
