/*
 * Constructs GetTopicDetailsUseCase for Koin with a documentary repository, a program domain
 * mapper and a resource provider, each resolved from the scope by type; parameters are unused.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.documentary.GetTopicDetailsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetTopicDetailsUseCaseDefinition :
    Function2<Scope, ParametersHolder, GetTopicDetailsUseCase> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): GetTopicDetailsUseCase {
        return GetTopicDetailsUseCase(
            documentaryRepository = scope.get(),
            programDomainMapper = scope.get(),
            resProvider = scope.get(),
        )
    }
}
