/*
 * Builds a ProgramDomainMapper from the Koin scope, resolving the resource provider and the movie
 * and special preview mappers on every call.
 */
package com.prinoza.android.tveapps.core.inject.mapper

import com.prinoza.android.tveapps.core.domain.mapper.common.ProgramDomainMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ProgramDomainMapperFactory = { scope: Scope, _: ParametersHolder ->
    ProgramDomainMapper(
        resProvider = scope.get(),
        moviePreviewMapper = scope.get(),
        specialPreviewMapper = scope.get()
    )
}
