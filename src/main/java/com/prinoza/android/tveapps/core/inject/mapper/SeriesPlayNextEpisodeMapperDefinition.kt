/*
 * Creates a SeriesPlayNextEpisodeDomainMapper from the ResProvider resolved out of the Koin scope,
 * passing no runtime parameters through to the mapper.
 */
package com.prinoza.android.tveapps.core.inject.mapper

import com.prinoza.android.tveapps.core.domain.mapper.show.SeriesPlayNextEpisodeDomainMapper
import com.prinoza.android.tveapps.provider.ResProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SeriesPlayNextEpisodeMapperDefinition :
    Function2<Scope, ParametersHolder, SeriesPlayNextEpisodeDomainMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        SeriesPlayNextEpisodeDomainMapper(
            scope.get<ResProvider>(),
        )
}
