/*
 * Builds a PurchaseViewModel for Koin by resolving billing, entitlement, analytics and user-state
 * collaborators from the scope, while ignoring caller parameters.
 */
package com.prinoza.android.tveapps.inject

import com.prinoza.android.tveapps.core.utils.appCoroutineScope
import com.prinoza.android.tveapps.feature.login.purchase.PurchaseViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Only the coroutine scope is fetched by qualifier, which selects the app-wide one. Every other
 * argument is resolved by its declared type, so each of those types needs a matching definition,
 * or resolution fails when the ViewModel is created.
 */
val PurchaseViewModelFactory: (Scope, ParametersHolder) -> PurchaseViewModel =
    { koinScope, _ ->
        PurchaseViewModel(
            analytics = koinScope.get(),
            getConfigUseCase = koinScope.get(),
            buySubscriptionUseCase = koinScope.get(),
            observeBuySubscriptionResultUseCase = koinScope.get(),
            startBillingConnectionUseCase = koinScope.get(),
            endBillingConnectionUseCase = koinScope.get(),
            appScope = koinScope.get(qualifier = appCoroutineScope),
            refreshEntitlementsUseCase = koinScope.get(),
            observeCurrentUserUseCase = koinScope.get(),
            observePurchasesUpdatedUseCase = koinScope.get(),
            entitlementsRepository = koinScope.get(),
            isUserSignInIntoProfileUseCase = koinScope.get(),
        )
    }
