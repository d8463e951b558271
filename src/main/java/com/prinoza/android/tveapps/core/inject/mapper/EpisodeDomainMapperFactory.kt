/*
 * Builds an EpisodeDomainMapper whose date format depends on the build type, and resolves its
 * resource provider from the Koin scope.
 */
package com.prinoza.android.tveapps.core.inject.mapper

import com.prinoza.android.tveapps.core.domain.mapper.show.EpisodeDomainMapper
import com.prinoza.android.tveapps.provider.BuildProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * SVOD builds get DateFormat.YEAR and every other build gets FULL; the BuildProvider is looked up
 * again on each call, not cached.
 */
internal val EpisodeDomainMapperFactory = { scope: Scope, _: ParametersHolder ->
    val dateFormat = if (scope.get<BuildProvider>().isSVODBuild()) EpisodeDomainMapper.DateFormat.YEAR else EpisodeDomainMapper.DateFormat.FULL
    EpisodeDomainMapper(
        resProvider = scope.get(),
        dateFormat = dateFormat
    )
}
