/*
 * Supplies Koin with a factory function that builds a DownloadVideoDetailsToDomainModel with no
 * arguments, ignoring both the scope and any parameters passed in.
 */
package com.prinoza.android.tveapps.core.inject.mapper

import com.prinoza.android.tveapps.core.domain.mapper.download.DownloadVideoDetailsToDomainModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadVideoDetailsMapperDefinition :
    Function2<Scope, ParametersHolder, DownloadVideoDetailsToDomainModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        DownloadVideoDetailsToDomainModel()
}
