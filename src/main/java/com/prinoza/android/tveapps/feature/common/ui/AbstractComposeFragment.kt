package com.prinoza.android.tveapps.feature.common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import org.koin.compose.KoinContext

/**
 * A fragment whose view is a ComposeView showing [Content]; the composition lives as long as the
 * fragment's view.
 */
abstract class AbstractComposeFragment : Fragment() {

    @Composable
    abstract fun Content()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        // Qualified: inside apply, a bare Content() is ComposeView's own and would call itself. The
        // screen's view models come from the Koin that is started now.
        setContent { KoinContext { this@AbstractComposeFragment.Content() } }
    }
}
