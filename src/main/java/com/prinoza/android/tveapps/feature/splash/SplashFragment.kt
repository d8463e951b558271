package com.prinoza.android.tveapps.feature.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.prinoza.android.tveapps.NavGraphRootDirections
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.extentions.navigateSafe
import com.prinoza.android.tveapps.component.dialogs.AlertDialogClickListener
import com.prinoza.android.tveapps.component.dialogs.AlertDialogFragment
import com.prinoza.android.tveapps.component.dialogs.DialogButtonType
import com.prinoza.android.tveapps.feature.main.MainActivityProvider
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Start destination of the root graph: shows the logo while [SplashViewModel] loads the config,
 * then opens the main tab screen or the sign-in flow. Without a config it shows the no-connection
 * dialog, whose button loads the config again; below the config's minimum version it shows the
 * required-update prompt.
 */
class SplashFragment : Fragment(R.layout.fragment_splash), AlertDialogClickListener {
    private val viewModel: SplashViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.destination
            .mapNotNull { it?.contentIfNotHandled }
            .onEach { destination ->
                when (destination) {
                    SplashViewModel.Destination.Main ->
                        findNavController().navigateSafe(NavGraphRootDirections.actionToMainFragment())
                    SplashViewModel.Destination.Auth ->
                        findNavController().navigateSafe(NavGraphRootDirections.actionToAuthFragment())
                    SplashViewModel.Destination.NoConnection -> showNoConnectionDialog()
                    is SplashViewModel.Destination.UpdateRequired -> showUpdateRequiredDialog(destination.storeUrl)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun showNoConnectionDialog() {
        if (childFragmentManager.findFragmentByTag(NO_CONNECTION_TAG) != null) return
        NoConnectionDialogFragment(requireContext()).apply {
            isCancelable = false
        }.show(childFragmentManager, NO_CONNECTION_TAG)
    }

    private fun showUpdateRequiredDialog(storeUrl: String) {
        if (childFragmentManager.findFragmentByTag(UPDATE_TAG) != null) return
        AlertDialogFragment(
            getString(R.string.dialog_forced_update_title),
            getString(R.string.dialog_forced_update_message),
            getString(R.string.dialog_forced_update_btn_ok),
            getString(R.string.dialog_forced_update_btn_cancel),
            Uri.parse(storeUrl),
        ).apply {
            isCancelable = false
            setAllowDismissClick(false)
        }.show(childFragmentManager, UPDATE_TAG)
    }

    /** The no-connection dialog's button loads the config again; the update prompt's updates or leaves. */
    override fun onDialogButtonClick(buttonType: DialogButtonType, extra: Parcelable?) {
        val storeUrl = extra as? Uri
        when {
            storeUrl == null -> viewModel.retry()
            buttonType == DialogButtonType.NEGATIVE -> requireActivity().finish()
            // The store's in-app update when it offers one, else the store page.
            else -> (requireActivity() as MainActivityProvider).provideUpdateHelper()
                .startImmediateUpdate(requireActivity()) { startActivity(Intent(Intent.ACTION_VIEW, storeUrl)) }
        }
    }

    private companion object {
        const val NO_CONNECTION_TAG = "no-connection"
        const val UPDATE_TAG = "update-required"
    }
}
