/*
 * Builds a PlaylistItemDomainMapper for Koin. Only its topic mapper comes straight from the scope.
 */
package com.prinoza.android.tveapps.core.inject.mapper

import com.prinoza.android.tveapps.core.domain.mapper.common.PlaylistItemDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.ProgramDomainMapper
import com.prinoza.android.tveapps.core.domain.mapper.common.VideoDomainMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PlaylistItemDomainMapperDefinition : Function2<Scope, ParametersHolder, PlaylistItemDomainMapper> {
    /**
     * Both ProgramDomainMapper and VideoDomainMapper are built right here from scope-resolved
     * providers and preview mappers. Each invocation therefore makes its own copies, and any
     * separate definitions of those two mappers are bypassed.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) =
        PlaylistItemDomainMapper(
            programDomainMapper = ProgramDomainMapper(
                resProvider = scope.get(),
                moviePreviewMapper = scope.get(),
                specialPreviewMapper = scope.get()
            ),
            videoDomainMapper = VideoDomainMapper(resProvider = scope.get()),
            topicDomainMapper = scope.get()
        )
}
