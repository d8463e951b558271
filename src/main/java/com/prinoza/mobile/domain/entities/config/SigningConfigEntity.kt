/*
 * Holds one signing key and its value, and both are required non-null strings.
 */
package com.prinoza.mobile.domain.entities.config

data class SigningConfigEntity(
    val key: String,
    val value: String
)
