package com.prinoza.android.tveapps.core.data.repository.privacypolicy

/** The privacy-policy (consent) manager held by MainActivity for its lifetime. */
interface PolicyManager {
    /** Shows the consent service's privacy manager of the config (its CCPA privacy-manager id). */
    fun loadPrivacyManager()

    /** Releases what the manager holds; MainActivity calls it when it is destroyed. */
    fun dispose()
}
