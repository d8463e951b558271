package com.prinoza.android.tveapps.core.domain.model.entitlements

/**
 * The entitlements service's answer about a profile: a result code and status, and the account
 * fields.
 */
data class Profile(
    val code: Int? = null,
    val status: String? = null,
    val results: ProfileResults = ProfileResults(),
)

data class ProfileResults(
    val email: String? = null,
    val firstName: String? = null,
    val availableForRegister: Boolean? = null,
)
