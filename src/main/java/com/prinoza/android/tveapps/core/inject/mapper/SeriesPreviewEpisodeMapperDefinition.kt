/*
 * Builds a SeriesPreviewEpisodeDomainMapper from the scope's ResProvider; since the object
 * implements Function2 itself, it is registered with Koin as-is.
 */
package com.prinoza.android.tveapps.core.inject.mapper

import com.prinoza.android.tveapps.core.domain.mapper.show.SeriesPreviewEpisodeDomainMapper
import com.prinoza.android.tveapps.provider.ResProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SeriesPreviewEpisodeMapperDefinition :
    Function2<Scope, ParametersHolder, SeriesPreviewEpisodeDomainMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        SeriesPreviewEpisodeDomainMapper(
            scope.get<ResProvider>(),
        )
}
