/*
 * Turns up to three auth streams into analytics user properties for as long as the application
 * scope lives. The constructor launches each collector, so creating the object is what starts the
 * tracking, and nothing else needs calling. Every property goes through update to the manager.
 * Each emission sends its properties afresh, with no check for an unchanged value.
 */
package com.prinoza.android.tveapps.utils

import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.UserProperty
import com.prinoza.android.tveapps.core.domain.model.auth.AdobeUser
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.model.auth.ProfileUser
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveAnalyticsUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentProfileUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.privacypolicy.IsCcpaConsentFlowUseCase
import com.prinoza.android.tveapps.provider.BuildProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Keeps the analytics user properties in step with the signed-in users: it starts observing them
 * when it is created, on the application scope, and pushes each change to [AnalyticsManager].
 */
class AnalyticUserPropertiesUpdater(
    observeAnalyticsUserUseCase: ObserveAnalyticsUserUseCase,
    observeCurrentProfileUserUseCase: ObserveCurrentProfileUserUseCase,
    applicationCoroutineScope: CoroutineScope,
    private val manager: AnalyticsManager,
    observeCurrentUserUseCase: ObserveCurrentUserUseCase,
    isCcpaConsentFlowUseCase: IsCcpaConsentFlowUseCase,
    buildProvider: BuildProvider,
) {

    init {
        // Only a signed-in profile user sets id, subscription status and plan; other states, and
        // null fields, send nothing for that property.
        observeAnalyticsUserUseCase(Unit).onEach { state ->
            val user = (state as? AuthState.SignedIn)?.user as? ProfileUser ?: return@onEach
            user.uid?.let { update(UserProperty.UserId(it)) }
            user.subscriptionStatus?.let { update(UserProperty.SubscriptionState(it)) }
            user.membershipType?.let { update(UserProperty.SubscriptionPlan(it)) }
        }.launchIn(applicationCoroutineScope)
        // SSO status is true only while this stream reports signed in, so signing out sends false.
        observeCurrentProfileUserUseCase(Unit).onEach { state ->
            update(UserProperty.SsoStatus(state is AuthState.SignedIn))
        }.launchIn(applicationCoroutineScope)
        // SVOD builds skip this collector, so MVPD properties are never sent there.
        if (!buildProvider.isSVODBuild()) {
            // TVE builds sign in with a TV provider as well.
            observeCurrentUserUseCase(Unit).onEach { state ->
                val user = (state as? AuthState.SignedIn)?.user as? AdobeUser
                // Both are sent on every emission: a signed-out or non-Adobe user gives false and
                // a null provider name.
                update(UserProperty.MvpdStatus(user != null))
                update(UserProperty.MvpdProviderName(user?.providerName))
            }.launchIn(applicationCoroutineScope)
        }
    }

    private fun <T> update(property: UserProperty<T>) = manager.updateUserProperty(property)
}
