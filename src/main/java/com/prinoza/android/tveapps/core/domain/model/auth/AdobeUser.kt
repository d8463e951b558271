package com.prinoza.android.tveapps.core.domain.model.auth

/**
 * A user signed in with a TV provider (MVPD).
 */
data class AdobeUser(
    val providerId: String,
    val providerName: String? = null,
    val providerTier: Long? = null,
    /** The user's id at the provider, as the sign-in service tells it; none from the stand-in. */
    val userId: String? = null,
    /** The provider's logo, from the provider list. */
    val providerLogoUrl: String? = null,
) : User
