/*
 * Binds SSORepository to a ProfileAuthRepository built from three scope-resolved dependencies, so
 * callers asking for SSORepository receive that implementation.
 */
package com.prinoza.android.tveapps.core.inject.repository

import com.prinoza.android.tveapps.core.data.repository.auth.sso.ProfileAuthRepository
import com.prinoza.android.tveapps.core.data.repository.auth.sso.SSORepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SsoRepositoryDefinition : (Scope, ParametersHolder) -> SSORepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SSORepository =
        ProfileAuthRepository(scope.get(), scope.get(), scope.get())
}
