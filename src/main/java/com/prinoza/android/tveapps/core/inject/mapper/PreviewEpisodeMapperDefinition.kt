package com.prinoza.android.tveapps.core.inject.mapper

import com.prinoza.android.tveapps.core.domain.mapper.show.PreviewEpisodeDomainMapper
import com.prinoza.android.tveapps.provider.ResProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a PreviewEpisodeDomainMapper whose only dependency is the ResProvider taken from the
 * calling Koin scope; injected parameters are not used.
 */
internal object PreviewEpisodeMapperDefinition :
    Function2<Scope, ParametersHolder, PreviewEpisodeDomainMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        PreviewEpisodeDomainMapper(
            scope.get<ResProvider>(),
        )
}
