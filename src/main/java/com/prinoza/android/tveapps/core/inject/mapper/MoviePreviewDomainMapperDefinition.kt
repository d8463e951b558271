/*
 * Builds a MoviePreviewDomainMapper for Koin with a resource provider taken from the scope. The
 * parameters holder is unused.
 */
package com.prinoza.android.tveapps.core.inject.mapper

import com.prinoza.android.tveapps.core.domain.mapper.common.MoviePreviewDomainMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MoviePreviewDomainMapperDefinition : Function2<Scope, ParametersHolder, MoviePreviewDomainMapper> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        MoviePreviewDomainMapper(
            resProvider = scope.get()
        )
}
