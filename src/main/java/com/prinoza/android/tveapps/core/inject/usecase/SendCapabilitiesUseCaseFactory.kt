/*
 * Creates SendCapabilitiesUseCase from the Android context, the auth state use case and the build
 * provider, each fetched from the Koin scope.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import android.content.Context
import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckUserAuthStateUseCase
import com.prinoza.android.tveapps.core.domain.usecase.universalsearch.SendCapabilitiesUseCase
import com.prinoza.android.tveapps.provider.BuildProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SendCapabilitiesUseCaseFactory : (Scope, ParametersHolder) -> SendCapabilitiesUseCase {
    /**
     * CheckUserAuthStateUseCase is itself resolved here, so its definition and dependencies are
     * built first. A failure there surfaces while this use case is being constructed.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SendCapabilitiesUseCase =
        SendCapabilitiesUseCase(
            context = scope.get(Context::class, null, null),
            checkUserAuthStateUseCase = scope.get(CheckUserAuthStateUseCase::class, null, null),
            buildProvider = scope.get(BuildProvider::class, null, null)
        )
}
