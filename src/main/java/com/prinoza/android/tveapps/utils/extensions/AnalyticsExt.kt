/*
 * Turns what the UI is showing into analytics events: the visible fragment, a tapped tile's
 * MetaInfo and its AnalyticInfo become Event objects passed to an AnalyticsManager. Screen names
 * and screen types come from string resources, chosen by the fragment's runtime class.
 * sendOnOpenContentEvents is the broad entry point: it may send an asset-detail event, then a
 * tile-select event built by toTileSelectedEvent, then a navigation event for the specific screen.
 * Every sender takes its manager as a default argument that get() resolves. Two pieces of
 * file-level mutable state outlive single calls: the saved source screen title, which tile-select
 * events read, and a one-shot screen-lock flag that checkScreenLocked sets and getScreenLockState
 * clears on read.
 */
package com.prinoza.android.tveapps.utils.extensions

import android.content.Context
import android.content.res.Resources
import android.os.PowerManager
import androidx.fragment.app.Fragment
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.analytics.data.AnalyticContentType
import com.prinoza.android.tveapps.analytics.data.AnalyticSettingItem
import com.prinoza.android.tveapps.analytics.data.ClickActionType
import com.prinoza.android.tveapps.analytics.data.EpisodeTileType
import com.prinoza.android.tveapps.analytics.data.Event
import com.prinoza.android.tveapps.base.utils.extentions.getTargetScreen
import com.prinoza.android.tveapps.base.utils.extentions.toSvodAnalyticType
import com.prinoza.android.tveapps.core.domain.model.common.AnalyticInfo
import com.prinoza.android.tveapps.core.domain.model.common.AnalyticsSourceType
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.feature.detail.program.episode.EpisodeDetailFragment
import com.prinoza.android.tveapps.feature.detail.program.movie.MovieDetailFragment
import com.prinoza.android.tveapps.feature.detail.program.special.SpecialDetailFragment
import com.prinoza.android.tveapps.feature.detail.series.SeriesDetailFragment
import com.prinoza.android.tveapps.feature.detail.tabs.EpisodeTabFragment
import com.prinoza.android.tveapps.feature.detail.tabs.ExtrasTabFragment
import com.prinoza.android.tveapps.feature.documentariesindex.DocumentaryIndexFragment
import com.prinoza.android.tveapps.feature.documentariesindex.DocumentaryIndexViewModel
import com.prinoza.android.tveapps.feature.documentariesindex.topic.TopicDetailsFragment
import com.prinoza.android.tveapps.feature.documentariesindex.topic.TopicDetailsViewModel
import com.prinoza.android.tveapps.feature.downloads.DownloadsFragment
import com.prinoza.android.tveapps.feature.homeindex.HomeIndexFragment
import com.prinoza.android.tveapps.feature.homeindex.HomeIndexViewModel
import com.prinoza.android.tveapps.feature.index.IndexViewModel
import com.prinoza.android.tveapps.feature.main.TabItem
import com.prinoza.android.tveapps.feature.movieindex.MovieIndexFragment
import com.prinoza.android.tveapps.feature.movieindex.MovieIndexViewModel
import com.prinoza.android.tveapps.feature.player.PlayerFragment
import com.prinoza.android.tveapps.feature.playlist.PlayListFragment
import com.prinoza.android.tveapps.feature.search.SearchFragment
import com.prinoza.android.tveapps.feature.seriesindex.SeriesIndexViewModel
import com.prinoza.android.tveapps.feature.seriesindex.SeriesShowIndexFragment
import com.prinoza.android.tveapps.feature.settings.SettingsFragment
import com.prinoza.android.tveapps.feature.settings.model.SettingItem
import com.prinoza.android.tveapps.feature.streaminghub.StreamingHubFragment
import org.koin.core.context.GlobalContext

/**
 * Instance that get() returns once it is initialized; until then get() asks Koin again on every
 * call and stores nothing here.
 */
private lateinit var _analyticsManager: AnalyticsManager

// Falls back to the Koin root scope while no manager has been assigned
private fun get(): AnalyticsManager =
    if (::_analyticsManager.isInitialized) {
        _analyticsManager
    } else {
        // GlobalContext.get() throws if Koin has not been started, and the lookup throws if no
        // AnalyticsManager definition is registered.
        GlobalContext.get().get<AnalyticsManager>()
    }

