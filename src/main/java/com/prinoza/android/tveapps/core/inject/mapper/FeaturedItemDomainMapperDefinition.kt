/*
 * Builds a FeaturedItemDomainMapper for Koin by resolving its video mapper and its resource, build
 * and platform providers from the scope. The parameters holder is never read.
 */
package com.prinoza.android.tveapps.core.inject.mapper

import com.prinoza.android.tveapps.core.domain.mapper.common.FeaturedItemDomainMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FeaturedItemDomainMapperDefinition : Function2<Scope, ParametersHolder, FeaturedItemDomainMapper> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        FeaturedItemDomainMapper(
            videoDomainMapper = scope.get(),
            resProvider = scope.get(),
            buildProvider = scope.get(),
            platformProvider = scope.get()
        )
}
