/*
 * Builds a CheckProfileExistenceAndSendForgotPasswordUseCase for Koin. It is wired the same way as
 * the register variant and gets the same single EntitlementsRepository dependency.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.entitlements.EntitlementsRepository
import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckProfileExistenceAndSendForgotPasswordUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CheckProfileExistenceAndSendForgotPasswordUseCaseFactory :
    Function2<Scope, ParametersHolder, CheckProfileExistenceAndSendForgotPasswordUseCase> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): CheckProfileExistenceAndSendForgotPasswordUseCase {
        // Resolution happens on each invoke, and it fails with a Koin exception when no
        // EntitlementsRepository is defined in the scope.
        return CheckProfileExistenceAndSendForgotPasswordUseCase(scope.get<EntitlementsRepository>())
    }
}
