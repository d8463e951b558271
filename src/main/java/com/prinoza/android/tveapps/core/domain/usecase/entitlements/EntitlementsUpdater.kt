/*
 * Loads the user's profile and product subscription from the repository, works out a subscription
 * state from either a vindicia or a stripe status query, and publishes the combined
 * EntitlementsState to the state holder. Concurrent callers of update share one in-flight Deferred
 * started on the app scope and guarded by a lock. The job clears itself when it completes, so the
 * next call starts a fresh load. On failure the result is null, or the holder's cached
 * entitlements when caching is enabled.
 */
package com.prinoza.android.tveapps.core.domain.usecase.entitlements

import com.prinoza.android.tveapps.core.data.repository.entitlements.EntitlementsRepository
import com.prinoza.android.tveapps.core.domain.model.auth.EntitlementsState
import com.prinoza.android.tveapps.core.domain.model.auth.SubscriptionState
import com.prinoza.android.tveapps.core.domain.model.entitlements.Subscription
import com.prinoza.android.tveapps.core.domain.usecase.auth.EntitlementsStateHolder
import com.prinoza.android.tveapps.core.utils.appCoroutineScope
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class EntitlementsUpdater(
    private val entitlementsStateHolder: EntitlementsStateHolder
) : KoinComponent {

    private val entitlementsRepository by inject<EntitlementsRepository>()
    private val appScope by inject<CoroutineScope>(qualifier = appCoroutineScope)

    private val updateJobLock = Any()

    private var updateJob: Deferred<EntitlementsState?>? = null

    /**
     * While a job is running, a later caller joins it and its own isCacheEnable argument has no
     * effect. The await runs outside the lock, so waiting never holds it.
     */
    suspend fun update(isCacheEnable: Boolean = false): EntitlementsState? {
        return synchronized(updateJobLock) {
            updateJob ?: createUpdateEntitlementsJob(isCacheEnable)
        }.await()
    }

    private fun createUpdateEntitlementsJob(isCacheEnable: Boolean): Deferred<EntitlementsState?> {
        val job = appScope.async {
            try {
                // If either query returns null, this throws and reaches the catch below, where it
                // is handled like any other failure.
                val profile = entitlementsRepository.queryProfile()!!
                val subscription = entitlementsRepository.queryProductSubscription()!!
                val subscriptionState = getSubscriptionState(subscription)
                EntitlementsState(profile, subscription, subscriptionState).also {
                    entitlementsStateHolder.setEntitlementsState(it)
                }
            } catch (e: Exception) {
                if (!isCacheEnable) {
                    Timber.e(e)
                    null
                } else {
                    entitlementsStateHolder.getCachedEntitlements()
                }
            }
        }
        // The field is set while the caller still holds the lock. The identity check in the
        // completion handler clears it only if it still points at this job.
        updateJob = job
        job.invokeOnCompletion {
            synchronized(updateJobLock) {
                if (updateJob === job) updateJob = null
            }
        }
        return job
    }

    /**
     * Any exception from the status queries gives a state with both fields null instead of failing
     * the whole update.
     */
    private suspend fun getSubscriptionState(subscription: Subscription): SubscriptionState {
        return runCatching {
            if (subscription.result.type?.startsWith("vindicia") == true) {
                val status = entitlementsRepository.queryVindiciaSubscriptionStatus(subscription.result.productId.orEmpty())
                SubscriptionState(
                    type = status?.result?.membershipType,
                    status = status?.result?.currentStatus
                )
            } else {
                val status = entitlementsRepository.queryStripeSubscriptionStatus(subscription.result.transactionId.orEmpty())
                val type = status?.results?.plan?.interval.toMembershipType()
                var subscriptionStatus = status?.results?.status
                if (!subscriptionStatus.isNullOrEmpty())
                    // Only the first character is capitalized, so "active" becomes "Active".
                    subscriptionStatus = subscriptionStatus.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(
                            Locale.getDefault()
                        ) else it.toString()
                    }
                SubscriptionState(
                    type = type,
                    status = subscriptionStatus
                )
            }
        }.getOrDefault(SubscriptionState(null, null))
    }

    /**
     * Only "month" gives "Monthly". Any other non-null interval, such as "year", gives "Annual".
     */
    private fun String?.toMembershipType(): String? {
        return when (this) {
            null -> null
            "month" -> "Monthly"
            else -> "Annual"
        }
    }
}
