package com.prinoza.android.tveapps.feature.settings.mvpd

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.component.dialogs.AlertDialogFragment
import com.prinoza.android.tveapps.feature.common.ui.AbstractComposeFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class TVProviderProfileFragment : AbstractComposeFragment() {

    private val viewModel: TVProviderProfileViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe()
    }

    @Composable
    override fun Content() {
        TVProviderProfileScreen()
    }

    /**
     * The getContentIfNotHandled call turns each event into a one-time event, so a rebuilt view
     * does not replay a dialog or a pop. Collection runs in the view lifecycle scope, so it stops
     * when the view is destroyed.
     */
    private fun observe() {
        viewModel.onNavigation
            .mapNotNull { it?.getContentIfNotHandled() }
            .onEach { onNavigation(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun onNavigation(navigation: TVProviderProfileViewModel.Navigation) {
        when (navigation) {
            TVProviderProfileViewModel.Navigation.OnError ->
                AlertDialogFragment(
                    getString(R.string.error_text), getString(R.string.error_something_went_wrong),
                    getString(R.string.ok_text)
                )
                    .show(childFragmentManager, "error")

            // Logging out leaves this screen by popping it off the back stack.
            TVProviderProfileViewModel.Navigation.OnLogout ->
                findNavController().popBackStack()
        }
    }
}