/**
 * Gives the readable screen name that OpenAssetDetail reports as its source screen. Fragments that
 * are not listed, the episode and extras tabs, and a PlayerFragment that is not showing live TV
 * all yield null.
 */
fun Fragment.getAnalyticScreenName(): String? =
    when (this) {
        is HomeIndexFragment -> getString(R.string.analytic_home_screen)
        is MovieIndexFragment -> getString(R.string.analytic_movies_screen)
        is SeriesShowIndexFragment -> getString(R.string.analytic_shows_screen)
        is SearchFragment -> getString(R.string.analytic_search_screen)
        is DocumentaryIndexFragment -> getString(R.string.analytic_documentary_screen)
        is TopicDetailsFragment -> getString(R.string.analytic_topic_detail)
        is MovieDetailFragment -> getString(R.string.analytic_movie_detail)
        is EpisodeDetailFragment -> getString(R.string.analytic_episode_detail)
        is SpecialDetailFragment -> getString(R.string.analytic_special_detail)
        is SeriesDetailFragment -> getString(R.string.analytic_series_detail)
        is SettingsFragment -> getString(R.string.analytic_settings_screen)
        is PlayerFragment -> if (isLiveTv) {
            getString(R.string.analytic_live_tv_screen)
        } else {
            null
        }

        else -> null
    }

/**
 * Gives the screen type reported as sourceScreenType when AnalyticInfo does not carry one. It
 * covers more fragments than getAnalyticScreenName, and a PlayerFragment always gets a value here,
 * live or not.
 */
fun Fragment.getAnalyticScreenType(): String? =
    when (this) {
        is HomeIndexFragment -> getString(R.string.analytic_home_screen_type)
        is MovieIndexFragment -> getString(R.string.analytic_movies_screen_type)
        is SeriesShowIndexFragment -> if (isShowScreen) {
            getString(R.string.analytic_shows_screen_type)
        } else {
            getString(R.string.analytic_series_screen_type)
        }

        is SearchFragment -> getString(R.string.analytic_search_screen_type)
        is DocumentaryIndexFragment -> getString(R.string.analytic_documentary_screen_type)
        is TopicDetailsFragment -> getString(R.string.analytic_topic_detail_type)
        is MovieDetailFragment -> getString(R.string.analytic_movie_detail_type)
        is EpisodeDetailFragment -> getString(R.string.analytic_episode_detail_type)
        is SpecialDetailFragment -> getString(R.string.analytic_special_detail_type)
        is SeriesDetailFragment, is EpisodeTabFragment, is ExtrasTabFragment ->
            getString(R.string.analytic_series_detail_type)

        is SettingsFragment -> getString(R.string.analytic_settings_screen_type)
        is DownloadsFragment -> getString(R.string.analytic_downloads_screen_type)
        is PlayListFragment -> getString(R.string.analytic_playlist_detail_screen_type)
        is StreamingHubFragment -> AnalyticsSourceType.HUB.value
        is PlayerFragment -> if (isLiveTv) {
            getString(R.string.analytic_live_tv_screen_type)
        } else {
            getString(R.string.analytic_video_screen_type)
        }

        else -> null
    }

/**
 * Builds a tile-select event for a "see all" tile. The tile type is the PLAYLIST content type, the
 * title is the localized see-all string, the source type is the playlist value and isDynamic is
 * fixed to false.
 */
fun Fragment.sendSeaAllTileSelectEvent(
    listTitle: String,
    sourceScreen: String,
    screenIndex: Int,
    listIndex: Int,
    sourceScreenType: String,
    targetScreen: String,
    analyticsManager: AnalyticsManager = get(),
    isSponsored: Boolean? = null,
    sponsorName: String? = null
) {
    analyticsManager.sendEvent(
        Event.TileSelect(
            ContentType.PLAYLIST.toString(),
            getString(R.string.see_all),
            targetScreen = targetScreen,
            season = null,
            link = null,
            listTitle = listTitle,
            isBehindWall = null,
            sourceScreen = sourceScreen,
            screenIndex = screenIndex,
            listIndex = listIndex,
            clickActionType = null,
            isDynamic = false,
            sourceScreenType = sourceScreenType,
            sourceType = AnalyticsSourceType.PLAYLIST.value,
            sourceScreenSubNav = null,
            null,
            null,
            isSponsored = isSponsored,
            sponsorName = sponsorName
        )
    )
}

