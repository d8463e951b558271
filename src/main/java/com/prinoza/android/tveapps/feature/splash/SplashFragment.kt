package com.prinoza.android.tveapps.feature.splash

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.prinoza.android.tveapps.NavGraphRootDirections
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.extentions.navigateSafe
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Start destination of the root graph: shows the logo while [SplashViewModel] loads the config,
 * then opens the main tab screen or the sign-in flow.
 */
class SplashFragment : Fragment(R.layout.fragment_splash) {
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
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun showNoConnectionDialog() {
        if (childFragmentManager.findFragmentByTag(NO_CONNECTION_TAG) != null) return
        NoConnectionDialogFragment(requireContext()).apply {
            isCancelable = false
            setAllowDismissClick(false)
        }.show(childFragmentManager, NO_CONNECTION_TAG)
    }

    private companion object {
        const val NO_CONNECTION_TAG = "no-connection"
    }
}
