/*
 * Koin factory for GetSettingsUseCase. Its one constructor argument is resolved from the scope by
 * inferred type, and the params argument is never read.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.settings.GetSettingsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetSettingsUseCaseFactory : Function2<Scope, ParametersHolder, GetSettingsUseCase> {
    override fun invoke(factory: Scope, params: ParametersHolder): GetSettingsUseCase {
        return GetSettingsUseCase(
            factory.get()
        )
    }
}
