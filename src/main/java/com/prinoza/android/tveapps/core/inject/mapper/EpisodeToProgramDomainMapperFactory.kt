/*
 * Builds an EpisodeToProgramDomainMapper, resolving its resource and platform providers from the
 * Koin scope on each call.
 */
package com.prinoza.android.tveapps.core.inject.mapper

import com.prinoza.android.tveapps.core.domain.mapper.common.EpisodeToProgramDomainMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val EpisodeToProgramDomainMapperFactory = { scope: Scope, _: ParametersHolder ->
    EpisodeToProgramDomainMapper(
        resProvider = scope.get(),
        platformProvider = scope.get()
    )
}
