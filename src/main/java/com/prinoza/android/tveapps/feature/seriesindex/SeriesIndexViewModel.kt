/*
 * Fits IndexViewModel to the series index by supplying where its screen comes from. Thirteen of
 * the fourteen constructor dependencies are passed on unchanged, in the order IndexViewModel takes
 * them. Only getAllShowsUseCase is kept here, and only loadScreen uses it.
 */
package com.prinoza.android.tveapps.feature.seriesindex

import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.domain.model.DataResult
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
import com.prinoza.android.tveapps.core.domain.usecase.common.GetPromoUseCase
import com.prinoza.android.tveapps.core.domain.usecase.show.GetAllShowsUseCase

/** The shows (series) tab: the series index's rows. */
class SeriesIndexViewModel(
    private val getAllShowsUseCase: GetAllShowsUseCase,
    addToMyListUseCase: AddToMyListUseCase,
    removeFromMyListUseCase: RemoveFromMyListUseCase,
    existInMyListUseCase: ExistInMyListUseCase,
    manager: AnalyticsManager,
    res: ResProvider,
    configRepository: ConfigRepository,
    getSeriesContinueWatchVideoUseCase: GetSeriesContinueWatchVideoUseCase,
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
     * Overrides the base class's loader so the screen comes from getAllShowsUseCase. It takes
     * GetScreenUseCase's default Params and returns GetScreenUseCase.Result wrapped in DataResult,
     * so IndexViewModel gets the same types its loadScreen declares, for success or failure.
     */
    override suspend fun loadScreen(): DataResult<GetScreenUseCase.Result> =
        getAllShowsUseCase(GetScreenUseCase.Params())
}
