/*
 * Builds a LiveTvDomainMapper from a ConfigRepository, a BuildProvider and a PlatformProvider, all
 * resolved from the calling Koin scope.
 */
package com.prinoza.android.tveapps.core.inject.mapper

import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.domain.mapper.player.LiveTvDomainMapper
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.PlatformProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LiveTvMapperDefinition {
    /**
     * Each scope.get throws if its type has no definition reachable from this scope, so all three
     * dependencies must be registered first; parameters are ignored.
     */
    val definition: Function2<Scope, ParametersHolder, LiveTvDomainMapper> = { scope, _ ->
        LiveTvDomainMapper(
            scope.get<ConfigRepository>(),
            scope.get<BuildProvider>(),
            scope.get<PlatformProvider>(),
        )
    }
}
