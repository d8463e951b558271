/*
 * Builds a VideoDomainMapper for Koin with a resource provider from the scope. The parameters
 * holder is ignored.
 */
package com.prinoza.android.tveapps.core.inject.mapper

import com.prinoza.android.tveapps.core.domain.mapper.common.VideoDomainMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoDomainMapperDefinition : Function2<Scope, ParametersHolder, VideoDomainMapper> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        VideoDomainMapper(
            resProvider = scope.get()
        )
}
