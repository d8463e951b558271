package com.prinoza.android.tveapps.core.domain.model.mvpd

/**
 * A TV provider (MVPD) that the user can sign in with.
 */
data class MVPDProvider(
    val id: String,
    val logoUrl: String?,
    val providerUrl: String?,
)
