/*
 * Builds a BuildCastMediaInfoUseCase by pulling each of its ten collaborators out of a Koin scope,
 * so the use case can be registered as a definition without the module spelling out its
 * constructor. Koin calls invoke with the scope that is doing the resolving. Invoke looks up every
 * dependency by its class key and passes each one to the constructor by name.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.core.data.repository.chromecast.MediaInfoTransformer
import com.prinoza.android.tveapps.core.data.repository.chromecast.TVEMediaInfoTransformer
import com.prinoza.android.tveapps.core.data.repository.mvpd.MVPDRepository
import com.prinoza.android.tveapps.core.domain.mapper.player.MrssMapper
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.player.BuildCastMediaInfoUseCase
import com.prinoza.android.tveapps.core.utils.DeviceInfoProvider
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.PlatformProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implementing Function2 over Scope and ParametersHolder gives this class the same shape as a Koin
 * definition lambda, so an instance can be handed straight to a module declaration.
 */
class BuildCastMediaInfoUseCaseFactory : Function2<Scope, ParametersHolder, BuildCastMediaInfoUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BuildCastMediaInfoUseCase {
        // Arguments are evaluated in the order written, so dependencies resolve from top to
        // bottom, and if any class has no definition in the scope Koin throws and no use case is
        // created. Each named parameter is tied to the class key beside it, for example
        // svodTransformer to MediaInfoTransformer and tveTransformer to TVEMediaInfoTransformer.
        return BuildCastMediaInfoUseCase(
            svodTransformer = scope.get(MediaInfoTransformer::class),
            tveTransformer = scope.get(TVEMediaInfoTransformer::class),
            buildProvider = scope.get(BuildProvider::class),
            getConfigUseCase = scope.get(GetConfigUseCase::class),
            mrssMapper = scope.get(MrssMapper::class),
            authRepository = scope.get(AuthRepository::class),
            ssoRepository = scope.get(SSORepository::class),
            mvpdRepository = scope.get(MVPDRepository::class),
            deviceInfoProvider = scope.get(DeviceInfoProvider::class),
            platformProvider = scope.get(PlatformProvider::class),
        )
    }
}
