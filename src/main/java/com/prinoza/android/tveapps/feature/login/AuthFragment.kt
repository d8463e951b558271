/*
 * Runs the sign-in area: a nested NavHostFragment holds the auth screens, and this fragment steers
 * it from AuthViewModel flows. onViewCreated first stores the nested host and sets up the header,
 * then registers back handling, then starts collectors that turn view model events into dialogs or
 * navigation. Each event's content is read through contentIfNotHandled. Moves inside the auth
 * graph use the nested host's controller, while home and auth re-entry use the root controller.
 * Back presses, header taps and the sign-out dialog feed back into the view model.
 */
package com.prinoza.android.tveapps.feature.login

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.prinoza.android.tveapps.NavGraphAuthDirections
import com.prinoza.android.tveapps.NavGraphRootDirections
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.extentions.hideSoftInputFromWindow
import com.prinoza.android.tveapps.base.utils.extentions.launchWhenResumedIn
import com.prinoza.android.tveapps.base.utils.extentions.loadImage
import com.prinoza.android.tveapps.base.utils.extentions.navigateSafe
import com.prinoza.android.tveapps.base.utils.extentions.onBackPressListener
import com.prinoza.android.tveapps.component.dialogs.AlertDialogClickListener
import com.prinoza.android.tveapps.component.dialogs.AlertDialogFragment
import com.prinoza.android.tveapps.component.dialogs.DialogButtonType
import com.prinoza.android.tveapps.component.navigation.TopNavHeader
import com.prinoza.android.tveapps.core.domain.exception.NoInternetConnectionException
import com.prinoza.android.tveapps.databinding.FragmentAuthBinding
import com.prinoza.android.tveapps.feature.common.viewmodel.AuthViewModel
import com.prinoza.android.tveapps.feature.common.viewmodel.AuthViewModel.NavigationEvent
import com.prinoza.android.tveapps.feature.login.purchase.PurchaseFragmentDirections
import com.prinoza.android.tveapps.feature.roadblock.start.RoadblockStartFragmentDirections
import com.prinoza.android.tveapps.feature.splash.NoConnectionDialogFragment
import com.prinoza.android.tveapps.core.utils.InternetConnectionObserver
import com.prinoza.android.tveapps.utils.extensions.findRootNavController
import com.prinoza.android.tveapps.utils.viewbinding.emptyVbCallback
import com.prinoza.android.tveapps.utils.viewbinding.viewBindingFragmentWithCallbacks
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class AuthFragment : Fragment(R.layout.fragment_auth), AlertDialogClickListener {


    /**
     * Binds to the view the fragment already inflated through requireView, so the binding is only
     * usable once the view exists.
     */
    private val binding: FragmentAuthBinding by viewBindingFragmentWithCallbacks(
        { FragmentAuthBinding.bind(it.requireView()) },
        emptyVbCallback()
    )

    private val authViewModel: AuthViewModel by viewModel()

    private val args: AuthFragmentArgs by navArgs()

    /**
     * Stays null until initTopHeader runs. Because every in-graph navigation and back step reaches
     * it through safe calls, those do nothing while it is null.
     */
    private var navHostFragment: NavHostFragment? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before observe(), because the collectors' navigation handlers read
        // navHostFragment.
        initTopHeader()
        setupViews()
        observe()
    }

    private fun setupViews() {
        // The system back key and the header's back button both end in handleBackPress, so they
        // behave the same.
        onBackPressListener {
            handleBackPress()
        }
    }

    private fun observe() {

        with(authViewModel) {

            // Uses launchWhenResumedIn rather than launchIn, unlike the other collectors here. A
            // no-internet error is split by actual connectivity: if the device is connected, it is
            // treated as a server outage and the view model is asked for the outage config, which
            // comes back through serverDownErrorData; otherwise a no-connection dialog is shown.
            isError
                .mapNotNull { it?.contentIfNotHandled }
                .onEach {
                    if (it is NoInternetConnectionException) {
                        if (InternetConnectionObserver.isConnected()) {
                            authViewModel.getServerDownErrorConfig()
                        } else {
                            // The tag lookup keeps repeated no-internet errors from stacking a
                            // second dialog on the first.
                            val dialog = childFragmentManager.findFragmentByTag("no-connection")
                            if (dialog == null) {
                                // Neither back nor an outside tap closes it.
                                NoConnectionDialogFragment.invoke(requireContext()).apply {
                                    isCancelable = false
                                    allowDismissClick = false
                                }.show(childFragmentManager, "no-connection")
                            }
                        }
                    } else {
                        AlertDialogFragment(
                                title = getString(R.string.error_text),
                                subtitle = getString(R.string.error_something_went_wrong),
                                positiveText = getString(R.string.ok_text),
                        ).show(childFragmentManager, "error")
                    }
                }
                .launchWhenResumedIn(viewLifecycleOwner.lifecycleScope)

            roadblockData.onEach {
                // The background image is reloaded on each roadblock data emission.
                binding.ivBackground.loadImage(it?.image ?: "")
            }.launchIn(viewLifecycleOwner.lifecycleScope)
            // The keyboard is hidden each time loading turns on. The overlay's visibility follows
            // the flag in both directions.
            loadingState.onEach {
                if (it) {
                    hideSoftInputFromWindow()
                }
                binding.loading.isVisible = it
            }.launchIn(viewLifecycleOwner.lifecycleScope)

            // On this flow, OpenCreateAccountScreen does not navigate. It asks the view model to
            // check auth state instead, and every other event here is ignored.
            freeTrialEvents
                .mapNotNull { it?.contentIfNotHandled }
                .onEach {
                    when (it) {
                        NavigationEvent.OpenCreateAccountScreen ->
                            authViewModel.checkAuthState()
                        else -> {}
                    }
                }.launchIn(viewLifecycleOwner.lifecycleScope)

            // Maps each navigation event to one method. OpenHomeScreen and OpenAuth go through the
            // root controller, and the rest stay in the nested graph.
            navEvents
                .mapNotNull { it?.contentIfNotHandled }
                .onEach {
                    when (it) {
                        NavigationEvent.OpenLoginScreen -> navigateToLogin()
                        NavigationEvent.OpenPurchasesScreen -> navigateToPurchases()
                        NavigationEvent.OpenRoadBlock -> navigateToRoadBlock()
                        NavigationEvent.OpenCreateAccountScreen -> navigateToCreateAccount()
                        NavigationEvent.OpenHomeScreen -> navigateHome()
                        NavigationEvent.OpenAuth -> navigateAuth()
                        NavigationEvent.NavigateBack -> navigateBack()
                        else -> {}
                    }
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // When a field of the server-down config is null, the local string is used for it. For
            // example, a null header shows R.string.error_title. The dialog uses the same "error"
            // tag as the generic error dialog.
            serverDownErrorData
                .mapNotNull { it?.contentIfNotHandled }
                .onEach {
                    AlertDialogFragment(
                            title = it.header ?: getString(R.string.error_title),
                            subtitle = it.details ?: getString(R.string.error_server_down, getString(R.string.app_name)),
                            positiveText = it.button1Text ?: getString(R.string.ok_text)
                    ).show(childFragmentManager, "error")
                }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    private fun initTopHeader() = with(binding) {
        // The child found under this view id must be a NavHostFragment, because the cast throws
        // otherwise.
        this@AuthFragment.navHostFragment = childFragmentManager.findFragmentById(binding.navHostFragment.id) as NavHostFragment
        topHeader.init()
        topHeader.initRoadBlockHeader(getString(R.string.sign_in_button_text))
        topHeader.showOrHideMenuButton(false)
        topHeader.showOrHideBackButton(false)
        topHeader.listener = object : TopNavHeader.Listener {
            override fun onBackButtonPressed() {
                handleBackPress()
            }

            // The tapped text is compared with localized strings. Sign-in goes to login, sign-up
            // goes to purchase, and sign-out asks for confirmation. Text matching none of these
            // does nothing.
            override fun onAuthTextPressed(text: String) {
                when (text) {
                    getString(R.string.sign_in_text) -> {
                        this@AuthFragment.navHostFragment?.findNavController()?.navigateSafe(
                                PurchaseFragmentDirections.actionToLoginFragment()
                        )
                    }
                    getString(R.string.sign_up_text) -> {
                        this@AuthFragment.navHostFragment?.findNavController()?.navigateSafe(
                                LoginFragmentDirections.actionToPurchaseFragment()
                        )
                    }
                    getString(R.string.sign_out_text_with_underline) -> {
                        showSignOutDialog()
                    }
                }
            }

            override fun onOptionsButtonPressed() {

            }
        }
    }

    /**
     * Back is ignored entirely while loading. On the create-account screen it logs out instead of
     * popping the stack, and on every other screen it pops the nested stack.
     */
    private fun handleBackPress() = with(authViewModel) {
        if (!getLoadingStateValue()) {
            val fragmentId = navHostFragment?.navController?.currentDestination?.id
            if (fragmentId == R.id.create_account_fragment) {
                authViewModel.logout()
            } else {
                navigateBack()
            }
        }
    }

    /**
     * If the nested stack cannot pop, for example because the user is at the graph's start, the
     * activity finishes. If there is no host, nothing happens.
     */
    private fun navigateBack() {
        val controller = navHostFragment?.navController
        if (controller != null && !controller.popBackStack()) {
            requireActivity().finish()
        }
    }

    /**
     * Setting the target fragment lets the dialog's button clicks reach onDialogButtonClick below.
     * The dialog is shown in the parent fragment manager with an empty tag.
     */
    private fun showSignOutDialog() {
        AlertDialogFragment(
                title = getString(R.string.purchases_sign_out_title),
                subtitle = getString(R.string.sign_out_prompt),
                positiveText = getString(R.string.signout_dialog_positive_button),
                negativeText = getString(R.string.signout_dialog_negative_button)
        ).apply {
            setTargetFragment(this@AuthFragment, 0)
        }.show(parentFragmentManager, "")
    }

    private fun navigateHome() {
        findRootNavController()?.navigateSafe(
                NavGraphRootDirections.actionToMainFragment()
        )
    }

    private fun navigateToLogin() {
        navHostFragment?.findNavController()?.navigateSafe(
                RoadblockStartFragmentDirections.actionToLoginFragment()
        )
    }

    private fun navigateAuth() {
        findRootNavController()?.navigateSafe(
                NavGraphRootDirections.actionToAuthFragment()
        )
    }

    private fun navigateToRoadBlock() {
        // Passes the view model's current roadBlockDataConfig to the roadblock start screen as its
        // argument.
        navHostFragment?.findNavController()?.navigateSafe(
            NavGraphAuthDirections.actionToRoadblockStartFragment(authViewModel.roadBlockDataConfig)
        )
    }

    private fun navigateToCreateAccount() {
        navHostFragment?.findNavController()?.navigateSafe(
                NavGraphAuthDirections.actionToCreateAccountFragment()
        )
    }

    private fun navigateToPurchases() {
        navHostFragment?.findNavController()?.navigateSafe(
                NavGraphAuthDirections.actionToPurchaseFragment()
        )
    }

    /**
     * Receives the sign-out dialog's buttons. Only the positive button calls performLogout, and
     * every other button type is ignored.
     */
    override fun onDialogButtonClick(buttonType: DialogButtonType, extra: Parcelable?) {
        when (buttonType) {
            DialogButtonType.POSITIVE -> authViewModel.performLogout()
            else -> {}
        }
    }

}
