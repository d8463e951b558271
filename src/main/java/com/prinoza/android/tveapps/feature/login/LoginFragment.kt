package com.prinoza.android.tveapps.feature.login

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.extentions.launchWhenResumedIn
import com.prinoza.android.tveapps.base.utils.extentions.navigateSafe
import com.prinoza.android.tveapps.component.dialogs.AlertDialogFragment
import com.prinoza.android.tveapps.component.navigation.TopNavHeader
import com.prinoza.android.tveapps.core.data.repository.entitlements.EntitlementsRepository
import com.prinoza.android.tveapps.core.domain.exception.NoInternetConnectionException
import com.prinoza.android.tveapps.feature.common.ui.AbstractComposeFragment
import com.prinoza.android.tveapps.feature.common.viewmodel.AuthViewModel
import com.prinoza.android.tveapps.feature.splash.NoConnectionDialogFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Login screen whose errors, loading state and navigation are all handed to the shared
 * AuthViewModel rather than handled here.
 */
class LoginFragment : AbstractComposeFragment() {

    private val args: LoginFragmentArgs by navArgs()
    private var topNavHeader: TopNavHeader? = null

    // Shared with the grandparent fragment that hosts the auth flow
    private val authViewModel: AuthViewModel by viewModel(ownerProducer = {
        requireParentFragment().requireParentFragment()
    })
    /**
     * The email passed in the navigation arguments seeds the LoginViewModel.
     */
    private val viewModel: LoginViewModel by viewModel { parametersOf(args.email) }

    @Composable
    override fun Content() {
        LoginScreen(
            onForgotPasswordClick = {
                findNavController().navigateSafe(
                    LoginFragmentDirections.actionToForgotPasswordFragment(
                        email = viewModel.loginCredentials.value.email.trim()
                    )
                )
            },

            onSignUpClick = {
                findNavController().navigateSafe(
                    LoginFragmentDirections.actionToCreateAccountFragment(
                        email = viewModel.loginCredentials.value.email.trim()
                    )
                )
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTopNavHeader()
        observe()
    }

    private fun observe() {
        // Each error event yields its content once and is then dropped, so a recreated view does
        // not show the same dialog again.
        viewModel.isError
            .mapNotNull { it?.contentIfNotHandled }
            .onEach { exception ->
                when (exception) {
                    is NoInternetConnectionException -> {
                        val tag = "no-connection"
                        // Errors can repeat while offline, so the tag check keeps only one
                        // no-connection dialog on screen.
                        if (childFragmentManager.findFragmentByTag(tag) == null) {
                            NoConnectionDialogFragment(requireContext()).apply {
                                // The dialog cannot be dismissed by back press or an outside tap.
                                setCancelable(false)
                                setAllowDismissClick(false)
                                show(childFragmentManager, tag)
                            }
                        }
                    }
                    is EntitlementsRepository.AccountTemporarilyBlockedException ->
                        AlertDialogFragment(
                            getString(R.string.error_text),
                            getString(R.string.error_account_blocked),
                            getString(R.string.ok_text)
                        ).show(childFragmentManager, "error")

                    else -> authViewModel.showSomethingWentWrongErrorPopup()
                }
            }
            .launchWhenResumedIn(viewLifecycleOwner.lifecycleScope)

        // Every loading value is forwarded, unlike the one-shot error and navigation events.
        viewModel.loadingState
            .onEach { authViewModel.showOrHideLoading(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.navEvents
            .mapNotNull { it?.contentIfNotHandled }
            .onEach { authViewModel.processNavEvent(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setupTopNavHeader() {
        // The header belongs to the activity layout, not this fragment's view. If it is absent,
        // the setup below is skipped.
        topNavHeader = requireActivity().findViewById(R.id.top_header)
        topNavHeader?.apply {
            init()
            initAuthHeader(getString(R.string.sign_up_text))
            showOrHideMenuButton(isVisible = false)
            showOrHideBackButton(isVisible = true)
        }
    }
}
