package com.prinoza.android.tveapps.core.data.repository.privacypolicy

/** The privacy-policy (consent) manager held by MainActivity for its lifetime. */
interface PolicyManager {
    /** Releases what the manager holds; MainActivity calls it when it is destroyed. */
    fun dispose()
}
