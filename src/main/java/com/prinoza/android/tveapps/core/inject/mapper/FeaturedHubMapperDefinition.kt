/*
 * Builds a FeaturedHubDomainMapper from the PlatformProvider found in the calling Koin scope; the
 * object itself is the Function2, so it can be handed to Koin directly.
 */
package com.prinoza.android.tveapps.core.inject.mapper

import com.prinoza.android.tveapps.core.domain.mapper.hub.FeaturedHubDomainMapper
import com.prinoza.android.tveapps.provider.PlatformProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FeaturedHubMapperDefinition :
    Function2<Scope, ParametersHolder, FeaturedHubDomainMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        FeaturedHubDomainMapper(
            scope.get<PlatformProvider>(),
        )
}
