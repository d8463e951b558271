/*
 * Hosts the main tab screen: a bottom bar and a top header over a nested navigation host for the
 * main graph. Tabs appear once the config tells whether live TV is enabled. A tap on the bar, or a
 * child screen's call to selectTab, navigates the nested controller for most tabs, while live TV
 * goes through the root controller. Deep links read from the activity-scoped SharedViewModel are
 * matched by the injected matchers and turned into one of these navigations. The header is reset
 * each time the nested controller changes destination.
 */
package com.prinoza.android.tveapps.feature.main

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.prinoza.android.tveapps.NavGraphMainDirections
import com.prinoza.android.tveapps.NavGraphRootDirections
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.utils.extentions.navigateSafe
import com.prinoza.android.tveapps.component.navigation.BottomNavigationBar
import com.prinoza.android.tveapps.component.navigation.OnTabSelectedListener
import com.prinoza.android.tveapps.component.navigation.TopNavHeader
import com.prinoza.android.tveapps.core.domain.model.player.VideoContentType
import com.prinoza.android.tveapps.deeplink.NavAction
import com.prinoza.android.tveapps.deeplink.provider.DeeplinkMatchersProvider
import com.prinoza.android.tveapps.deeplink.provider.LinkProvider
import com.prinoza.android.tveapps.feature.chromecast.ui.CastManager
import com.prinoza.android.tveapps.feature.common.viewmodel.SharedViewModel
import com.prinoza.android.tveapps.feature.downloads.tabs.DownloadTab
import com.prinoza.android.tveapps.utils.extensions.findRootNavController
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The main tab screen: the bottom bar with the brand's tabs over a host of the main graph. It also
 * opens the deep links that reach MainActivity.
 */
class MainFragment : Fragment(R.layout.fragment_main), MainNavigator, OnTabSelectedListener {
    private val viewModel: MainViewModel by viewModel()
    /**
     * Scoped to the activity rather than this fragment; deep link events are read from it.
     */
    private val sharedViewModel: SharedViewModel by activityViewModel()
    private val navigationTabsProvider: NavigationTabsProvider by inject()
    private val deeplinkMatchersProvider: DeeplinkMatchersProvider by inject()
    private val castManager: CastManager by inject()
    private val linkProvider: LinkProvider by inject()

    /**
     * Looked up on each access, so it is usable only while the view exists.
     */
    private val bottomNavigation: BottomNavigationBar
        get() = requireView().findViewById(R.id.bottom_navigation)