fun sendSeriesDetailNavigationSelect(
    metaInfo: MetaInfo,
    analyticInfo: AnalyticInfo,
    isFeature: Boolean,
    isSeeAll: Boolean,
    analyticsManager: AnalyticsManager = get()
) {
    // Episodes are titled "show: episode", so showName "Lakes" with title "Pilot" gives "Lakes:
    // Pilot". Every other content type uses its title alone.
    val showName = if (metaInfo.contentType == ContentType.EPISODE) {
        "${metaInfo.showName}: ${metaInfo.title}"
    } else {
        metaInfo.title
    }
    analyticsManager.sendEvent(
        Event.SeriesDetailNavigationSelect(
            seriesTileName = showName,
            seriesListName = if (isFeature) "Series Feature Spot Play" else metaInfo.playListName ?: "",
            listTilePos = if (isFeature) 1 else analyticInfo.itemIndex?.plus(1) ?: -1,
            listRowPos = if (isFeature) 1 else analyticInfo.parentIndex?.plus(1) ?: -1,
            contentType = if (isSeeAll) {
                AnalyticContentType.SEE_ALL
            } else {
                metaInfo.contentType.toSvodAnalyticType()
            },
            tileValue =
                if (isSeeAll) {
                    "See All"
                } else {
                    analyticInfo.tileValue ?: ""
                },
            isSponsored = analyticInfo.isSponsored,
            sponsorName = analyticInfo.sponsorName
        )
    )
}

fun sendEpisodeScreenNavAction(
    metaInfo: MetaInfo,
    analyticInfo: AnalyticInfo,
    isFeature: Boolean,
    isSeeAll: Boolean,
    analyticsManager: AnalyticsManager = get()
) {
    // Titles are built the same way as in sendSeriesDetailNavigationSelect. The positions differ:
    // a missing index falls back to 0 before 1 is added, so it is reported as 1 rather than -1.
    val showName = if (metaInfo.contentType == ContentType.EPISODE) {
        "${metaInfo.showName}: ${metaInfo.title}"
    } else {
        metaInfo.title
    }
    analyticsManager.sendEvent(
        Event.EpisodeScreenNavAction(
            rowName = if (isFeature) "Series Feature Spot Play" else metaInfo.playListName ?: "",
            rowPosition = if (isFeature) 1 else (analyticInfo.itemIndex ?: 0) + 1,
            tilePosition = if (isFeature) 1 else (analyticInfo.parentIndex ?: 0) + 1,
            title = showName,
            tileType = if (isSeeAll) {
                EpisodeTileType.SEE_ALL
            } else {
                // SERIES and SHOW both map to the series tile type. Any content type not listed,
                // null included, is reported as UNKNOWN.
                when (metaInfo.contentType) {
                    ContentType.EPISODE -> EpisodeTileType.EPISODE
                    ContentType.SERIES, ContentType.SHOW -> EpisodeTileType.SERIES
                    ContentType.MOVIE -> EpisodeTileType.MOVIE
                    else -> {
                        EpisodeTileType.UNKNOWN
                    }
                }
            },
            episodeTileValue = if (isSeeAll) "See All" else analyticInfo.tileValue ?: "",
        )
    )
}

/**
 * Sends two events for one ribbon tap: a tile-select event, then a hub navigation event.
 */
fun Fragment.sendRibbonTileSelectEvent(
    metaInfo: MetaInfo,
    analyticInfo: AnalyticInfo,
    analyticsManager: AnalyticsManager = get()
) {
    // Here sourceScreen is the file-level saved title itself, not getSourceScreen(), so it is
    // passed as null, not "", if nothing has been saved yet.
    analyticsManager.sendEvent(
        Event.TileSelect(
            tileType = analyticInfo.tileType,
            title = metaInfo.title,
            targetScreen = analyticInfo.tileValue,
            season = null,
            link = null,
            listTitle = null,
            isBehindWall = null,
            sourceScreen = sourceScreen,
            screenIndex = analyticInfo.parentIndex?.plus(1) ?: -1,
            listIndex = null,
            clickActionType = null,
            isDynamic = null,
            sourceScreenType = analyticInfo.sourceScreenType
                ?: getAnalyticScreenType(),
            sourceType = AnalyticsSourceType.RIBBON.value,
            sourceScreenSubNav = null,
            null,
            null,
            isSponsored = false
        )
    )

    // This event is sent whatever the fragment type is. It always uses row 1 and the ribbon value
    // as both tile value and playlist name; only the column follows the tile's index.
    analyticsManager.sendEvent(
        Event.HubNavigationSelect(
            itemName = metaInfo.title,
            rowPosition = 1,
            columnPosition = analyticInfo.parentIndex?.plus(1) ?: -1,
            carouselTileType = AnalyticContentType.RIBBON,
            tileValue = AnalyticsSourceType.RIBBON.value,
            playlistName = AnalyticsSourceType.RIBBON.value
        )
    )
}

