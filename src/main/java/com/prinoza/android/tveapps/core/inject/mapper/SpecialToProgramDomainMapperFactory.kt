/*
 * Builds a SpecialToProgramDomainMapper from the Koin scope; it takes the same dependencies as the
 * movie variant except for the BuildProvider.
 */
package com.prinoza.android.tveapps.core.inject.mapper

import com.prinoza.android.tveapps.core.domain.mapper.common.SpecialToProgramDomainMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SpecialToProgramDomainMapperFactory = { scope: Scope, _: ParametersHolder ->
    SpecialToProgramDomainMapper(
        playlistItemDomainMapper = scope.get(),
        resProvider = scope.get(),
        platformProvider = scope.get(),
        streamingRibbonDomainMapper = scope.get()
    )
}
