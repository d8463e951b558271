/*
 * Shows the profile screen inside a Compose activity, passing it the navigation arguments and a
 * Koin-provided view model. On creation it subscribes to the view model's navigation events and
 * opens the roadblock screen for OpenRoadBlock, ignoring other events. The subscription runs in
 * lifecycleScope, so it stops when the activity is destroyed.
 */
package com.prinoza.android.tveapps.feature.settings.profile

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navArgs
import com.prinoza.android.tveapps.feature.common.ui.AbstractComposeActivity
import com.prinoza.android.tveapps.feature.common.ui.AppTheme
import com.prinoza.android.tveapps.feature.common.viewmodel.AuthViewModel
import com.prinoza.android.tveapps.feature.main.MainActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileActivity : AbstractComposeActivity() {

    private val viewModel: ProfileViewModel by viewModel()
    /**
     * Arguments are read lazily from the launching intent's extras, so they are first resolved
     * when Content uses them.
     */
    private val args: ProfileActivityArgs by navArgs()

    @Composable
    override fun Content() {
        AppTheme {
            ProfileScreen(
                args.assetId,
                args.type,
                args.autoback,
                viewModel
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observe()
    }

    private fun observe() {
        // Null wrappers and null results of contentIfNotHandled are filtered out before the when
        // runs.
        viewModel.navEvents
            .mapNotNull { it?.contentIfNotHandled }
            .onEach { event ->
                when (event) {
                    AuthViewModel.NavigationEvent.OpenRoadBlock -> {
                        startActivity(MainActivity.getRoadblockIntent(this))
                    }
                    else -> {}
                }
            }
            .launchIn(lifecycleScope)
    }
}
