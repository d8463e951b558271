/*
 * Navigation helpers for fragments and activities, most of which resolve a NavController and
 * navigate through navigateSafe. The root controller comes from the root_nav_host_fragment host
 * and carries screens above the main graph, such as the player and cast controls; detail, playlist
 * and hub screens use the fragment's own controller. openContent sends analytics first and then
 * hands off to navigateToContent, which picks a destination from the content type, the login wall,
 * the slug, the duration and the build flavor. The downloads helpers only choose a tab and pass it
 * to the MainNavigator child fragment of the root host. setDetailsResult and getDetailsResult pass
 * a my-list result between back stack entries under one shared key.
 */
package com.prinoza.android.tveapps.utils.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController

import com.prinoza.android.tveapps.NavGraphMainDirections
import com.prinoza.android.tveapps.NavGraphPlayerDirections
import com.prinoza.android.tveapps.NavGraphRootDirections
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.ClickActionType
import com.prinoza.android.tveapps.analytics.data.EPlaylistType
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.base.utils.extentions.navigateSafe
import com.prinoza.android.tveapps.component.button.downloads.DownloadView
import com.prinoza.android.tveapps.core.domain.model.common.AnalyticInfo
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.common.Playlist
import com.prinoza.android.tveapps.core.domain.model.common.PlaylistType
import com.prinoza.android.tveapps.core.domain.model.downloads.DownloadItem
import com.prinoza.android.tveapps.feature.common.model.ScreenListItem
import com.prinoza.android.tveapps.feature.documentariesindex.DocumentaryIndexFragment
import com.prinoza.android.tveapps.feature.documentariesindex.DocumentaryIndexFragmentDirections
import com.prinoza.android.tveapps.feature.documentariesindex.topic.TopicDetailsFragment
import com.prinoza.android.tveapps.feature.downloads.tabs.DownloadTab
import com.prinoza.android.tveapps.feature.homeindex.HomeIndexFragmentDirections
import com.prinoza.android.tveapps.feature.main.MainNavigator
import com.prinoza.android.tveapps.feature.main.TabItem
import com.prinoza.android.tveapps.feature.streaminghub.StreamingHubFragmentDirections
import com.prinoza.android.tveapps.utils.model.Millisecond

import kotlinx.coroutines.flow.StateFlow

import timber.log.Timber

/**
 * Both setDetailsResult and getDetailsResult use this key, so a result written on one screen's
 * entry can be read by the screen beneath it.
 */
private const val KEY_DETAILS_MY_LIST_RESULT = "my_list_result"

/**
 * Returns null when the fragment is not attached to an activity, as well as in the null cases of
 * the activity version.
 */
fun Fragment.findRootNavController(): NavController? =
    activity?.findRootNavController()

fun FragmentActivity.findRootNavController(): NavController? {
    val rootNavHostFragment: Fragment? = supportFragmentManager
        .findFragmentById(R.id.root_nav_host_fragment)
    // This is null when no fragment has the root host id or when that fragment is not a
    // NavHostFragment.
    val controller = (rootNavHostFragment as? NavHostFragment)?.navController
    if (controller == null) Timber.w("RootNav controller is null")
    // Callers chain with ?., so a null controller makes the navigation a silent no-op after this
    // warning.
    return controller
}

/**
 * An explicit slug wins over the one in metaInfo; for example, a null slug with metaInfo.slug
 * "abc" sends "abc".
 */
fun Fragment.openPlayer(
    metaInfo: MetaInfo,
    startFromBeginning: Boolean = false,
    viewedFrom: String?,
    resumeTime: String? = null,
    sponsorImg: String = "",
    sponsorText: String = "",
    slug: String? = null,
    disableContinuousPlay: Boolean = false,
) {
    openPlayer(
        videoId = metaInfo.videoId,
        title = metaInfo.title,
        showName = metaInfo.showName,
        episode = metaInfo.episode,
        info = metaInfo.info,
        genres = metaInfo.genres,
        startFromBeginning = startFromBeginning,
        viewedFrom = viewedFrom,
        resumeTime = resumeTime,
        sponsorImg = sponsorImg,
        sponsorText = sponsorText,
        slug = slug ?: metaInfo.slug,
        disableContinuousPlay = disableContinuousPlay,
    )
}

