package com.prinoza.android.tveapps.feature.login.forgotpassword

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
import com.prinoza.android.tveapps.core.domain.exception.NoInternetConnectionException
import com.prinoza.android.tveapps.core.domain.usecase.auth.CheckProfileExistenceAndSendForgotPasswordUseCase
import com.prinoza.android.tveapps.feature.common.ui.AbstractComposeFragment
import com.prinoza.android.tveapps.feature.common.viewmodel.AuthViewModel
import com.prinoza.android.tveapps.feature.common.viewmodel.ForgotPasswordData
import com.prinoza.android.tveapps.feature.splash.NoConnectionDialogFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ForgotPasswordFragment : AbstractComposeFragment() {

    private val args by navArgs<ForgotPasswordFragmentArgs>()
    /**
     * The email from the navigation arguments is passed to the view model when it is created.
     */
    private val viewModel by viewModel<ForgotPasswordViewModel> { parametersOf(args.email) }

    // Shared with the grandparent fragment that hosts the auth flow
    private val authViewModel by viewModel<AuthViewModel>(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )
    private var topNavHeader: TopNavHeader? = null

    @Composable
    override fun Content() {
        ForgotPasswordScreen(
            onSignUpClick = {
                findNavController().navigateSafe(
                    ForgotPasswordFragmentDirections.actionToCreateAccountFragment(viewModel.inputEmail.value)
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
        with(viewModel) {
            // Wrapped events are unwrapped once: null or already-handled values are dropped, so an
            // error is not acted on again when the view is recreated and collection restarts.
            isError
                .transform { it?.contentIfNotHandled?.let { emit(it) } }
                .onEach {
                    when (it) {
                        is NoInternetConnectionException -> showNoConnectionDialog()
                        is CheckProfileExistenceAndSendForgotPasswordUseCase.AccountTemporarilyBlockedException ->
                            authViewModel.getAccountLockedConfig()
                        else -> authViewModel.showSomethingWentWrongErrorPopup()
                    }
                }
                .launchWhenResumedIn(viewLifecycleOwner.lifecycleScope)

            // Loading is a plain state, not a one-shot event, so every value is forwarded to the
            // shared loading indicator.
            loadingState
                .onEach { authViewModel.showOrHideLoading(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            // A successful reset only requests the config here; the confirmation dialog opens
            // later, when authViewModel emits forgotPasswordData.
            resetSuccess
                .transform { it?.contentIfNotHandled?.let { emit(it) } }
                .onEach { authViewModel.getForgotPasswordConfig() }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            authViewModel
                .forgotPasswordData
                .transform { it?.contentIfNotHandled?.let { data -> emit(data) } }
                .onEach { showConfirmationDialog(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)

            authViewModel
                .accountLockedErrorData
                .transform { it?.contentIfNotHandled?.let { data -> emit(data) } }
                .onEach { showAccountLockedDialog(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    private fun showNoConnectionDialog() {
        val tag = "no-connection"
        // Looking up the tag first keeps a repeated no-connection error from stacking a second
        // dialog.
        var fragment = childFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            fragment = NoConnectionDialogFragment.invoke(requireContext()).also {
                // Cancelling and dismiss clicks are both disabled, so neither back nor a tap
                // outside closes this dialog.
                it.isCancelable = false
                it.setAllowDismissClick(false)
            }
            fragment.show(childFragmentManager, tag)
        }
    }

    private fun setupTopNavHeader() {
        // The header belongs to the activity layout, not this fragment, so it is found through the
        // activity and may be null.
        topNavHeader = requireActivity().findViewById(R.id.top_header)
        topNavHeader?.init()
        topNavHeader?.initAuthHeader(getString(R.string.sign_up_text))
        topNavHeader?.showOrHideMenuButton(isVisible = false)
    }

    private fun showConfirmationDialog(data: ForgotPasswordData) {
        AlertDialogFragment
            .invoke(
                headerText = data.checkEmailHeaderText,
                descriptionText = data.checkEmailDescriptionText,
                positiveText = data.checkEmailButton1Text
            )
            .apply {
                setTargetFragment(this@ForgotPasswordFragment, 0)
                show(this@ForgotPasswordFragment.parentFragmentManager, "")
            }
    }

    private fun showAccountLockedDialog(data: ForgotPasswordData) {
        AlertDialogFragment
            .invoke(
                headerText = data.accountLockedHeaderText,
                descriptionText = data.accountLockedDescriptionText,
                positiveText = data.accountLockedButton1Text
            )
            .show(childFragmentManager, "error")
    }
}
