package com.prinoza.android.tveapps.core.domain.usecase.auth

import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.usecase.FlowUseCase

/**
 * The user that analytics reports on: the own-account user with its entitlements in SVOD builds
 * ([ObserveSvodAnalyticsUserUseCase]), the web sign-on user in TVE builds
 * ([ObserveTveAnalyticsUserUseCase]).
 */
interface ObserveAnalyticsUserUseCase : FlowUseCase<Unit, AuthState>
