package com.prinoza.android.tveapps.core.inject.mapper

import com.prinoza.android.tveapps.core.domain.mapper.common.ContinueWatchingScreenItemDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.VideoDomainMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for the Continue Watching screen's per-item domain mapper
 * ([ContinueWatchingScreenItemDomainMapper]).
 *
 * Constructs the mapper with its [VideoDomainMapper] dependency resolved from Koin.
 */
internal object ContinueWatchingScreenItemMapperDefinition :
    Function2<Scope, ParametersHolder, ContinueWatchingScreenItemDomainMapper> {
    /**
     * Injection parameters are ignored. scope.get throws when no VideoDomainMapper definition is
     * visible from this scope, so that mapper must be registered too.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        ContinueWatchingScreenItemDomainMapper(
            scope.get<VideoDomainMapper>(),
        )
}
