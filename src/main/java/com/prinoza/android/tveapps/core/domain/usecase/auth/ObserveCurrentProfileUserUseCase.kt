package com.prinoza.android.tveapps.core.domain.usecase.auth

import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.usecase.FlowUseCase

/**
 * The signed-in own-account (profile) user: with its entitlements in SVOD builds
 * ([ObserveCurrentSvodUserUseCase]), from the web sign-on in TVE builds
 * ([ObserveCurrentTveProfileUserUseCase]).
 */
interface ObserveCurrentProfileUserUseCase : FlowUseCase<Unit, AuthState>
