package com.prinoza.android.tveapps.feature.detail.tabs

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.prinoza.android.tveapps.component.tabs.TabsComponent

/**
 * The pages of a detail screen's tabs, in the order of tabs: the Episodes, About and Extras tab
 * fragments. The Extras page comes from createExtraFragment, as each screen has its own.
 */
class TabsAdapter(
    fragment: Fragment,
    private val tabs: List<TabsComponent.Data>,
    private val createExtraFragment: () -> Fragment,
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment = when (tabs[position]) {
        TabsComponent.Data.Episode -> EpisodeTabFragment()
        TabsComponent.Data.About -> AboutTabFragment()
        TabsComponent.Data.Extras -> createExtraFragment()
    }

    fun getTab(position: Int): TabsComponent.Data = tabs[position]

    /** The position of tab; -1 when the screen has no such tab. */
    fun getIndexOfTab(tab: TabsComponent.Data): Int = tabs.indexOf(tab)
}
