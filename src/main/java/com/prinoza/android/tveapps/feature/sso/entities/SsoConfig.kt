package com.prinoza.android.tveapps.feature.sso.entities

/**
 * The single sign-on pages (config `vendor.ssa`) and the sign-in prompt copy.
 */
data class SsoConfig(
    val maxPromptCount: Int,
    val signInUrl: String?,
    val registerUrl: String?,
    val signOutUrl: String?,
    val updateUrl: String?,
    val silentUrl: String?,
    val userAgentOverride: String?,
    val textArray: List<String>,
)
