/*
 * Creates a TVProviderProfileViewModel by resolving six dependencies from a Koin scope, among them
 * ObservableAuthWebView and the use cases for logout, current user, MVPD navigation URLs, auth
 * state and last provider. Lookups run in order and any unbound class throws before the
 * constructor is reached; each call returns a new view model.
 */
package com.prinoza.android.tveapps.inject

import androidx.lifecycle.ViewModel
import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckUserAuthStateUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.LogoutUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveMVPDNavigateToUrlUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.SetLastProviderUseCase
import com.prinoza.android.tveapps.feature.settings.mvpd.ObservableAuthWebView
import com.prinoza.android.tveapps.feature.settings.mvpd.TVProviderProfileViewModel
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TVProviderProfileViewModelFactory : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ViewModel {
        val luc: LogoutUseCase = p1.get(LogoutUseCase::class, null, null)
        val cuuc: ObserveCurrentUserUseCase = p1.get(ObserveCurrentUserUseCase::class, null, null)
        val obmvpdntuuc: ObserveMVPDNavigateToUrlUseCase = p1.get(ObserveMVPDNavigateToUrlUseCase::class, null, null)
        val oawv: ObservableAuthWebView = p1.get(ObservableAuthWebView::class, null, null)
        val caususe: CheckUserAuthStateUseCase = p1.get(CheckUserAuthStateUseCase::class, null, null)
        // The fully qualified name refers to the same SetLastProviderUseCase imported above, so
        // this lookup resolves that type's default binding.
        val slpuc: com.prinoza.android.tveapps.core.domain.usecase.auth.SetLastProviderUseCase = p1.get(com.prinoza.android.tveapps.core.domain.usecase.auth.SetLastProviderUseCase::class, null, null)

        // Six positional arguments in constructor order, ending with the SetLastProviderUseCase
        // instance.
        return TVProviderProfileViewModel(luc, cuuc, obmvpdntuuc, oawv, caususe, slpuc)
    }
}
