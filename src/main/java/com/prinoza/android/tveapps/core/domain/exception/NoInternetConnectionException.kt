package com.prinoza.android.tveapps.core.domain.exception

/**
 * A request failed because the server could not be reached.
 */
class NoInternetConnectionException : RuntimeException()
