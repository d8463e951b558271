package com.prinoza.android.tveapps.core.domain.usecase.auth

import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.model.auth.User
import com.prinoza.android.tveapps.core.domain.usecase.FlowUseCase

/** The own-account user packed with its last fetched entitlements, as the current SVOD user is. */
class ObserveSvodAnalyticsUserUseCase(
    authRepository: AuthRepository<User>,
    entitlementsStateHolder: EntitlementsStateHolder,
) : ObserveAnalyticsUserUseCase,
    FlowUseCase<Unit, AuthState> by ObserveCurrentSvodUserUseCase(authRepository, entitlementsStateHolder)
