/*
 * Season tabs and episode grid of the series screen, drawn from the parent screen's
 * SeriesDetailViewModel. One collector rebuilds the TabLayout whenever the season list changes and
 * sends tab taps to selectSeason. Another combines the filter and episode flows into one list with
 * the filter row first, and scrolls once to the linked episode. Both collectors are bound to the
 * view lifecycle, while the scroll flag lives as long as the fragment instance.
 */
package com.prinoza.android.tveapps.feature.detail.tabs

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.ComposableAdapter
import com.prinoza.android.tveapps.base.utils.extentions.getInteger
import com.prinoza.android.tveapps.component.card.StandardCard
import com.prinoza.android.tveapps.feature.common.adapter.StandardGridItemDelegationAdapter
import com.prinoza.android.tveapps.feature.common.model.ScreenListItem
import com.prinoza.android.tveapps.feature.detail.BaseDetailFragment
import com.prinoza.android.tveapps.feature.detail.series.SeriesDetailViewModel
import com.prinoza.android.tveapps.feature.detail.series.adapter.FilterDelegationAdapter
import com.prinoza.android.tveapps.models.DeferredData
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.utils.extensions.cardAction
import com.prinoza.android.tveapps.utils.extensions.configureIndexList
import com.prinoza.android.tveapps.utils.extensions.openContent
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject

/**
 * The Episodes tab of a series: one tab per season, in the series' order, and the chosen season's
 * episodes with the All/Unlocked filter. Must be hosted in a series detail screen.
 */
class EpisodeTabFragment : Fragment(R.layout.fragment_episode_tab) {

    /**
     * Taken from the parent fragment on first use, so it is shared with the screen and its other
     * tabs. requireParentFragment throws without a parent, and the casts throw ClassCastException
     * for any other screen or view model type.
     */
    private val viewModel: SeriesDetailViewModel by lazy {
        (requireParentFragment() as BaseDetailFragment).viewModel as SeriesDetailViewModel
    }

    /**
     * Read at click time to pass the SVOD build flag to openContent.
     */
    private val buildProvider by inject<BuildProvider>()

    /**
     * Two delegates: the filter row, whose clicks go to onFilterClick, and the episode cards,
     * which open content with the sign-in state read at the moment of the click.
     */
    private val adapter: ComposableAdapter by lazy {
        ComposableAdapter {
            add(
                FilterDelegationAdapter { viewModel.onFilterClick(it) },
                StandardGridItemDelegationAdapter(
                    onCardClick = { card ->
                        openContent(
                            card.metaInfo,
                            card.analyticInfo,
                            isLogin = viewModel.isLogin.value,
                            isSvodBuild = buildProvider.isSVODBuild(),
                        )
                    }
                ),
            )
        }
    }

    /** Whether the list was scrolled to the episode that the screen's link named. */
    private var scrolledToLink = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val seasonTabs = view.findViewById<TabLayout>(R.id.season_tabs)
        val episodes = view.findViewById<RecyclerView>(R.id.rv_episodes)
        // The column count comes from an integer resource, so it can vary with the device
        // configuration.
        episodes.configureIndexList(adapter, getInteger(R.integer.grid_columns_number))

        viewModel.seasons
            .onEach { seasons ->
                seasonTabs.clearOnTabSelectedListeners()
                // The listeners were removed on the line above so that clearing and re-adding tabs
                // here does not call selectSeason; tabs are added unselected for the same reason.
                seasonTabs.removeAllTabs()
                seasons.forEach { season ->
                    seasonTabs.addTab(
                        seasonTabs.newTab().setText(getString(R.string.series_details__season_title, season.seasonNumber)),
                        false
                    )
                }
                // The view model's current position is selected before the listener is attached,
                // so this selection starts no new load; a position beyond the tabs selects
                // nothing.
                seasonTabs.getTabAt(viewModel.selectedSeason.value)?.select()
                // With one season or none the tab row is hidden.
                seasonTabs.isVisible = seasons.size > 1
                // Attached last, so only the user's taps reach selectSeason, with the tab position
                // used as the season position.
                seasonTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) = viewModel.selectSeason(tab.position)
                    override fun onTabUnselected(tab: TabLayout.Tab) = Unit
                    override fun onTabReselected(tab: TabLayout.Tab) = Unit
                })
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Emits whenever either flow changes, so a filter change and a new episode list both
        // redraw.
        combine(viewModel.filter, viewModel.episodes) { filter, state -> filter to state }
            .onEach { (filter, state) ->
                if (state is DeferredData.Success) {
                    // Only Success redraws, so Loading and Failed leave the previous list on
                    // screen. Each card gets a position counting from 1.
                    adapter.submitList(listOfNotNull(filter) + state.data.mapIndexed { index, episode ->
                        ScreenListItem.StandardGridItem(
                            StandardCard.Data(
                                slot1 = episode.title,
                                slot2 = episode.seasonAndEpisode,
                                slot3 = episode.info,
                                previewUrl = episode.previewImage,
                                action = episode.metaInfo.cardAction(viewModel.isLogin.value),
                                progress = episode.viewOffset,
                                metaInfo = episode.metaInfo,
                                contentDescription = episode.infoContentDescription,
                            ),
                            index + 1,
                        )
                    })
                    // Matches by episode id or video id, as the view model does. In Unlocked mode
                    // a locked linked episode is absent and gives -1, so no scroll happens yet.
                    val linked = state.data.indexOfFirst { it.id == viewModel.episodeId || it.metaInfo.videoId == viewModel.episodeId }
                    // Scrolls only once per fragment instance, so later updates or a recreated
                    // view do not jump back.
                    if (linked >= 0 && !scrolledToLink) {
                        scrolledToLink = true
                        // When present, the filter row takes position 0, so a linked episode at
                        // index 4 scrolls to 5. post defers the scroll until after the current
                        // update instead of running it during that update.
                        episodes.post { episodes.scrollToPosition(linked + if (filter != null) 1 else 0) }
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
