package com.prinoza.android.tveapps.core.inject.mapper

import com.prinoza.android.tveapps.core.domain.mapper.common.PlaylistItemDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.RecommendationDomainMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for [RecommendationDomainMapper].
 *
 * Mirrors [PlaylistDataMapperDefinition]: the mapper is built with the shared [PlaylistItemDomainMapper].
 */
internal object RecommendationMapperDefinition :
    Function2<Scope, ParametersHolder, RecommendationDomainMapper> {
    /**
     * Parameters passed at injection time are ignored; each call builds a new mapper, and any
     * caching depends on how the definition is registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        RecommendationDomainMapper(
            scope.get<PlaylistItemDomainMapper>(),
        )
}
