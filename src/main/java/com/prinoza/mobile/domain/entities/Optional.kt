/*
 * Wraps a value that may be null in a holder that is never null; equality compares the wrapped
 * value.
 */
package com.prinoza.mobile.domain.entities

data class Optional<T>(
    val value: T?
)
