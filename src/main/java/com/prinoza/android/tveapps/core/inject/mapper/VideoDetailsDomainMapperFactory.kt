/*
 * Builds a VideoDetailsDomainMapper whose only dependency, the resource provider, is resolved from
 * the Koin scope each time.
 */
package com.prinoza.android.tveapps.core.inject.mapper

import com.prinoza.android.tveapps.core.domain.mapper.player.VideoDetailsDomainMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val VideoDetailsDomainMapperFactory = { scope: Scope, _: ParametersHolder ->
    VideoDetailsDomainMapper(
        resProvider = scope.get()
    )
}
