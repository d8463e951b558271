package com.prinoza.android.tveapps.auth.concurrency;

/**
 * Holds a private constant for the default session id value.
 */
public final class ConcurrencyMonitoringServiceKt {
    private static final String SESSION_ID_DEFAULT_VALUE = "";
}
