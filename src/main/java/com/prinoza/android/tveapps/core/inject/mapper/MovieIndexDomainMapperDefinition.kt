/*
 * Builds a MovieIndexDomainMapper for Koin. Most of its mappers and its resource provider are
 * resolved from the scope, but its ProgramDomainMapper is built right here.
 */
package com.prinoza.android.tveapps.core.inject.mapper

import com.prinoza.android.tveapps.core.domain.mapper.common.ProgramDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.movie.MovieIndexDomainMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MovieIndexDomainMapperDefinition : Function2<Scope, ParametersHolder, MovieIndexDomainMapper> {
    /**
     * ProgramDomainMapper is built with its constructor rather than taken from the scope. Each
     * call therefore gets a fresh instance made from the scope's resource provider and its movie
     * and special preview mappers. A separate ProgramDomainMapper definition, if one is
     * registered, does not affect this mapper.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        MovieIndexDomainMapper(
            featuredItemDomainMapper = scope.get(),
            recommendationDomainMapper = scope.get(),
            listScreenItemDomainMapper = scope.get(),
            programDomainMapper = ProgramDomainMapper(
                resProvider = scope.get(),
                moviePreviewMapper = scope.get(),
                specialPreviewMapper = scope.get()
            ),
            videoDomainMapper = scope.get(),
            resProvider = scope.get()
        )
}
