/*
 * Shows a list of purchasable products in a RecyclerView and runs a two-tap choose-then-confirm
 * flow, sending an analytics event on each confirm. Product list, loading state and navigation
 * events come from a PurchaseViewModel shared with the parent fragment. Login state and the
 * loading indicator go through an AuthViewModel owned by the grandparent fragment. All flows are
 * collected in the view lifecycle scope, so collection stops when the view is destroyed. Login
 * state also sets up the activity-level TopNavHeader.
 */
package com.prinoza.android.tveapps.feature.login.purchase

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.prinoza.android.tveapps.NavGraphRootDirections
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.analytics.data.PlanType
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.ComposableAdapter
import com.prinoza.android.tveapps.base.utils.extentions.getDimensionPixelSize
import com.prinoza.android.tveapps.base.utils.extentions.navigateSafe
import com.prinoza.android.tveapps.component.navigation.TopNavHeader
import com.prinoza.android.tveapps.component.recyclerview.decoration.SpaceItemDecoration
import com.prinoza.android.tveapps.core.domain.model.entitlements.SubscriptionPeriodType
import com.prinoza.android.tveapps.databinding.FragmentPurchaseBinding
import com.prinoza.android.tveapps.feature.common.viewmodel.AuthViewModel
import com.prinoza.android.tveapps.utils.extensions.findRootNavController
import com.prinoza.android.tveapps.utils.viewbinding.emptyVbCallback
import com.prinoza.android.tveapps.utils.viewbinding.viewBindingFragmentWithCallbacks
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PurchaseFragment : Fragment(R.layout.fragment_purchase) {

    private val binding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentPurchaseBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    private var topNavHeader: TopNavHeader? = null

    /**
     * Scoped to the parent fragment, so it outlives this fragment and is shared with that parent;
     * requireParentFragment throws if this fragment is not nested.
     */
    internal val viewModel: PurchaseViewModel by viewModel(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Scoped two levels up; this throws unless the fragment sits inside a parent that itself has a
     * parent fragment.
     */
    private val authViewModel: AuthViewModel by viewModel(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )

    internal val analyticsManager: AnalyticsManager by inject()

    private val adapter: ComposableAdapter by lazy {
        // Tapping an unselected product only marks it chosen; tapping the already selected product
        // confirms it. Taps arriving while no activity is attached are ignored, because
        // confirmChosenProduct needs the activity.
        ComposableAdapter.Builder().add(PurchaseAdapter { product ->
                activity?.let {
                    // If product is Selected call viewModel to confirm trial/purchase request, else call viewModel to choose a product
                    if (product.isSelected) {
                        viewModel.confirmChosenProduct(it, product)
                        val event = Event.ChoseSubscribePlan(
                            type = when (product.subscriptionPeriodType) {
                                SubscriptionPeriodType.MONTH -> PlanType.MONTHLY
                                SubscriptionPeriodType.YEAR -> PlanType.ANNUAL
                            },
                            subscriptionProduct = getString(R.string.analytic_subscription_product)
                        )
                        analyticsManager.sendEvent(event)
                    } else {
                        viewModel.choseProduct(product)
                    }
                }
            }).build()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collectors are launched before the login check, so its result is already being watched.
        // The lazy adapter may be created here by submitList, and setupViews then attaches that
        // same instance.
        observe()
        setupViews()
        authViewModel.checkIsLoggedIn()
    }

    private fun observe() {
        // Each loading value is passed straight to authViewModel.showOrHideLoading.
        viewModel.getLoadingState()
            .onEach {
                authViewModel.showOrHideLoading(it)
            }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.getPurchaseList()
            .onEach(adapter::submitList)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Each wrapped event is unwrapped through contentIfNotHandled; null wrappers and null
        // contents are dropped by filterNotNull before the when runs.
        viewModel.getNavEvents().map { it?.contentIfNotHandled }
            .filterNotNull()
            .onEach { event ->
                when (event) {
                    AuthViewModel.NavigationEvent.OpenHomeScreen -> {
                        navigateHome()
                    }

                    AuthViewModel.NavigationEvent.OpenCreateAccountScreen -> {
                        navigateToCreateAccount()
                    }

                    else -> {}
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Null login state is skipped, so the header is configured only once the state is known,
        // and again on each later value.
        authViewModel.isLoggedIn.filterNotNull().onEach {
            setupTopNavHeader(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setupViews() {
        binding.rvPurchases.adapter = adapter
        binding.rvPurchases.addItemDecoration(
            SpaceItemDecoration(
                1,
                horizontalSpacing = getDimensionPixelSize(R.dimen.login_item_horizontal_space)
            )
        )
    }

    private fun setupTopNavHeader(isLoggedIn: Boolean) {
        // The header lives in the activity layout, not in this fragment's view. If it is not
        // found, topNavHeader becomes null and nothing is configured.
        topNavHeader = requireActivity().findViewById<TopNavHeader>(R.id.top_header)?.apply {
            init()
            // Logged in shows the sign-out label and hides the logo and back button; logged out
            // shows the sign-in label with the logo and back button. The menu button is hidden in
            // both cases.
            if (isLoggedIn) {
                initAuthHeader(getString(R.string.sign_out_text_with_underline))
                showOrHideLogoCenter(false)
                showOrHideBackButton(false)
                showOrHideMenuButton(false)
            } else {
                initAuthHeader(getString(R.string.sign_in_text))
                showOrHideLogoCenter(true)
                showOrHideBackButton(true)
                showOrHideMenuButton(false)
            }
        }
    }

    private fun navigateHome() {
        // Home is reached through the root graph's action on the root controller; if no root
        // controller is found, nothing happens.
        findRootNavController()?.navigateSafe(
            NavGraphRootDirections.actionToMainFragment()
        )
    }

    private fun navigateToCreateAccount() {
        // Create-account is an action of this fragment's own graph, so the nearest NavController
        // is used.
        findNavController().navigateSafe(PurchaseFragmentDirections.actionToCreateAccountFragment())
    }

    override fun onResume() {
        super.onResume()
        // Each resume clears the loading indicator, so it is hidden when the user returns to this
        // screen.
        viewModel.viewModelScope.launch {
            authViewModel.showOrHideLoading(false)
        }
    }
}
