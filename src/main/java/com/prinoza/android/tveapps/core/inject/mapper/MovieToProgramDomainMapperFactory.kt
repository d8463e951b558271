/*
 * Builds a MovieToProgramDomainMapper from five dependencies resolved in the Koin scope, including
 * the playlist item and streaming ribbon mappers, so those must be registered too.
 */
package com.prinoza.android.tveapps.core.inject.mapper

import com.prinoza.android.tveapps.core.domain.mapper.common.MovieToProgramDomainMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val MovieToProgramDomainMapperFactory = { scope: Scope, _: ParametersHolder ->
    MovieToProgramDomainMapper(
        playlistItemDomainMapper = scope.get(),
        resProvider = scope.get(),
        platformProvider = scope.get(),
        buildProvider = scope.get(),
        streamingRibbonDomainMapper = scope.get(),
    )
}
