/*
 * Creates GetAdsBidsUseCase from a Koin scope, wiring in the Android Context, the header bidding
 * service and the platform, config, device, auth, MVPD, policy and build dependencies. Koin
 * invokes this with the current scope. Every collaborator is resolved by class and handed over by
 * name, so the module only needs to register this factory.
 */
package com.prinoza.android.tveapps.core.inject.usecase

import amazonHeaderBidding.AmazonHeaderBiddingService
import android.content.Context
import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.data.repository.mvpd.MVPDRepository
import com.prinoza.android.tveapps.core.data.repository.privacypolicy.PolicyRepository
import com.prinoza.android.tveapps.core.domain.usecase.player.GetAdsBidsUseCase
import com.prinoza.android.tveapps.core.utils.DeviceInfoProvider
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.PlatformProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GetAdsBidsUseCaseFactory : Function2<Scope, ParametersHolder, GetAdsBidsUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetAdsBidsUseCase {
        return GetAdsBidsUseCase(
            context = scope.get(Context::class),
            amazonHeaderBiddingService = scope.get(AmazonHeaderBiddingService::class),
            platformProvider = scope.get(PlatformProvider::class),
            configRepository = scope.get(ConfigRepository::class),
            deviceInfoProvider = scope.get(DeviceInfoProvider::class),
            authRepository = scope.get(AuthRepository::class),
            mvpdRepository = scope.get(MVPDRepository::class),
            policyRepository = scope.get(PolicyRepository::class),
            buildProvider = scope.get(BuildProvider::class),
        )
    }
}