/**
 * Sends one tile-select event built by toTileSelectedEvent. Source type, screen type and positions
 * are filled in from AnalyticInfo first and from the fragment second.
 */
fun Fragment.sendTileSelectEvent(
    metaInfo: MetaInfo,
    analyticInfo: AnalyticInfo,
    clickActionType: ClickActionType? = null,
    subNav: String = "",
    analyticsManager: AnalyticsManager = get()
) {
    val sourceType = getAnalyticsSourceType(this, metaInfo.playListName, analyticInfo)
    val isEpisodeTab = this is EpisodeTabFragment
    analyticsManager.sendEvent(
        metaInfo.toTileSelectedEvent(
            sourceScreen = getSourceScreen(),
            screenIndex = if (isEpisodeTab) null else analyticInfo.parentIndex?.plus(1) ?: 1,
            listIndex = if (isEpisodeTab) null else analyticInfo.itemIndex?.plus(1),
            clickActionType = clickActionType,
            isDynamic = analyticInfo.sourceScreenLocation == getString(R.string.my_list)
                    || metaInfo.playListName == getString(R.string.you_may_also_like),
            sourceScreenType = analyticInfo.sourceScreenType
                ?: getAnalyticScreenType(),
            sourceType = sourceType,
            subNav = subNav,
            targetScreen=  analyticInfo.targetTitle ?: metaInfo.title,
            sourceTitle= analyticInfo.sourceTitle?: metaInfo.title,
            isSponsored = analyticInfo.isSponsored,
            sponsorName=analyticInfo.sponsorName
        )
    )
}


/**
 * Sends up to three events in this order. The asset-detail event goes only for episodes, movies
 * and specials. The tile-select event goes for every fragment except the episode tab. Then a
 * navigation event is sent matching the fragment; fragments not matched in the when below get no
 * third event.
 */
