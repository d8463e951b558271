/*
 * Picks which AuthRepository implementation Koin hands out, deciding first on the build type and
 * only then on the platform.
 */
package com.prinoza.android.tveapps.core.inject.repository

import com.prinoza.android.tveapps.core.data.repository.auth.AuthRepository
import com.prinoza.android.tveapps.core.data.repository.auth.adobe.AdobeAuthRepository
import com.prinoza.android.tveapps.core.data.repository.auth.regcode.RegCodeAuthRepository
import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.Platform
import com.prinoza.android.tveapps.provider.PlatformProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthRepositoryDefinition : (Scope, ParametersHolder) -> AuthRepository<*> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AuthRepository<*> {
        val buildProvider: BuildProvider = scope.get()
        // SVOD builds return the scope's SSORepository whatever the platform, so the platform
        // check below runs only for non-SVOD builds.
        return if (buildProvider.isSVODBuild) {
            scope.get<SSORepository>()
        } else when (scope.get<PlatformProvider>().platform) {
            // Fire TV, mobile and tablet get an AdobeAuthRepository constructed here rather than
            // resolved from the scope; any other platform gets the shared RegCodeAuthRepository
            // binding.
            Platform.FIRE_TV, Platform.MOBILE, Platform.TABLET -> AdobeAuthRepository()
            else -> scope.get<RegCodeAuthRepository>()
        }
    }
}
