/*
 * Binds an index screen's ViewModel to a tab strip and a pager. On view creation it treats page
 * changes as filter selections and rebuilds the pager and tabs each time filters changes. It also
 * sends the screen-ready analytics event when rows arrive and shows a no-connection dialog on that
 * error, and only then calls refresh. Subclasses supply the ViewModel and, optionally, topicName.
 */
package com.prinoza.android.tveapps.feature.index

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.component.button.ActionButton
import com.prinoza.android.tveapps.core.domain.exception.NoInternetConnectionException
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.feature.splash.NoConnectionDialogFragment
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.utils.extensions.onScreenReadyEvent
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * An index screen: its filter tabs over a pager with one [PagerItemFragment] page per filter (a
 * single page when the screen has no filters). The screen's [viewModel] loads the rows; the page of
 * the selected filter shows them.
 */
abstract class IndexFragment : Fragment(R.layout.fragment_index) {

    abstract val viewModel: IndexViewModel

    val analyticsManager by inject<AnalyticsManager>()
    val buildProvider by inject<BuildProvider>()

    /** The topic the screen's content belongs to, for its detail screens. */
    open val topicName: String? = null

    private lateinit var pager: ViewPager2
    private var tabsMediator: TabLayoutMediator? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabs = view.findViewById<TabLayout>(R.id.tabs)
        pager = view.findViewById(R.id.pager)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // A swipe or a tab tap selects the filter. selectFilter ignores the index already
            // selected, so landing on the current page does not republish.
            override fun onPageSelected(position: Int) = viewModel.selectFilter(position)
        })
        viewModel.filters.onEach { filters ->
            tabsMediator?.detach()
            // There is at least one page, so a screen without filters still gets a single page
            // with all rows. For example, three filters give three pages, and none gives one.
            pager.adapter = PagesAdapter(maxOf(filters.size, 1))
            // With a single filter or none, the tab strip is hidden.
            tabs.visibility = if (filters.size > 1) View.VISIBLE else View.GONE
            tabsMediator = TabLayoutMediator(tabs, pager) { tab, position -> tab.text = filters.getOrNull(position) }
                .also { it.attach() }
            // Shows, without animation, the filter already selected in the ViewModel. refresh
            // resets that selection to 0 when it falls outside the new tabs.
            pager.setCurrentItem(viewModel.selectedFilter.value, false)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.contentData.filter { it.isNotEmpty() }.onEach {
            // Runs on each new non-empty rows value, so a reload or filter change that yields new
            // rows sends the event again. When onScreenReadyEvent gives null, nothing is sent.
            viewModel.onScreenReadyEvent(viewModel.title.value, viewModel.filters.value)?.let(analyticsManager::sendEvent)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.error.onEach {
            // Only a no-connection failure shows a dialog here; this fragment ignores other
            // errors.
            if (it is NoInternetConnectionException) NoConnectionDialogFragment(requireContext()).show(childFragmentManager, null)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Loads after the collectors are attached. Because filters and contentData are StateFlows,
        // values from an earlier load still reach the collectors.
        viewModel.refresh()
    }

    override fun onDestroyView() {
        // Detaches the mediator before the view is destroyed so it stops holding the pager and
        // tabs.
        tabsMediator?.detach()
        tabsMediator = null
        super.onDestroyView()
    }

    /** The add and remove buttons of a feature card change the user's list, then the rows. */
    fun onMyListClick(button: ActionButton, metaInfo: MetaInfo) {
        // Runs in the view's scope, so leaving the screen cancels the change. The rows are
        // reloaded whether or not the add or remove succeeded.
        viewLifecycleOwner.lifecycleScope.launch {
            if (button == ActionButton.AddButton) viewModel.addToMyList(metaInfo) else viewModel.removeFromMyList(metaInfo)
            viewModel.refresh()
        }
    }

    /**
     * The page count is fixed per adapter; each page receives its position, which is the filter
     * index that selectFilter uses.
     */
    private inner class PagesAdapter(private val count: Int) : FragmentStateAdapter(this) {
        override fun getItemCount(): Int = count
        override fun createFragment(position: Int): Fragment = PagerItemFragment.newInstance(position)
    }
}