    /**
     * Resolved on each access. The child registered under this id has to be a NavHostFragment, or
     * the cast throws.
     */
    private val mainNavController: NavController
        get() = (childFragmentManager.findFragmentById(R.id.main_nav_host_fragment) as NavHostFragment).navController

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTopHeader(view.findViewById(R.id.top_header))
        // filterNotNull skips the null that stands for a config not yet loaded. Each later value
        // that differs rebuilds the bar's tabs.
        viewModel.isLiveTvEnabled
            .filterNotNull()
            .onEach { bottomNavigation.initTabItems(navigationTabsProvider.getNavigationTabs(it), this) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // mapNotNull drops events that give no unhandled content or no data, so only real links
        // reach openDeeplink.
        sharedViewModel.deeplink
            .mapNotNull { it?.contentIfNotHandled?.data }
            .onEach { openDeeplink(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The header over the tabs: its cast button, and its options entry, which opens settings. Each page shown starts
     * from the header as init() sets it (a hub's or playlist's title, a detail page's look, go with the page).
     */
    private fun setupTopHeader(header: TopNavHeader) {
        header.init()
        val navController = mainNavController
        // The listener lives on the nested controller and is removed in the view's onDestroy. This
        // keeps a re-created view from leaving an old listener that resets a stale header.
        val destinationListener = NavController.OnDestinationChangedListener { _, _, _ -> header.init() }
        navController.addOnDestinationChangedListener(destinationListener)
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                navController.removeOnDestinationChangedListener(destinationListener)
            }
        })
        // The cast manager gets the current activity before the header binds its media route
        // control to it.
        castManager.setActivity(requireActivity())
        header.bindMediaRouter(castManager)
        header.listener = object : TopNavHeader.Listener {
            override fun onOptionsButtonPressed() {
                mainNavController.navigateSafe(NavGraphMainDirections.actionToSettingsFragment())
            }
        }
    }

    /**
     * A tap on the bar always opens downloads at the ready-to-watch tab.
     */
    override fun onTabSelected(tab: TabItem) {
        openTab(tab, DownloadTab.READY_TO_WATCH)
    }

    override fun selectTab(tabItem: TabItem, downloadTab: DownloadTab) {
        // A tab that is not selectable still navigates but leaves the bar's highlight as it was.
        if (tabItem.isSelectable) bottomNavigation.selectTab(tabItem)
        openTab(tabItem, downloadTab)
    }

    private fun openTab(tab: TabItem, downloadTab: DownloadTab) {
        // The when covers every TabItem and gives a direction to pass to navigateSafe. LIVE_TV
        // gives null, so the chain falls through to openLiveTv.
        when (tab) {
            TabItem.HOME -> NavGraphMainDirections.actionToHomeIndexFragment()
            TabItem.SHOW -> NavGraphMainDirections.actionToSeriesIndexFragment(isSeries = false)
            TabItem.SERIES -> NavGraphMainDirections.actionToSeriesIndexFragment(isSeries = true)
            TabItem.MOVIES, TabItem.ALL_MOVIES -> NavGraphMainDirections.actionToAllMoviesIndexFragment()
            TabItem.SEARCH -> NavGraphMainDirections.actionToSearchFragment()
            TabItem.DOCUMENTARIES -> NavGraphMainDirections.actionToDocumentaryIndexFragment()
            TabItem.DOWNLOADS -> NavGraphMainDirections.actionToDownloadsFragment(downloadTab)
            TabItem.LIVE_TV -> null
        }?.let { mainNavController.navigateSafe(it) } ?: openLiveTv()
    }

    private fun openLiveTv() {
        // Runs in a coroutine because the sign-in check suspends. The player and the TV provider
        // are reached through the root controller; if none is found, nothing happens.
        viewLifecycleOwner.lifecycleScope.launch {
            // Live TV is opened by passing the LIVE content type's value as the video id.
            val live = VideoContentType.LIVE.type
            findRootNavController()?.navigateSafe(
                if (viewModel.canPlayLiveTv()) NavGraphRootDirections.actionToPlayer(null, videoId = live)
                else NavGraphRootDirections.actionToTvProvider(videoId = live)
            )
        }
    }

    private suspend fun openDeeplink(link: Uri) {
        // A web link of the brand's host (https://<host>/<route>) is the app link of the same route.
        val uri = link.takeIf { it.scheme == "https" && it.host == linkProvider.getHost() }
            ?.let { Uri.parse("${linkProvider.getScheme()}://" + it.encodedPath.orEmpty().trimStart('/') + it.encodedQuery?.let { query -> "?$query" }.orEmpty()) }
            ?: link
        // The first matcher to return an action decides the route. A link no matcher accepts is
        // ignored.
        val action = deeplinkMatchersProvider.getDeeplinkMatchers().firstNotNullOfOrNull { it.match(uri) } ?: return
        // Looked up once for the player and auth actions. If it is null, those actions do nothing.
        val root = findRootNavController()
        when (action) {
            // Tab actions go through selectTab with its default downloads tab, so the bar's
            // highlight follows as well.
            NavAction.ActionToHome -> selectTab(TabItem.HOME)
            NavAction.ActionToShow -> selectTab(TabItem.SHOW)
            NavAction.ActionToMovies -> selectTab(TabItem.MOVIES)
            is NavAction.ActionToShowDetail -> mainNavController.navigateSafe(
                NavGraphMainDirections.openSeriesDetail(action.showId, false, action.scrollToVideoId.orEmpty(), action.expand)
            )
            is NavAction.ActionToMovieDetail -> mainNavController.navigateSafe(
                NavGraphMainDirections.openMovieDetail(action.movieId, action.scrollToVideoId.orEmpty())
            )
            is NavAction.ActionToSpecialDetail -> mainNavController.navigateSafe(
                NavGraphMainDirections.openSpecialDetail(action.specialId, scrollToVideo = action.scrollToVideoId.orEmpty())
            )
            is NavAction.ActionToPlaylist -> mainNavController.navigateSafe(
                NavGraphMainDirections.openPlaylistFragment(action.listId, null)
            )
            is NavAction.ActionToSeriesDetail -> mainNavController.navigateSafe(
                NavGraphMainDirections.openSeriesDetail(action.seriesId, false)
            )
            is NavAction.ActionToEpisodeDetail -> mainNavController.navigateSafe(
                NavGraphMainDirections.openEpisodeDetail(action.episodeId)
            )
            is NavAction.ActionToTopicDetail -> mainNavController.navigateSafe(
                NavGraphMainDirections.openTopicDetail(action.topicId, action.topicTitle)
            )
            is NavAction.ActionToHub -> mainNavController.navigateSafe(
                NavGraphMainDirections.toStreamingHub(action.screenId, null)
            )
            is NavAction.ActionToPlayer -> root?.navigateSafe(
                NavGraphRootDirections.actionToPlayer(null, videoId = action.videoId, resumeTime = action.resumeTime)
            )
            is NavAction.ActionAuthAndPlay -> root?.navigateSafe(
                NavGraphRootDirections.actionToTvProvider(videoId = action.videoId, resumeTime = action.resumeTime)
            )
            is NavAction.ActionToAuth -> root?.navigateSafe(NavGraphRootDirections.actionToAuthFragment())
        }
    }
}
