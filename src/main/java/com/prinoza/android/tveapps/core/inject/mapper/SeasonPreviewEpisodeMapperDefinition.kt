/*
 * Creates a SeasonPreviewEpisodeDomainMapper from the ResProvider resolved out of the Koin scope,
 * passing no runtime parameters through to the mapper.
 */
package com.prinoza.android.tveapps.core.inject.mapper

import com.prinoza.android.tveapps.core.domain.mapper.show.SeasonPreviewEpisodeDomainMapper
import com.prinoza.android.tveapps.provider.ResProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SeasonPreviewEpisodeMapperDefinition :
    Function2<Scope, ParametersHolder, SeasonPreviewEpisodeDomainMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        SeasonPreviewEpisodeDomainMapper(
            scope.get<ResProvider>(),
        )
}