fun Fragment.sendOnOpenContentEvents(
    metaInfo: MetaInfo,
    topicName: String?,
    analyticInfo: AnalyticInfo,
    clickActionType: ClickActionType?,
    subNav: String,
    analyticsManager: AnalyticsManager = get()
) {
    if (metaInfo.isNeedOpenAssetDetailEvent) {
        sendOpenAssetDetailEvent(
            topicName =topicName,
            metaInfo = metaInfo,
            analyticInfo = analyticInfo,
            analyticsManager = analyticsManager
        )
    }
    if (this !is EpisodeTabFragment) {
        sendTileSelectEvent(
            metaInfo,
            analyticInfo,
            clickActionType,
            subNav,
            analyticsManager
        )
    }
    when (this) {
        is HomeIndexFragment -> {
            // Row comes from parentIndex and column from itemIndex, both 1-based, with -1 when
            // missing. For example, parentIndex 0 and itemIndex 3 give row 1, column 4.
            analyticsManager.sendEvent(
                Event.HomeNavigationSelect(
                    itemName = metaInfo.title,
                    playlistName = metaInfo.playListName,
                    rowPosition = analyticInfo.parentIndex?.plus(1) ?: -1,
                    columnPosition = analyticInfo.itemIndex?.plus(1) ?: -1,
                    contentType = metaInfo.contentType.toSvodAnalyticType(),
                    tileValue = analyticInfo.tileValue,
                    myListPresent = analyticInfo.myListPresent,
                    continueWatchingPresent = analyticInfo.continueWatchingPresent,
                    isSponsored = analyticInfo.isSponsored,
                    sponsorName = analyticInfo.sponsorName
                )
            )
        }

        is MovieIndexFragment -> {
            analyticsManager.sendEvent(
                Event.MovieIndexNavigationSelect(
                    itemName = metaInfo.title,
                    playlistName = metaInfo.playListName,
                    rowPosition = analyticInfo.parentIndex?.plus(1) ?: -1,
                    columnPosition = analyticInfo.itemIndex?.plus(1) ?: -1,
                    contentType = metaInfo.contentType.toSvodAnalyticType(),
                    tileValue = analyticInfo.tileValue,
                    myListPresent = analyticInfo.myListPresent,
                    continueWatchingPresent = analyticInfo.continueWatchingPresent,
                    isSponsored = analyticInfo.isSponsored,
                    sponsorName = analyticInfo.sponsorName
                )
            )
        }

        is DocumentaryIndexFragment -> {
            analyticsManager.sendEvent(
                Event.DocumentariesNavigationSelect(documentaryName = metaInfo.title)
            )
        }

        is SeriesShowIndexFragment -> {
            // A grid tile with no playlist is reported under the localized all-shows title.
            // listRowPos is taken from itemIndex and listTilePos from parentIndex.
            analyticsManager.sendEvent(
                Event.SeriesNavigationSelect(
                    seriesTileName = metaInfo.title,
                    seriesListName = metaInfo.playListName
                        ?: getString(R.string.all_shows_title),
                    listRowPos = analyticInfo.itemIndex?.plus(1) ?: -1,
                    listTilePos = analyticInfo.parentIndex?.plus(1) ?: -1,
                )
            )
        }

        is StreamingHubFragment -> {
            // The hub maps indices the other way round from the home screen: row from itemIndex,
            // column from parentIndex. Missing sponsor data is sent as false and an empty string
            // rather than null.
            analyticsManager.sendEvent(
                Event.HubNavigationSelect(
                    itemName = metaInfo.title,
                    rowPosition = analyticInfo.itemIndex?.plus(1) ?: -1,
                    columnPosition = analyticInfo.parentIndex?.plus(1) ?: -1,
                    carouselTileType = metaInfo.contentType.toSvodAnalyticType(),
                    tileValue = analyticInfo.tileValue,
                    playlistName = metaInfo.playListName,
                    isSponsored = analyticInfo.isSponsored ?: false,
                    sponsorName = analyticInfo.sponsorName ?: ""
                )
            )
        }
    }
}

/**
 * A sourceType already set on AnalyticInfo always wins. Otherwise the fragment class decides, and
 * unlisted fragments such as downloads or the player get null.
 */
fun  getAnalyticsSourceType(
    fragment: Fragment,
    playlistTitle: String? = null,
    analyticInfo: AnalyticInfo
): AnalyticsSourceType? {
    return if (analyticInfo.sourceType != null) analyticInfo.sourceType
    else when (fragment) {
        is HomeIndexFragment, is SeriesDetailFragment, is EpisodeTabFragment,
        is ExtrasTabFragment, is SpecialDetailFragment, is EpisodeDetailFragment,
        is MovieDetailFragment, is PlayListFragment -> AnalyticsSourceType.LIST

        is SearchFragment -> AnalyticsSourceType.SEARCH
        is StreamingHubFragment ->
            if (playlistTitle.isNullOrEmpty()) {
                AnalyticsSourceType.GRID
            } else {
                AnalyticsSourceType.LIST
            }

        is MovieIndexFragment, is SeriesShowIndexFragment,
        is DocumentaryIndexFragment, is TopicDetailsFragment -> AnalyticsSourceType.GRID
        else -> null
    }
}

/**
 * Only episodes, movies and specials trigger OpenAssetDetail; series, show, hub and playlist tiles
 * do not.
 */
private val MetaInfo.isNeedOpenAssetDetailEvent
    get() = this.contentType == ContentType.EPISODE ||
            this.contentType == ContentType.MOVIE ||
            this.contentType == ContentType.SPECIAL

private fun Fragment.sendOpenAssetDetailEvent(
    topicName: String?,
    metaInfo: MetaInfo,
    analyticInfo: AnalyticInfo,
    analyticsManager: AnalyticsManager
) {
    analyticsManager.sendEvent(
        Event.OpenAssetDetail(
            targetScreenTopic = topicName ?: metaInfo.topic ?: metaInfo.getTargetScreen(),
            targetScreen = metaInfo.title,
            sourceScreen = getAnalyticScreenName(),
            sourceScreenLocation = analyticInfo.sourceScreenLocation,
        )
    )
}

/**
 * Builds the generic TileSelect event. Several fields are blanked or rewritten depending on
 * content type and source type, so one builder can serve every screen.
 */
