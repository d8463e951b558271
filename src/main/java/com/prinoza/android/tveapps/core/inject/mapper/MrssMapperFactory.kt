/*
 * Builds an MrssMapper, which takes no dependencies, so the scope and parameters are ignored.
 */
package com.prinoza.android.tveapps.core.inject.mapper

import com.prinoza.android.tveapps.core.domain.mapper.player.MrssMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val MrssMapperFactory = { _: Scope, _: ParametersHolder ->
    MrssMapper()
}
