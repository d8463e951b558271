package com.prinoza.android.tveapps.core.domain.usecase.universalsearch

import android.content.Context

import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.usecase.UseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckUserAuthStateUseCase
import com.prinoza.android.tveapps.provider.BuildProvider

/**
 * Usecase that sends the capabilities broadcast.
 */
class SendCapabilitiesUseCase(
    private val context: Context,
    private val checkUserAuthStateUseCase: CheckUserAuthStateUseCase,
    private val buildProvider: BuildProvider
) : UseCase<SendCapabilitiesUseCase.Params, Unit>() {

    /**
     * Branches are checked in order, so an Android build sends nothing even if it also reports
     * SVOD.
     */
    override suspend fun run(params: SendCapabilitiesUseCase.Params): Unit =
        when {
            //do not do anything in android build
            buildProvider.isAndroidBuild() -> {}
            //if it is svod build then check if user logged in or not
            buildProvider.isSVODBuild() -> {
                // Only SVOD builds send the real sign-in status; other builds always report signed
                // in.
                val isUserLoggedIn = isUserLoggedIn()
                sendCapabilitiesBroadcast(context, isUserLoggedIn, params.partnerId, params.displayName)
            }
            else -> {
                //otherwise always send caps for logged in user
                sendCapabilitiesBroadcast(context, true, params.partnerId, params.displayName)
            }
        }

    private suspend fun isUserLoggedIn(): Boolean {
        // Any result other than SignedIn, including null, counts as logged out.
        val authState = checkUserAuthStateUseCase(Unit).getSafeData()
        return authState is AuthState.SignedIn
    }

    data class Params(val partnerId: String, val displayName: String)
}
