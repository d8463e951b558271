/*
 * Builds a SeasonDomainMapper, resolving its four collaborating mappers from the Koin scope; each
 * must be registered, or the get() for this mapper fails.
 */
package com.prinoza.android.tveapps.core.inject.mapper

import com.prinoza.android.tveapps.core.domain.mapper.show.SeasonDomainMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SeasonDomainMapperFactory = { scope: Scope, _: ParametersHolder ->
    SeasonDomainMapper(
        episodeDomainMapper = scope.get(),
        previewEpisodeDomainMapper = scope.get(),
        previewSeasonEpisodeDomainMapper = scope.get(),
        playlistItemDomainMapper = scope.get()
    )
}
