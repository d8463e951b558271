/*
 * Builds a VideoSignatureGenerator for Koin, resolving its signing config provider and its
 * signature key provider from the scope by the types its constructor declares.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.domain.usecase.player.signing.VideoSignatureGenerator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoSignatureGeneratorFactory : Function2<Scope, ParametersHolder, VideoSignatureGenerator> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VideoSignatureGenerator =
        VideoSignatureGenerator(
            signingConfigProvider = scope.get(),
            signatureKeyProvider = scope.get()
        )
}
