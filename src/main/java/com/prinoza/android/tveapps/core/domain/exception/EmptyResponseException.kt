package com.prinoza.android.tveapps.core.domain.exception

/**
 * The server or a use case gave no data where some was expected.
 */
class EmptyResponseException(message: String? = null) : RuntimeException(message)
