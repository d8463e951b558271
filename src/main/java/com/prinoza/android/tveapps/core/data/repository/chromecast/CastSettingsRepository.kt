package com.prinoza.android.tveapps.core.data.repository.chromecast

import kotlinx.coroutines.flow.Flow

/** Remembers whether the Cast intro overlay was already shown to the user. */
interface CastSettingsRepository {
    fun isIntroOverlayViewed(): Flow<Boolean>
    suspend fun setIsIntroOverlayViewed(viewed: Boolean)
}
