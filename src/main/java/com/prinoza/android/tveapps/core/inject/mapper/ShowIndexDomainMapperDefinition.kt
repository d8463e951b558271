/*
 * Builds a ShowIndexDomainMapper for Koin from five mappers and a resource provider, all resolved
 * from the scope. Unlike the movie index, it takes its ProgramDomainMapper from the scope as well.
 */
package com.prinoza.android.tveapps.core.inject.mapper

import com.prinoza.android.tveapps.core.domain.mapper.show.ShowIndexDomainMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShowIndexDomainMapperDefinition : Function2<Scope, ParametersHolder, ShowIndexDomainMapper> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        ShowIndexDomainMapper(
            featuredItemDomainMapper = scope.get(),
            recommendationDomainMapper = scope.get(),
            listScreenItemDomainMapper = scope.get(),
            programDomainMapper = scope.get(),
            videoDomainMapper = scope.get(),
            resProvider = scope.get()
        )
}
