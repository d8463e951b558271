package com.prinoza.android.tveapps.auth.concurrency;

/**
 * Names the JSON keys read from a too-many-streams error body: the advice array and its message
 * and threshold entries.
 */
public final class TooManyStreamsExceptionKt {
    private static final String ASSOCIATED_ADVICE_KEY = "associatedAdvice";
    private static final String CONCURRENCY_ERROR_MESSAGE = "message";
    private static final String MAX_NUMBER_OF_SESSION_KEY = "threshold";
}
