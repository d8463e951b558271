/*
 * Gives Koin a factory object that constructs a VideoDetailsToJsonModelMapper with no arguments,
 * ignoring the scope and parameters.
 */
package com.prinoza.android.tveapps.core.inject.mapper

import com.prinoza.android.tveapps.core.domain.mapper.download.VideoDetailsToJsonModelMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoDetailsToJsonModelMapperDefinition :
    Function2<Scope, ParametersHolder, VideoDetailsToJsonModelMapper> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        VideoDetailsToJsonModelMapper()
}
