/*
 * Implements Function2 directly so the object can be registered with Koin without wrapping.
 */
package com.prinoza.android.tveapps.core.inject.mapper

import com.prinoza.android.tveapps.core.domain.mapper.common.StreamingRibbonDomainMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for `StreamingRibbonDomainMapper`.
 *
 * The mapper takes no dependencies.
 */
internal object StreamingRibbonMapperDefinition :
    Function2<Scope, ParametersHolder, StreamingRibbonDomainMapper> {
    /**
     * Both the scope and parameters are ignored; every call returns a new
     * StreamingRibbonDomainMapper.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        StreamingRibbonDomainMapper()
}
