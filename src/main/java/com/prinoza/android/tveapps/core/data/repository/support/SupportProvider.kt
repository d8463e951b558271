package com.prinoza.android.tveapps.core.data.repository.support

/** Gives the support entry point; MainActivity hands on its own provider's answer. */
interface SupportProvider {
    suspend fun provideSupport(): Support
}
