/*
 * Hosts one downloads tab in a plain container view, choosing the tab fragment from the
 * "selectedTab" argument only on first creation.
 */
package com.prinoza.android.tveapps.feature.downloads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.feature.downloads.tabs.DownloadTab
import com.prinoza.android.tveapps.feature.downloads.tabs.DownloadsTabFragment
import com.prinoza.android.tveapps.feature.downloads.tabs.ReadyForWatchTabFragment

/**
 * The downloads screen. Its tabs share a [DownloadsViewModel] kept in this fragment; it shows the tab
 * named by the "selectedTab" navigation argument.
 */
class DownloadsFragment : Fragment() {

    /**
     * The container is built in code, and its id must match the one used in the transaction below
     * so the child fragment lands in it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FrameLayout(requireContext()).apply { id = R.id.downloads_tab_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation, the child fragment manager restores the tab already shown; replacing
        // it again would drop that restored state.
        if (savedInstanceState != null) return
        // Only DOWNLOADING opens the downloading tab. READY_TO_WATCH, a missing argument or a
        // value of another type all open the ready-to-watch tab.
        val tab = when (arguments?.getSerializable("selectedTab") as? DownloadTab) {
            DownloadTab.DOWNLOADING -> DownloadsTabFragment()
            else -> ReadyForWatchTabFragment()
        }
        childFragmentManager.beginTransaction().replace(R.id.downloads_tab_container, tab).commit()
    }
}