fun Fragment.openPlayer(
    videoId: String?,
    title: String,
    showName: String,
    episode: String,
    info: String,
    genres: String,
    startFromBeginning: Boolean = false,
    viewedFrom: String?,
    resumeTime: String? = null,
    sponsorImg: String = "",
    sponsorText: String = "",
    slug: String?,
    disableContinuousPlay: Boolean = false,
) {
    // The root controller is used so the player opens above the main graph. A null videoId or
    // viewedFrom is sent as an empty string.
    findRootNavController()?.navigateSafe(
        navDestination = NavGraphRootDirections.actionToPlayer(
            playlistSlug = slug,
            videoId = videoId ?: "",
            startFromBeginning = startFromBeginning,
            title = title,
            showName = showName,
            episode = episode,
            info = info,
            genres = genres,
            viewedFrom = viewedFrom ?: "",
            sponsorImg = sponsorImg,
            sponsorText = sponsorText,
            resumeTime = resumeTime,
            disableContinuousPlay = disableContinuousPlay,
        ),
    )
}

fun Fragment.openPlayer(
    downloadItem: DownloadItem,
    startFromBeginning: Boolean = false,
    isOfflineSourcePreferred: Boolean = false,
    viewedFrom: String?,
    resumeTime: String? = null,
) {
    // A download without metadata details returns here and does not navigate.
    val details = downloadItem.metadata?.details ?: return
    // There is no playlist slug, and sponsor and continuous-play arguments are not passed, so
    // offline playback is opened for the single asset.
    findRootNavController()?.navigateSafe(
        navDestination = NavGraphRootDirections.actionToPlayer(
            playlistSlug = null,
            videoId = downloadItem.assetId,
            startFromBeginning = startFromBeginning,
            title = details.title,
            showName = details.showName,
            episode = details.episodeName,
            info = details.info,
            genres = details.genres,
            viewedFrom = viewedFrom ?: "",
            isOfflineSourcePreferred = isOfflineSourcePreferred,
            resumeTime = resumeTime,
        ),
    )
}

fun Fragment.openExpandedControlsFromRoot(isCCEnable: Boolean = false) {
    // This goes through the root graph, so it works from any screen whose activity has the root
    // host.
    findRootNavController()?.navigateSafe(
        NavGraphRootDirections.actionToCast(isCCEnable),
    )
}

fun Fragment.openExpandedControlsFromPlayer(isCCEnable: Boolean) {
    // This uses the fragment's own controller with a player-graph action, so the fragment must sit
    // inside the player graph.
    findNavController().navigateSafe(
        NavGraphPlayerDirections.actionToCast(isCCEnable),
    )
}

fun Fragment.openContent(
    metaInfo: MetaInfo,
    analyticInfo: AnalyticInfo,
    topicName: String? = null,
    isDocuSeries: Boolean? = null,
    subNav: String? = null,
    clickActionType: ClickActionType? = null,
    sponsorImg: String = "",
    sponsorText: String = "",
    isLogin: Boolean = false,
    isLaunchedFromSearch: Boolean = false,
    isSvodBuild: Boolean // <- pass this from caller
) {
    // Analytics are sent before navigating, so they go out even if navigation does nothing. A null
    // subNav is reported as an empty one.
    sendOnOpenContentEvents(
        metaInfo = metaInfo,
        topicName = topicName,
        analyticInfo = analyticInfo,
        clickActionType = clickActionType,
        subNav = subNav ?: ""
    )

    // Routing is kept in navigateToContent so callers that do not want analytics can call it
    // directly.
    navigateToContent(
        sponsorImg = sponsorImg,
        sponsorText = sponsorText,
        metaInfo = metaInfo,
        clickActionType = clickActionType,
        isLogin = isLogin,
        isLaunchedFromSearch = isLaunchedFromSearch,
        topicName = topicName,
        isDocuSeries = isDocuSeries,
        isSvodBuild = isSvodBuild
    )
}