private fun MetaInfo.toTileSelectedEvent(
    sourceScreen: String?,
    screenIndex: Int?,
    listIndex: Int?,
    tileType: String = this.contentType.toString(),
    link: String? = null,
    clickActionType: ClickActionType? = null,
    isDynamic: Boolean = false,
    sourceScreenType: String?,
    sourceType: AnalyticsSourceType?,
    subNav: String? = null,
    targetScreen: String? = null,
    sourceTitle: String? =null,
    isSponsored: Boolean? = null,
    sponsorName: String? = null
): Event {
    // Specials without a playlist fall back to the source screen, except for event banners
    val listName = if (this.contentType == ContentType.SPECIAL &&
        playListName.isNullOrEmpty() &&
        sourceType != AnalyticsSourceType.EVENT_BANNER
    ) {
        sourceScreen
    } else {
        playListName
    }
    return Event.TileSelect(
        tileType = this.contentType.getTitleType(tileType),
        title = sourceTitle,
        targetScreen = targetScreen,
        season = if (this.contentType == ContentType.EPISODE) {
            this.seasonNumber
        } else {
            ""
        },
        link = link,
        listTitle = if (sourceType == AnalyticsSourceType.GRID) {
            null
        } else {
            if (this.contentType == ContentType.HUB) {
                null
            } else {
                listName
            }
        },
        isBehindWall = if (this.contentType == ContentType.HUB ||
            this.contentType == ContentType.PLAYLIST
        ) {
            null
        } else {
            isBehindWall
        },
        sourceScreen = sourceScreen,
        screenIndex = screenIndex,
        listIndex = listIndex,
        clickActionType = clickActionType,
        isDynamic = if (this.contentType == ContentType.HUB ||
            sourceType == AnalyticsSourceType.EVENT_BANNER
        ) {
            null
        } else {
            isDynamic
        },
        sourceScreenType = sourceScreenType,
        sourceType = if (sourceType == AnalyticsSourceType.LIST &&
            !playListName.isNullOrEmpty()
        ) {
            "Playlist"
        } else {
            sourceType?.value
        },
        sourceScreenSubNav = subNav,
        null,
        null,
        isSponsored = isSponsored,
        sponsorName = sponsorName
    )
}

/**
 * Return tile type for the receiver content type
 * in most cases we return same contentType as tileType for MetaInfo objects
 * but for [ContentType.SHOW] we should report "SERIES" as tileType
 */
private fun ContentType?.getTitleType(tileType: String): String {
    return when (this) {
        ContentType.SHOW -> "SERIES"
        else -> tileType
    }
}

/**
 * Picks the screen-load event for an index view model. Only the topic details screen uses title
 * and filters; the others ignore both, and other view models get null.
 */
fun IndexViewModel.onScreenReadyEvent(
    title: String,
    filters: List<String>
): Event? =
    when (this) {
        is TopicDetailsViewModel -> Event.DocumentariesDetailScreenLoad(title, filters)
        is HomeIndexViewModel -> Event.HomeScreenLoad()
        is DocumentaryIndexViewModel -> Event.DocumentariesScreenLoad()
        is SeriesIndexViewModel -> Event.SeriesScreenLoad()
        is MovieIndexViewModel -> Event.MoviesScreenLoad()
        else -> null
    }

