/*
 * Builds a SpecialPreviewDomainMapper for Koin with a resource provider taken from the scope. The
 * parameters holder is not used.
 */
package com.prinoza.android.tveapps.core.inject.mapper

import com.prinoza.android.tveapps.core.domain.mapper.common.SpecialPreviewDomainMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SpecialPreviewDomainMapperDefinition : Function2<Scope, ParametersHolder, SpecialPreviewDomainMapper> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        SpecialPreviewDomainMapper(
            resProvider = scope.get()
        )
}
