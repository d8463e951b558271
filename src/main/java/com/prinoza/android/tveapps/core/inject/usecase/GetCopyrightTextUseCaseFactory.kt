/*
 * Koin factory that creates GetCopyrightTextUseCase. It resolves its single constructor argument
 * from the scope by inferred type and ignores the supplied ParametersHolder.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.settings.GetCopyrightTextUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetCopyrightTextUseCaseFactory : Function2<Scope, ParametersHolder, GetCopyrightTextUseCase> {
    override fun invoke(factory: Scope, params: ParametersHolder): GetCopyrightTextUseCase {
        return GetCopyrightTextUseCase(
            factory.get()
        )
    }
}
