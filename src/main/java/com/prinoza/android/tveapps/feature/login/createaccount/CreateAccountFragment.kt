package com.prinoza.android.tveapps.feature.login.createaccount

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.prinoza.android.tveapps.NavGraphRootDirections
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.extentions.launchWhenResumedIn
import com.prinoza.android.tveapps.base.utils.extentions.navigateSafe
import com.prinoza.android.tveapps.component.navigation.TopNavHeader
import com.prinoza.android.tveapps.core.domain.exception.NoInternetConnectionException
import com.prinoza.android.tveapps.feature.common.ui.AbstractComposeFragment
import com.prinoza.android.tveapps.feature.common.viewmodel.AuthViewModel
import com.prinoza.android.tveapps.feature.login.purchase.PurchaseViewModel
import com.prinoza.android.tveapps.feature.splash.NoConnectionDialogFragment
import com.prinoza.android.tveapps.utils.extensions.findRootNavController
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CreateAccountFragment : AbstractComposeFragment() {

    companion object {
        private const val EMPTY_AUTH_HEADER = ""
    }

    private var topNavHeader: TopNavHeader? = null

    private val args: CreateAccountFragmentArgs by navArgs()
    private val viewModel: CreateAccountViewModel by viewModel {
        // The parameter order must match the CreateAccountViewModel definition's constructor
        // parameters.
        parametersOf(args.openedFromFreeTrial, args.email, this)
    }

    /**
     * Scoped to the grandparent fragment so this instance is shared with it. This throws if the
     * fragment is not nested two levels deep.
     */
    private val authViewModel: AuthViewModel by viewModel(
        ownerProducer = {
            requireParentFragment().requireParentFragment()
        }
    )
    /**
     * Scoped to the direct parent, so purchase state and its navigation events are shared with the
     * parent.
     */
    private val purchaseViewModel: PurchaseViewModel by viewModel(
        ownerProducer = {
            requireParentFragment()
        }
    )

    @Composable
    override fun Content() {
        CreateAccountScreen {
            val action = CreateAccountFragmentDirections.actionToLoginFragment(
                email = viewModel.input.value.email
            )
            findNavController().navigateSafe(action)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTopNavHeader()
        observe()
    }

    private fun observe() {
        viewModel.isError
            .mapNotNull { it?.getContentIfNotHandled() }
            .onEach {
                if (it is NoInternetConnectionException) {
                    showNoConnectionDialog()
                } else {
                    authViewModel.showSomethingWentWrongErrorPopup()
                }
            }
            .launchWhenResumedIn(scope = viewLifecycleOwner.lifecycleScope)

        viewModel.onLoginSuccess
            .mapNotNull { it?.getContentIfNotHandled() }
            .onEach { activity?.let { act -> purchaseViewModel.buySubscription(act) } }
            .launchWhenResumedIn(scope = viewLifecycleOwner.lifecycleScope)

        purchaseViewModel.getNavEvents()
            .mapNotNull { it?.getContentIfNotHandled() }
            .onEach { event ->
                if (event == AuthViewModel.NavigationEvent.OpenHomeScreen) {
                    navigateHome()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.loadingState
            .onEach { isLoading -> authViewModel.showOrHideLoading(isLoading) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun showNoConnectionDialog() {

        val fragmentTag = "no-connection"
        // Reuses an existing dialog with this tag instead of stacking a second one.
        childFragmentManager.findFragmentByTag(fragmentTag) ?: NoConnectionDialogFragment(
            requireContext()
        ).apply {
            isCancelable = false
            setAllowDismissClick(false)
        }.show(childFragmentManager, fragmentTag)
    }

    private fun setupTopNavHeader() {
        // The header belongs to the activity layout and may be absent, so each call is
        // null-guarded.
        topNavHeader = requireActivity().findViewById(R.id.top_header)
        topNavHeader?.init()
        topNavHeader?.initAuthHeader(EMPTY_AUTH_HEADER)
        topNavHeader?.showOrHideMenuButton(false)
        topNavHeader?.showOrHideBackButton(true)
    }

    private fun navigateHome() {
        // Uses the root controller because the main destination is in the root graph.
        findRootNavController()?.navigateSafe(NavGraphRootDirections.actionToMainFragment())
    }
}
