/*
 * Wires a GetAllDocumentariesUseCase for Koin by resolving four collaborators from the scope: the
 * documentary repository, index mapper, resource provider and config use case.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.documentary.GetAllDocumentariesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetAllDocumentariesUseCaseDefinition :
    Function2<Scope, ParametersHolder, GetAllDocumentariesUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): GetAllDocumentariesUseCase {
        // Each scope.get() infers the wanted type from the constructor parameter it fills, and the
        // invocation parameters are unused.
        return GetAllDocumentariesUseCase(
            documentaryRepository = scope.get(),
            documentaryIndexMapper = scope.get(),
            resProvider = scope.get(),
            getConfigUseCase = scope.get(),
        )
    }
}