fun Fragment.navigateToContent(
    isLogin: Boolean = false,
    metaInfo: MetaInfo,
    isSvodBuild: Boolean, // <- pass this from caller
    clickActionType: ClickActionType?,
    sponsorImg: String = "",
    sponsorText: String = "",
    isLaunchedFromSearch: Boolean = false,
    isDocuSeries: Boolean? = null,
    topicName: String? = null
) {
    // A login is only needed when the user is not logged in and the content is behind the wall.
    val requiresLogin = !isLogin && metaInfo.isBehindWall
    val hasValidSlug = !metaInfo.slug.isNullOrEmpty()
    // A missing duration counts as valid, and only an exact zero fails. A null value makes let
    // yield null, and null != false is true; a zero value yields false, and false != false is
    // false.
    val hasValidDuration = metaInfo.videoDuration?.let { it != Millisecond.zero } != false
    // SVOD builds never take the direct-player shortcut, whatever the other checks say.
    val shouldUseDirectPlayer =
        !requiresLogin && hasValidSlug && hasValidDuration && !isSvodBuild

    when (metaInfo.contentType) {
        // These short-form types always open the player and skip the login, slug and duration
        // checks.
        ContentType.VIDEO,
        ContentType.EXTRA,
        ContentType.PREVIEW,
        ContentType.CLIP,
        ContentType.SCENE_LIFT -> openPlayer(
            metaInfo = metaInfo,
            startFromBeginning = metaInfo.isComplete,
            viewedFrom = getAnalyticScreenName(),
            sponsorImg = sponsorImg,
            sponsorText = sponsorText
        )

        ContentType.EPISODE -> {
            // An INFO click on an episode opens the parent series using extraAssetId, or an empty
            // id when it is absent, before any player check is made.
            if (clickActionType == ClickActionType.INFO) {
                findNavController().navigateSafe(
                    NavGraphMainDirections.openSeriesDetail(
                        metaInfo.extraAssetId ?: "",
                        isDocuSeries()
                    )
                )
            } else if (shouldUseDirectPlayer && !isLaunchedFromSearch) {
                // When launched from search, an episode always goes to its detail screen, even
                // when direct play would be allowed.
                openPlayer(
                    metaInfo = metaInfo,
                    startFromBeginning = metaInfo.isComplete,
                    viewedFrom = getAnalyticScreenName(),
                    sponsorImg = sponsorImg,
                    sponsorText = sponsorText
                )
            } else {
                // An explicit isDocuSeries argument overrides the check on the calling fragment's
                // class.
                findNavController().navigateSafe(
                    NavGraphMainDirections.openEpisodeDetail(
                        id = metaInfo.assetId,
                        isDocuSeries = isDocuSeries ?: isDocuSeries(),
                        sponsorImg = sponsorImg,
                        sponsorText = sponsorText,
                        slug = metaInfo.slug ?: ""
                    )
                )
            }
        }

        ContentType.MOVIE -> {
            // Movies use the same direct-player rule as episodes but have no INFO branch.
            if (shouldUseDirectPlayer && !isLaunchedFromSearch) {
                openPlayer(
                    metaInfo = metaInfo,
                    startFromBeginning = metaInfo.isComplete,
                    viewedFrom = getAnalyticScreenName(),
                    sponsorImg = sponsorImg,
                    sponsorText = sponsorText
                )
            } else {
                findNavController().navigateSafe(
                    NavGraphMainDirections.openMovieDetail(
                        id = metaInfo.assetId,
                        sponsorImg = sponsorImg,
                        sponsorText = sponsorText,
                        slug = metaInfo.slug ?: ""
                    )
                )
            }
        }

        ContentType.SPECIAL -> {
            if (shouldUseDirectPlayer && !isLaunchedFromSearch) {
                openPlayer(
                    metaInfo = metaInfo,
                    startFromBeginning = metaInfo.isComplete,
                    viewedFrom = getAnalyticScreenName(),
                    sponsorImg = sponsorImg,
                    sponsorText = sponsorText
                )
            } else {
                // Only the special detail screen receives topicName.
                findNavController().navigateSafe(
                    NavGraphMainDirections.openSpecialDetail(
                        id = metaInfo.assetId,
                        topicName = topicName,
                        sponsorImg = sponsorImg,
                        sponsorText = sponsorText,
                        slug = metaInfo.slug ?: ""
                    )
                )
            }
        }

        ContentType.HUB -> {
            // The hub is opened by asset id alone, and its second argument is always null.
            findNavController().navigateSafe(
                StreamingHubFragmentDirections.toStreamingHub(metaInfo.assetId, null)
            )
        }

        ContentType.TOPIC -> {
            // The topic title is passed along so the detail screen can show it without a lookup.
            findNavController().navigateSafe(
                DocumentaryIndexFragmentDirections.openTopicDetail(
                    metaInfo.assetId, metaInfo.title
                )
            )
        }

        ContentType.SHOW,
        ContentType.SERIES -> {
            // Shows and series always go to series detail, with no login or player check.
            findNavController().navigateSafe(
                NavGraphMainDirections.openSeriesDetail(
                    id = metaInfo.assetId,
                    isDocuSeries = isDocuSeries(),
                )
            )
        }

        // A null type is only logged, and any type not listed above is ignored, so neither case
        // navigates.
        null -> Timber.d("Content type is null")

        else -> Unit
    }
}


