/*
 * Builds a SeriesDomainMapper by resolving eight dependencies from the Koin scope, including the
 * season mapper, whose own factory resolves the episode and playlist item mappers again as
 * separate factory instances.
 */
package com.prinoza.android.tveapps.core.inject.mapper

import com.prinoza.android.tveapps.core.domain.mapper.show.SeriesDomainMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SeriesDomainMapperFactory = { scope: Scope, _: ParametersHolder ->
    SeriesDomainMapper(
        seasonDomainMapper = scope.get(),
        playlistItemDomainMapper = scope.get(),
        episodeDomainMapper = scope.get(),
        videoDomainMapper = scope.get(),
        resProvider = scope.get(),
        previewSeriesEpisodeDomainMapper = scope.get(),
        platformProvider = scope.get(),
        streamingRibbonDomainMapper = scope.get()
    )
}
