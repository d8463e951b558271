/*
 * Supplies the home screen to the shared index logic, passing every dependency but two to
 * IndexViewModel. It turns on showsMyList, so each refresh loads the signed-in profile user's
 * list, and publish swaps that list into the screen's my-list row. Filter tabs narrow the rows by
 * genre.
 */
package com.prinoza.android.tveapps.feature.homeindex

import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.usecase.auth.GetLastProviderUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInIntoProfileUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.common.FilterByGenresUseCase
import com.prinoza.android.tveapps.core.domain.usecase.common.GetPromoUseCase
import com.prinoza.android.tveapps.core.domain.usecase.common.GetScreenUseCase
import com.prinoza.android.tveapps.core.domain.usecase.home.GetHomeScreenDataUseCase
import com.prinoza.android.tveapps.core.domain.usecase.playlist.GetMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.show.GetSeriesContinueWatchVideoUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.AddToMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.ExistInMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.RemoveFromMyListUseCase
import com.prinoza.android.tveapps.feature.index.IndexViewModel
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.ResProvider

/** The home tab: the home screen's rows, with the user's list when signed in. */
class HomeIndexViewModel(
    private val getHomeScreenDataUseCase: GetHomeScreenDataUseCase,
    addToMyListUseCase: AddToMyListUseCase,
    removeFromMyListUseCase: RemoveFromMyListUseCase,
    private val filterByGenresUseCase: FilterByGenresUseCase,
    manager: AnalyticsManager,
    existInMyListUseCase: ExistInMyListUseCase,
    res: ResProvider,
    getSeriesContinueWatchVideoUseCase: GetSeriesContinueWatchVideoUseCase,
    configRepository: ConfigRepository,
    buildProvider: BuildProvider,
    isUserSignInIntoProfileUseCase: IsUserSignInIntoProfileUseCase,
    getPromoUseCase: GetPromoUseCase,
    observeCurrentUserUseCase: ObserveCurrentUserUseCase,
    getMyListUseCase: GetMyListUseCase,
    getLastProviderUseCase: GetLastProviderUseCase,
) : IndexViewModel(
    addToMyListUseCase, removeFromMyListUseCase, existInMyListUseCase, manager, res, configRepository,
    getSeriesContinueWatchVideoUseCase, buildProvider, isUserSignInIntoProfileUseCase, getPromoUseCase,
    observeCurrentUserUseCase, getMyListUseCase, getLastProviderUseCase,
) {
    /**
     * With this true, refresh calls loadMyList when the user is signed into a profile. A non-empty
     * list becomes a "my list" section that replaces every StandardSection whose playlistType is
     * MyList. An empty list or a signed-out user leaves the loaded rows as they are.
     */
    override val showsMyList: Boolean = true

    /**
     * Fetches the home screen with default params; refresh emits any failure on error.
     */
    override suspend fun loadScreen(): DataResult<GetScreenUseCase.Result> =
        getHomeScreenDataUseCase(GetScreenUseCase.Params())

    /**
     * Keeps the items of the genre named by filter and ignores allFilter. When the use case gives
     * no data, all rows are shown.
     */
    override suspend fun filterItems(items: List<ListItem>, filter: String, allFilter: String?): List<ListItem> =
        filterByGenresUseCase(FilterByGenresUseCase.Params(items, filter)).getSafeData() ?: items
}
