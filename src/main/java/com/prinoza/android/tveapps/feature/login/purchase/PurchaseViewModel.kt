/*
 * Drives a plan-purchase screen: it builds an annual and a monthly plan item from the brand
 * config's chooseAPlan screen, tracks which one the user picked and starts a Google Play
 * subscription purchase for it. On creation it loads the items, opens the billing connection and
 * then starts collecting purchase results. Each result is sent to the server on appScope,
 * entitlements are refreshed when the result is active, and analytics are logged. The UI reads the
 * plan list, navigation events, the loading flag and the chosen product as StateFlows. onCleared
 * closes the billing connection.
 */
package com.prinoza.android.tveapps.feature.login.purchase

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.data.PlanType
import com.prinoza.android.tveapps.analytics.data.TrialStatusType
import com.prinoza.android.tveapps.core.common.SingleEvent
import com.prinoza.android.tveapps.core.data.repository.billing.BillingWrapper
import com.prinoza.android.tveapps.core.data.repository.billing.ObservePurchasesUpdatedUseCase
import com.prinoza.android.tveapps.core.data.repository.billing.google.model.GoogleBillingParams
import com.prinoza.android.tveapps.core.data.repository.billing.google.model.GooglePurchase
import com.prinoza.android.tveapps.core.data.repository.entitlements.EntitlementsRepository
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.model.entitlements.SubscriptionPeriodType
import com.prinoza.android.tveapps.core.domain.model.entitlements.SubscriptionResult
import com.prinoza.android.tveapps.core.domain.model.entitlements.SubscriptionType
import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInIntoProfileUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentProfileUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.RefreshEntitlementsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.purchases.BuySubscriptionUseCase
import com.prinoza.android.tveapps.core.domain.usecase.purchases.EndBillingConnectionUseCase
import com.prinoza.android.tveapps.core.domain.usecase.purchases.ObserveBuySubscriptionResultUseCase
import com.prinoza.android.tveapps.core.domain.usecase.purchases.StartBillingConnectionUseCase
import com.prinoza.android.tveapps.feature.common.viewmodel.AuthViewModel
import graphql.core.model.ChooseAPlan
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

