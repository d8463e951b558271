/*
 * Draws either the provider list or one provider's sign-in page from
 * TVProviderLoginViewModel.viewState, with a loading overlay on top. Taps on the list and
 * redirects from the page go back to the view model. Its one-off events come back through a
 * separate flow that onViewCreated collects. A sign-in is reported through a fragment result, and
 * an error shows a dialog. The events are collected in the view lifecycle's scope, so collecting
 * stops when the view is destroyed and starts again when it is recreated.
 */
package com.prinoza.android.tveapps.feature.settings.mvpd

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import coil.compose.AsyncImage
import com.google.accompanist.web.rememberWebViewState
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.component.dialogs.AlertDialogFragment
import com.prinoza.android.tveapps.feature.common.ui.AbstractComposeFragment
import com.prinoza.android.tveapps.feature.common.ui.AppTheme
import com.prinoza.android.tveapps.feature.common.ui.component.AuthWebView
import com.prinoza.android.tveapps.feature.common.ui.component.LoadingOverlay
import com.prinoza.android.tveapps.feature.mvpd.TVProviderLoginActivity
import com.prinoza.android.tveapps.feature.common.ui.styles.TextStyles
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The start of [TVProviderLoginActivity]: the TV providers to pick from, then the picked
 * provider's sign-in page. A sign-in closes the activity through its fragment result; a failed one
 * shows an error and the list again.
 */
class TVProviderLoginFragment : AbstractComposeFragment() {

    /**
     * Resolved through Koin, so the state and the pending login outlive a recreated view.
     */
    private val viewModel: TVProviderLoginViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // events is a StateFlow that keeps its last value, so a new view collects it again.
        // mapNotNull drops the initial null and any event for which getContentIfNotHandled gives
        // null, so that repeat is not acted on.
        viewModel.events
            .mapNotNull { it?.getContentIfNotHandled() }
            .onEach { event ->
                when (event) {
                    // The result is set on the activity's supportFragmentManager, not on this
                    // fragment's parent, so a listener registered on the activity receives it
                    // under REQUEST_KEY with BUNDLE_KEY set to true.
                    TVProviderLoginViewModel.Event.SignedIn -> requireActivity().supportFragmentManager.setFragmentResult(
                        TVProviderLoginActivity.REQUEST_KEY,
                        bundleOf(TVProviderLoginActivity.BUNDLE_KEY to true),
                    )
                    // Shown in childFragmentManager with the tag "error", so the dialog is tied to
                    // this fragment.
                    TVProviderLoginViewModel.Event.Error -> AlertDialogFragment(
                        getString(R.string.error_text),
                        getString(R.string.error_something_went_wrong),
                        getString(R.string.ok_text),
                    ).show(childFragmentManager, "error")
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    @Composable
    override fun Content() {
        // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
        // picks up the latest state when it resumes.
        val state by viewModel.viewState.collectAsStateWithLifecycle()
        AppTheme {
            Box(modifier = Modifier.fillMaxSize()) {
                val url = state.pageUrl
                // A non-null pageUrl replaces the list with the page. The view model clears it on
                // a redirect and when a login ends, which brings the list back.
                if (url != null) {
                    // Each redirect calls viewModel.onRedirect, which clears pageUrl, so the page
                    // leaves the composition.
                    AuthWebView(
                        modifier = Modifier.fillMaxSize(),
                        onRedirect = viewModel::onRedirect,
                        state = rememberWebViewState(url),
                    )
                } else {
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        items(state.providers) { provider ->
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(64.dp)
                                    .clickable { viewModel.selectProvider(provider) }
                                    .padding(horizontal = 24.dp, vertical = 12.dp),
                            ) {
                                // A null or empty logoUrl falls back to the provider id as text.
                                // The id is also the image's content description.
                                if (provider.logoUrl.isNullOrEmpty()) {
                                    Text(text = provider.id, style = TextStyles.regular14_100)
                                } else {
                                    AsyncImage(model = provider.logoUrl, contentDescription = provider.id)
                                }
                            }
                        }
                    }
                }
                // Drawn last in the Box, so it covers the list or the page. ViewState starts with
                // isLoading true, so it shows until the list arrives.
                if (state.isLoading) {
                    LoadingOverlay(modifier = Modifier.fillMaxSize())
                }
            }
        }
    }
}
