/*
 * Builds an UpNextRecommendationsDomainMapper, resolving the playlist item mapper it is given from
 * the Koin scope on each call.
 */
package com.prinoza.android.tveapps.core.inject.mapper

import com.prinoza.android.tveapps.core.domain.mapper.player.UpNextRecommendationsDomainMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val UpNextRecommendationsDomainMapperFactory = { scope: Scope, _: ParametersHolder ->
    UpNextRecommendationsDomainMapper(
        playlistItemDomainMapper = scope.get()
    )
}
