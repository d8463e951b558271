/*
 * Fills in the hooks of IndexViewModel for the movies tab: loading the screen, filtering by genre
 * and mapping items to rows. The selected network is the state these hooks share. loadScreen
 * fetches that network's promo into a field and then loads the movies with a flag for the second
 * network, and mapItems reads both the network and the stored promo. The promo shown therefore
 * matches the network of the most recent loadScreen. selectNetwork switches the network and calls
 * the inherited refresh().
 */
package com.prinoza.android.tveapps.feature.movieindex

import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.usecase.auth.GetLastProviderUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInIntoProfileUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.common.GetScreenUseCase
import com.prinoza.android.tveapps.core.domain.usecase.playlist.GetMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.show.GetSeriesContinueWatchVideoUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.AddToMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.ExistInMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.RemoveFromMyListUseCase
import com.prinoza.android.tveapps.feature.index.IndexViewModel
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.ResProvider
import com.prinoza.android.tveapps.core.domain.usecase.common.FilterByGenresUseCase
import com.prinoza.android.tveapps.core.domain.usecase.movie.GetAllMoviesUseCase
import com.prinoza.android.tveapps.core.domain.usecase.movie.GetAllTveMoviesUseCase
import com.prinoza.android.tveapps.core.domain.usecase.movie.GetMoviePromoUseCase
import com.prinoza.android.tveapps.feature.common.model.ScreenListItem
import com.prinoza.android.tveapps.feature.index.toScreenListItems
import com.prinoza.android.tveapps.feature.movieindex.data.MoviesNetwork
import com.prinoza.android.tveapps.utils.extensions.toListSection

/**
 * The movies tab. SVOD builds show the movies grid with genre tabs; TVE builds show one network's
 * movies at a time, with the toggle between the two networks on top and the network's promo.
 */
class MovieIndexViewModel(
    private val getAllMoviesUseCase: GetAllMoviesUseCase,
    private val filterByGenresUseCase: FilterByGenresUseCase,
    getMoviePromoUseCase: GetMoviePromoUseCase,
    addToMyListUseCase: AddToMyListUseCase,
    removeFromMyListUseCase: RemoveFromMyListUseCase,
    existInMyListUseCase: ExistInMyListUseCase,
    manager: AnalyticsManager,
    res: ResProvider,
    configRepository: ConfigRepository,
    getSeriesContinueWatchVideoUseCase: GetSeriesContinueWatchVideoUseCase,
    buildProvider: BuildProvider,
    isUserSignInIntoProfileUseCase: IsUserSignInIntoProfileUseCase,
    observeCurrentUserUseCase: ObserveCurrentUserUseCase,
    getMyListUseCase: GetMyListUseCase,
    getLastProviderUseCase: GetLastProviderUseCase,
) : IndexViewModel(
    addToMyListUseCase, removeFromMyListUseCase, existInMyListUseCase, manager, res, configRepository,
    getSeriesContinueWatchVideoUseCase, buildProvider, isUserSignInIntoProfileUseCase, getMoviePromoUseCase,
    observeCurrentUserUseCase, getMyListUseCase, getLastProviderUseCase,
) {
    /** The network whose movies a TVE build shows. */
    var network: MoviesNetwork = MoviesNetwork.LIFETIME
        /**
         * Only selectNetwork can change the network, so every change goes through its reload.
         */
        private set

    /**
     * Written by loadScreen and read by mapItems; while it is null, no promo section is added
     * after the network's rows.
     */
    private var promo: ListItem.Promo? = null

    /**
     * Choosing the network already selected returns before refresh(), so tapping the active side
     * of the toggle does not reload the screen.
     */
    fun selectNetwork(network: MoviesNetwork) {
        if (network == this.network) return
        this.network = network
        refresh()
    }

    /**
     * The promo is fetched before the movies, so it is already stored when the loaded items are
     * mapped. For LMN, getPromo gets NETWORK_LMN and the params have loadLMN = true; for LIFETIME
     * it is NETWORK_LIFETIME and loadLMN = false.
     */
    override suspend fun loadScreen(): DataResult<GetScreenUseCase.Result> {
        promo = getPromo(
            if (network == MoviesNetwork.LMN) GetAllTveMoviesUseCase.NETWORK_LMN else GetAllTveMoviesUseCase.NETWORK_LIFETIME
        )
        return getAllMoviesUseCase(GetScreenUseCase.Params(loadLMN = network == MoviesNetwork.LMN))
    }

    /**
     * Filters through the genre use case. A failed result, or one with null data, returns the
     * input list unchanged, so a filter error shows everything instead of nothing.
     */
    override suspend fun filterItems(items: List<ListItem>, filter: String, allFilter: String?): List<ListItem> =
        filterByGenresUseCase(FilterByGenresUseCase.Params(items, filter)).getSafeData() ?: items

    /**
     * Only a LifetimeNetworks item expands into several rows. Each other item is mapped on its
     * own, as a one-element list, through toScreenListItems.
     */
    override fun mapItems(items: List<ListItem>): List<ScreenListItem> = items.flatMap { item ->
        if (item is ListItem.LifetimeNetworks) {
            // The item holds both networks' rows, and the selected network decides which set is
            // shown.
            val rows = if (network == MoviesNetwork.LMN) item.lmn else item.lifetime
            // Builds the network block in this order: the toggle, carrying the selected network,
            // then the mapped rows, then the promo section built with rows.size, which is left out
            // when there is no promo. With three LMN rows and a promo, the toggle comes first,
            // then the rows mapped from item.lmn, then one promo section made with the argument 3.
            listOf(ScreenListItem.LifetimeToggle(network)) + rows.toScreenListItems(isLogin, res) +
                listOfNotNull(promo?.toListSection(null, rows.size))
        } else {
            listOf(item).toScreenListItems(isLogin, res)
        }
    }
}
