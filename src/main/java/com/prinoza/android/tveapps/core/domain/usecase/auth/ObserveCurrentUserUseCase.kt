package com.prinoza.android.tveapps.core.domain.usecase.auth

import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.usecase.FlowUseCase

/**
 * The signed-in user of this build: the own-account user with its entitlements (SVOD,
 * [ObserveCurrentSvodUserUseCase]) or the TV-provider user (TVE, [ObserveCurrentTveUserUseCase]).
 */
interface ObserveCurrentUserUseCase : FlowUseCase<Unit, AuthState>
