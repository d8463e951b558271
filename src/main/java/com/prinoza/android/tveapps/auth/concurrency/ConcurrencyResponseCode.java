/*
 * Maps the HTTP statuses that session requests report to fixed labels. fromCode finds the constant
 * for a numeric status by scanning values().
 */
package com.prinoza.android.tveapps.auth.concurrency;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ConcurrencyResponseCode {
    NON_AUTHORITATIVE_INFORMATION(203, "nonAuthoritativeInformation = 203"),
    NO_CONTENT(204, "noContent = 204"),
    UNAUTHORIZED(401, "unauthorized = 401"),
    BAD_REQUEST(400, "badRequest = 400"),
    CONFLICT(409, "conflict = 409"),
    GONE(410, "gone = 410"),
    NOT_FOUND(404, "notFound = 404"),
    INTERNAL_SERVER_ERROR(500, "internalServerError = 500"),
    SERVICE_UNAVAILABLE(503, "serviceUnavailable = 503"),
    UNKNOWN(-1, "unknown = -1");

    public static final Companion Companion = new Companion(null);
    private final int code;
    /**
     * This label is the error text that ConcurrencyTrackingInterceptor passes to trackMVPDError.
     */
    private final String message;

    private ConcurrencyResponseCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public final int getCode() {
        return this.code;
    }

    public final String getMessage() {
        return this.message;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the first constant whose code equals the argument, or null if none does. For
         * example, 409 gives CONFLICT and 200 gives null. Only -1 gives UNKNOWN, so an unlisted
         * status never maps to UNKNOWN.
         */
        public final ConcurrencyResponseCode fromCode(int code) {
            // values() returns a fresh array copy, so each lookup allocates.
            ConcurrencyResponseCode[] values = values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    return null;
                }
                ConcurrencyResponseCode element = values[i];
                if ((element.getCode() == code) == true) {
                    return element;
                }
                i++;
            }
        }
    }
}
