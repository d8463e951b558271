package com.prinoza.android.tveapps.core.domain.usecase.auth

import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.usecase.FlowUseCase

/** The profile user signed in through the web sign-on, as the current TVE profile user is. */
class ObserveTveAnalyticsUserUseCase(
    ssoRepository: SSORepository,
) : ObserveAnalyticsUserUseCase,
    FlowUseCase<Unit, AuthState> by ObserveCurrentTveProfileUserUseCase(ssoRepository)
