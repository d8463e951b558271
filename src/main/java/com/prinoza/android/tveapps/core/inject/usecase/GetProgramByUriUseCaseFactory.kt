/*
 * Builds a GetProgramByUriUseCase for Koin. It pairs the program repository with
 * ProgramDomainMapper, and both are resolved from the same scope when invoke runs.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.program.ProgramRepository
import com.prinoza.android.tveapps.core.domain.mapper.common.ProgramDomainMapper
import com.prinoza.android.tveapps.core.domain.usecase.universalsearch.GetProgramByUriUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetProgramByUriUseCaseFactory :
    Function2<Scope, ParametersHolder, GetProgramByUriUseCase> {
    /**
     * Named arguments tie each resolved object to its constructor parameter, so the order of the
     * two lookups does not matter. A missing definition for either type aborts construction.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = GetProgramByUriUseCase(
        programRepository = scope.get<ProgramRepository>(),
        mapper = scope.get<ProgramDomainMapper>()
    )
}