fun SettingItem.toAnalyticSettingItem(): AnalyticSettingItem {
    // This when has no else branch, so it must cover every SettingItem subtype, and a new subtype
    // fails compilation until it is mapped here. Subclasses are matched with is; singleton objects
    // are matched by equality.
    val analyticsScreenSettingsItem: AnalyticSettingItem = when (this) {
        is SettingItem.Accessibility -> AnalyticSettingItem.ACCESSIBILITY
        is SettingItem.PrivacyNotice -> AnalyticSettingItem.PRIVACY_NOTICE
        SettingItem.Profile -> AnalyticSettingItem.PROFILE
        is SettingItem.Support -> AnalyticSettingItem.SUPPORT
        is SettingItem.TermsOfUse -> AnalyticSettingItem.TERMS_OF_USE
        SettingItem.Acknowledgments -> AnalyticSettingItem.ACKNOWLEDGEMENTS
        is SettingItem.AlwaysUseDownloadVersion -> AnalyticSettingItem.ALWAYS_USE_DOWNLOAD_VERSION
        is SettingItem.ContactUs -> AnalyticSettingItem.CONTACT_US
        SettingItem.DownloadOptions -> AnalyticSettingItem.DOWNLOAD_OPTIONS
        is SettingItem.DownloadVideoOverWifi -> AnalyticSettingItem.DOWNLOAD_VIDEO_OVER_WIFI
        is SettingItem.StreamVideoOverWifi -> AnalyticSettingItem.STREAM_VIDEO_OVER_WIFI
        is SettingItem.PrivacyManager -> AnalyticSettingItem.PRIVACY_MANAGER
        SettingItem.DevOptions -> AnalyticSettingItem.DEV_OPTIONS
        is SettingItem.AdChoices -> AnalyticSettingItem.AD_CHOICES
        SettingItem.Captions -> AnalyticSettingItem.CAPTIONS
        is SettingItem.Nielsen -> AnalyticSettingItem.NIELSEN
        SettingItem.Troubleshooting -> AnalyticSettingItem.TROUBLESHOOTING
        // Both TV-provider settings, login and profile, collapse into one analytics item.
        SettingItem.TVProviderLogin,
        SettingItem.TVProviderProfile
        -> AnalyticSettingItem.TV_PROVIDER
    }
    return analyticsScreenSettingsItem
}

/**
 * The receiver is nullable, and a null fragment falls through to else and returns null. Unlike
 * getAnalyticScreenName, this also names the downloads screen, but it does not cover detail
 * screens.
 */
fun Fragment?.getIndexScreenTitle(): String? =
    when (this) {
        is HomeIndexFragment -> getString(R.string.analytic_home_screen)
        is DocumentaryIndexFragment -> getString(R.string.analytic_documentary_screen)
        is SeriesShowIndexFragment -> getString(R.string.analytic_shows_screen)
        is DownloadsFragment -> getString(R.string.analytic_downloads_screen)
        is SearchFragment -> getString(R.string.analytic_search_screen)
        is MovieIndexFragment -> getString(R.string.analytic_movies_screen)
        else -> null
    }

/**
 * Needs a Resources context receiver in scope, for example with(resources) { tab.toTargetScreen()
 * }, because getString resolves against it.
 */
context(Resources)
fun TabItem.toTargetScreen(): String {
    // The when covers every TabItem with no else. Both movie tabs share the movies name, and
    // SERIES and SHOW share the shows name.
    return when (this) {
        TabItem.HOME -> getString(R.string.analytic_home_screen)
        TabItem.SEARCH -> getString(R.string.analytic_search_screen)
        TabItem.DOCUMENTARIES -> getString(R.string.analytic_documentary_screen)
        TabItem.ALL_MOVIES -> getString(R.string.analytic_movies_screen)
        TabItem.MOVIES -> getString(R.string.analytic_movies_screen)
        TabItem.DOWNLOADS -> getString(R.string.analytic_downloads_screen)
        TabItem.SERIES -> getString(R.string.analytic_shows_screen)
        TabItem.SHOW -> getString(R.string.analytic_shows_screen)
        TabItem.LIVE_TV -> getString(R.string.analytic_live_tv_screen)
    }
}

/**
 * Title of the last saved source screen, shared across all callers for the life of the process.
 * Each save overwrites the previous one.
 */
private var sourceScreen: String? = null
fun saveSourceScreen(sourceScreenTitle: String) {
    sourceScreen = sourceScreenTitle
}

/**
 * Returns an empty string until saveSourceScreen has been called at least once.
 */
fun getSourceScreen(): String {
    return sourceScreen ?: ""
}

/**
 * One-shot flag: checkScreenLocked sets it, and getScreenLockState reads and clears it.
 */
private var isLocked = false

/**
 * Records whether the device is non-interactive. If the fragment has no context or the power
 * service is unavailable, the earlier flag value is kept.
 */
fun Fragment.checkScreenLocked() {
    val powerManager = context?.getSystemService(Context.POWER_SERVICE) as? PowerManager
    if (powerManager != null) {
        isLocked = !powerManager.isInteractive
    }
}

/**
 * Reports a detected lock only once. After a true result, later calls return false until
 * checkScreenLocked sees a non-interactive device again.
 */
fun getScreenLockState(): Boolean {
    if (isLocked) {
        isLocked = false // reset flag once the lock has been reported
        return true
    }
    return false
}