private fun Fragment.isDocuSeries(): Boolean {
    // The docuseries flag depends only on which screen starts the navigation, not on the content
    // itself.
    return this is DocumentaryIndexFragment || this is TopicDetailsFragment
}

fun Fragment.openPlaylist(
    title: String,
    listItem: ScreenListItem,
    analyticsManager: AnalyticsManager,
    sponsorImg: String,
    sponsorText: String,
    hideSponsorLogo: Boolean = false
) {
    // Only Playlist items carry a type, so other list items navigate without sending the analytics
    // event.
    val playlistType = (listItem as? Playlist)?.playlistType

    playlistType?.let {
        analyticsManager.sendEvent(
            Event.OpenPlaylistDetail(
                title, when (it) {
                    is PlaylistType.Dynamic -> EPlaylistType.DYNAMIC
                    PlaylistType.List -> EPlaylistType.LIST
                    PlaylistType.Recommendation -> EPlaylistType.RECOMMENDATION
                }
            )
        )
    }

    // The whole list item is passed and listId is null, so the playlist screen starts from the
    // given data.
    findNavController().navigateSafe(
        HomeIndexFragmentDirections.actionToPlaylistFragment(
            listId = null,
            list = listItem,
            title = title,
            sponsorImg = sponsorImg,
            sponsorText = sponsorText,
            hideSponsorLogo = hideSponsorLogo
        )
    )
}

fun Fragment.openDownloads(
    downloadItem: DownloadItem? = null,
    defaultTab: DownloadTab = DownloadTab.READY_TO_WATCH
) {
    // A DOWNLOADED item opens the ready tab, and any other status opens the downloading tab. A
    // null item falls back to defaultTab.
    val initialTab = downloadItem?.let {
        when (it.downloadStatus) {
            DownloadItem.DownloadStatus.DOWNLOADED -> DownloadTab.READY_TO_WATCH
            else -> DownloadTab.DOWNLOADING
        }
    } ?: defaultTab

    // Nothing happens if no MainNavigator is found, for example when the main screen is not on the
    // root stack.
    findMainNavigator()?.selectTab(TabItem.DOWNLOADS, initialTab)
}

fun Fragment.openDownloads(
    state: DownloadView.State?,
    defaultTab: DownloadTab = DownloadTab.READY_TO_WATCH
) {
    // Only a Completed state maps to the ready tab, every other state maps to downloading, and a
    // null state uses defaultTab.
    val initialTab = state?.let {
        when (it) {
            is DownloadView.State.Completed -> DownloadTab.READY_TO_WATCH
            else -> DownloadTab.DOWNLOADING
        }
    } ?: defaultTab

    findMainNavigator()?.selectTab(TabItem.DOWNLOADS, initialTab)
}

fun NavController.popToGraphStart(inclusive: Boolean = false) {
    // This pops back to the graph's start destination. With inclusive true, that entry is removed
    // as well.
    popBackStack(graph.startDestinationId, inclusive)
}

fun Fragment.findMainNavigator(): MainNavigator? {
    // This looks the host up by id without checking that it is a NavHostFragment, and searches its
    // child fragments.
    val rootNavHostFragment = activity?.supportFragmentManager?.findFragmentById(
        R.id.root_nav_host_fragment
    )

    // The first child that implements MainNavigator is taken. The result is null when the
    // activity, the host or a match is missing.
    val mainFragment = rootNavHostFragment?.childFragmentManager
        ?.fragments
        ?.firstOrNull { it is MainNavigator }

    return mainFragment as? MainNavigator
}

fun Fragment.setDetailsResult(isInMyList: Boolean, assetId: String) {
    // The result is written to the previous entry, so the screen that opened the details receives
    // it. With no previous entry, nothing is stored.
    findNavController()
        .previousBackStackEntry
        ?.savedStateHandle?.set(KEY_DETAILS_MY_LIST_RESULT, isInMyList to assetId)
}

/**
 * This reads the current entry's state, so it must be called on the screen that stays beneath the
 * details screen. The flow emits null until setDetailsResult stores a pair of my-list flag and
 * asset id.
 */
fun Fragment.getDetailsResult(): StateFlow<Pair<Boolean, String>?>? =
    findNavController()
        .currentBackStackEntry
        ?.savedStateHandle
        ?.getStateFlow(KEY_DETAILS_MY_LIST_RESULT, null)