class PurchaseViewModel(
    private val analytics: AnalyticsManager,
    private val getConfigUseCase: GetConfigUseCase,
    private val buySubscriptionUseCase: BuySubscriptionUseCase,
    private val observeBuySubscriptionResultUseCase: ObserveBuySubscriptionResultUseCase,
    private val startBillingConnectionUseCase: StartBillingConnectionUseCase,
    private val endBillingConnectionUseCase: EndBillingConnectionUseCase,
    private val appScope: CoroutineScope,
    private val refreshEntitlementsUseCase: RefreshEntitlementsUseCase,
    private val observeCurrentUserUseCase: ObserveCurrentProfileUserUseCase,
    private val observePurchasesUpdatedUseCase: ObservePurchasesUpdatedUseCase,
    private val entitlementsRepository: EntitlementsRepository,
    private val isUserSignInIntoProfileUseCase: IsUserSignInIntoProfileUseCase,
    ) : ViewModel() {
    /**
     * Filled only by buildPurchaseItems, annual first and monthly second; choseProduct rewrites
     * isSelected on these same entries.
     */
    private val _purchaseList = MutableStateFlow<List<PurchaseItem.Data>>(emptyList())


    private val purchaseList = _purchaseList.asStateFlow()
    /**
     * Null until the first navigation is requested; each event is wrapped in SingleEvent so it can
     * be consumed once.
     */
    private val _navEvents = MutableStateFlow<SingleEvent<AuthViewModel.NavigationEvent>?>(null)
    private val navEvents: StateFlow<SingleEvent<AuthViewModel.NavigationEvent>?> = _navEvents
    /**
     * Set true when a purchase starts; set false only when a purchase result arrives or the
     * purchases-updated flow emits true.
     */
    private val _loadingState = MutableStateFlow(false)
    private val loadingState = _loadingState.asStateFlow()

    private val _chosenProduct = MutableStateFlow<PurchaseItem.Data?>(null)
    /**
     * A var so setChosenProduct can swap in another flow; after a swap, buySubscription(activity)
     * and buildPurchaseItems read that flow while choseProduct still writes _chosenProduct.
     */
    private var chosenProduct: StateFlow<PurchaseItem.Data?> = _chosenProduct


    init {
        // These steps run in order in one coroutine, so the result observer is attached only after
        // the config load and the billing connection call have returned.
        viewModelScope.launch {

            loadPurchaseItems()
            startBillingConnection()
            observeBuySubscriptionResult()
            // Only an emission of exactly true clears the loading flag; false and null leave it
            // unchanged.
            observePurchasesUpdatedUseCase.invoke(Unit).onEach {
                if (it == true) {
                    _loadingState.value = false
                }
            }.launchIn(viewModelScope)
        }
        // Build up initial state
    }

    private suspend fun startBillingConnection() {
        startBillingConnectionUseCase.invoke(Unit)
    }


    /**
     * Does nothing while no product has been chosen.
     */
    fun buySubscription(activity: Activity) {
        chosenProduct.value?.let {
            buySubscription(activity, it)
        }
    }

    fun getPurchaseList() = purchaseList

    fun getNavEvents() = navEvents

    fun getLoadingState() = loadingState

    fun getChosenProduct() = chosenProduct

    /**
     * Maps the plan's period to a product id from the brand config and hands it to billing with
     * the activity that hosts the purchase flow.
     */
    private fun buySubscription(
        activity: Activity,
        data: PurchaseItem.Data
    ) {
        viewModelScope.launch {
            _loadingState.value = true
            val brand = getConfigUseCase.invoke(Unit).getSafeData()?.brand

            // Example: a YEAR item uses the yearly id; any other period or a missing brand yields
            // null, which orEmpty turns into an empty id that is still passed on.
            val item = when (data.subscriptionPeriodType) {
                SubscriptionPeriodType.MONTH -> brand?.monthlyInAppPurchaseProductId
                SubscriptionPeriodType.YEAR -> brand?.yearlyInAppPurchaseProductId
                else -> null
            }.orEmpty()

            buySubscriptionUseCase(
                BuySubscriptionUseCase.Params(
                    GoogleBillingParams(item, activity)
                )
            )
        }

    }

    fun confirmChosenProduct(activity: Activity, chosenProduct: PurchaseItem.Data) {
        viewModelScope.launch {
            // A failed or empty sign-in lookup counts as not signed in and routes to account
            // creation instead of billing.
            val isSignedIn = isUserSignInIntoProfileUseCase(Unit).getSafeData() ?: false

            if (isSignedIn) {
                buySubscription(activity, chosenProduct)
            } else {
                _navEvents.value = SingleEvent(AuthViewModel.NavigationEvent.OpenCreateAccountScreen)
            }
        }
    }

    /**
     * Selection is matched by period type, so choosing the monthly item marks monthly true and
     * annual false even if the passed object is not one from the list.
     */
    fun choseProduct(chosenProduct: PurchaseItem.Data) {
        _purchaseList.value = purchaseList.value.map {
            when (it.subscriptionPeriodType) {
                chosenProduct.subscriptionPeriodType -> {
                    it.copy(isSelected = true)
                }
                else -> {
                    it.copy(isSelected = false)
                }
            }
        }
        // Stores the caller's object as given, so its own isSelected may differ from the copy in
        // the list.
        _chosenProduct.value = chosenProduct
    }

    private fun observeBuySubscriptionResult() {
        // Null emissions are dropped, so only real purchase models reach the server call.
        observeBuySubscriptionResultUseCase.invoke(ObserveBuySubscriptionResultUseCase.Params())
            .filterNotNull()
            .onEach { model ->
                // Notify server to grant entitlements
                appScope.launch {
                    // Runs on appScope so the grant request and analytics are not cancelled when
                    // this view model is cleared; navigation below does not wait for it.
                    try {
                        val response = entitlementsRepository.queryAddSubscriptionForProduct(
                            subscriptionType = SubscriptionType.GOOGLE_PLAY,
                            token = model.token
                        )
                        // A null response throws here; the exception is caught below and logged,
                        // and neither refresh nor analytics runs.
                        val result = response!!.result
                        if (result.active == true) {
                            refreshEntitlements()
                        }
                        logAnalytics(result, model)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
                // Navigates home for every non-null purchase result, whatever the server answers.
                _navEvents.value = SingleEvent(AuthViewModel.NavigationEvent.OpenHomeScreen)
                _loadingState.value = false
            }
            .launchIn(viewModelScope)
    }

    companion object {
        private const val BILLING_PLATFORM = "Google"
    }

    /**
     * A trial-start event is sent only when the trial flag is true and the purchased product
     * matches one of the brand's two product ids; the purchase event is checked separately, so
     * both can fire.
     */
    private suspend fun logAnalytics(subscription: SubscriptionResult, purchase: BillingWrapper.PurchaseModel) {
        if (subscription.isTrialPeriod == true) {
            val brand = getConfigUseCase.invoke(Unit).getSafeData()?.brand
            val premiumItem = (purchase as? GooglePurchase)?.purchase?.products?.firstOrNull()

            val planType = when (premiumItem) {
                brand?.monthlyInAppPurchaseProductId -> {
                    PlanType.MONTHLY
                }
                brand?.yearlyInAppPurchaseProductId -> {
                    PlanType.ANNUAL
                }
                else -> null
            }

            planType?.let { plan ->
                val daysRemaining = if (subscription.expiresDate != null) {
                    // Whole days left, truncated: an expiry 7 days and 5 hours ahead gives 7, and
                    // a past expiry gives a negative count.
                    TimeUnit
                        .MILLISECONDS
                        .toDays(subscription.expiresDate!! - System.currentTimeMillis())
                        .toInt()
                } else {
                    0
                }
                analytics.sendEvent(
                    Event.TrialStart(
                        days = daysRemaining,
                        billingPlatform = BILLING_PLATFORM,
                        statusType = TrialStatusType.TRIAL,
                        membershipPlan = plan
                    )
                )
            }
        }

        // Sent whenever the server reports the subscription active, with promo redemption always
        // false.
        if (subscription.active == true) {
            analytics.sendEvent(
                Event.PurchaseSubscription(isPromoRedeemed = false)
            )
        }
    }

    /**
     * When the config or its chooseAPlan screen is missing, the current list is left unchanged.
     */
    suspend fun loadPurchaseItems() {
        val chooseAPlan = getConfigUseCase(Unit).getSafeData()?.brand?.screens?.chooseAPlan
        chooseAPlan?.let { buildPurchaseItems(it) }
    }

    /**
     * Each item's selection is taken from the current chosen product, so rebuilding the list keeps
     * the user's pick.
     */
    private fun buildPurchaseItems(planScreen: ChooseAPlan) {
        val itemList = mutableListOf<PurchaseItem.Data>()

        val ANNUAL_ITEM = PurchaseItem.Data(
            slot1 = planScreen.yearlyPlanHeaderText2.orEmpty(),
            slot2 = planScreen.yearlyPlanPriceText.orEmpty(),
            contentDescription = "",
            isSelected = chosenProduct.value?.subscriptionPeriodType == SubscriptionPeriodType.YEAR,
            subscriptionPeriodType = SubscriptionPeriodType.YEAR
        )
        itemList.add(ANNUAL_ITEM)

        val MONTHLY_ITEM = PurchaseItem.Data(
            slot1 = planScreen.monthlyPlanSubText.orEmpty(),
            slot2 = planScreen.monthlyPlanPriceText.orEmpty(),
            contentDescription = "",
            isSelected = chosenProduct.value?.subscriptionPeriodType == SubscriptionPeriodType.MONTH,
            subscriptionPeriodType = SubscriptionPeriodType.MONTH
        )
        itemList.add(MONTHLY_ITEM)

        _purchaseList.value = itemList


    }

    /**
     * Replaces the flow that the chosen-product getter and purchases read.
     */
    fun setChosenProduct(chosenProduct: StateFlow<PurchaseItem.Data?>) {
        this.chosenProduct = chosenProduct
    }

    /**
     * Returns a copy of the list as it is now, so later list changes do not show up in the
     * returned value.
     */
    fun getPurchaseList_2(): List<PurchaseItem.Data> {
        return _purchaseList.value.toMutableList()
    }


    private suspend fun refreshEntitlements() {
        refreshEntitlementsUseCase.invoke(Unit)
    }


    override fun onCleared() {
        // Closes the billing connection opened in init before the view model is torn down.
        endBillingConnectionUseCase.invoke(Unit)
        super.onCleared()
    }
}
