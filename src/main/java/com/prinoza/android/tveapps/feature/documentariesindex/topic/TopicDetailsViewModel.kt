/*
 * Loads one documentary topic for the shared index screen. topicId and topicName are constructor
 * values, and the remaining dependencies go to IndexViewModel. loadScreen fetches the topic by id
 * and puts topicName in place of the loaded title, which the base class then publishes in title.
 * filterItems narrows the rows to the selected sub-topic tab. The fragment reads topicName
 * directly so the cards can hand it on when they open content.
 */
package com.prinoza.android.tveapps.feature.documentariesindex.topic

import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.core.data.repository.config.ConfigRepository
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.usecase.auth.GetLastProviderUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInIntoProfileUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.common.GetPromoUseCase
import com.prinoza.android.tveapps.core.domain.usecase.common.GetScreenUseCase
import com.prinoza.android.tveapps.core.domain.usecase.documentary.FilterTopicsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.documentary.GetTopicDetailsUseCase
import com.prinoza.android.tveapps.core.domain.usecase.playlist.GetMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.show.GetSeriesContinueWatchVideoUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.AddToMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.ExistInMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.RemoveFromMyListUseCase
import com.prinoza.android.tveapps.feature.index.IndexViewModel
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.ResProvider

/** One documentary topic: its programs, filtered by sub-topic. */
class TopicDetailsViewModel(
    val topicId: String,
    val topicName: String,
    private val getTopicDetailsUseCase: GetTopicDetailsUseCase,
    addToMyListUseCase: AddToMyListUseCase,
    removeFromMyListUseCase: RemoveFromMyListUseCase,
    existInMyListUseCase: ExistInMyListUseCase,
    private val filterTopicsUseCase: FilterTopicsUseCase,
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
     * On success, refresh always sees topicName as the screen title. For example, a topic opened
     * with title "Nature" shows "Nature" whatever title the loaded data carried. A Fail result is
     * returned unchanged, and refresh emits its throwable on error.
     */
    override suspend fun loadScreen(): DataResult<GetScreenUseCase.Result> =
        when (val result = getTopicDetailsUseCase(GetScreenUseCase.Params(id = topicId))) {
            // The topic's own name heads the screen.
            is DataResult.Success -> DataResult.Success(result.data.copy(title = topicName))
            is DataResult.Fail -> result
        }

    /**
     * Keeps the items of the sub-topic named by filter, and allFilter is not used. If the use case
     * gives no data, all of the topic's items are shown instead of an empty page.
     */
    override suspend fun filterItems(items: List<ListItem>, filter: String, allFilter: String?): List<ListItem> =
        filterTopicsUseCase(FilterTopicsUseCase.Params(items, filter)).getSafeData() ?: items
}
