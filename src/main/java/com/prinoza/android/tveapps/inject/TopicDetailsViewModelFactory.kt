/*
 * Builds a TopicDetailsViewModel for Koin by combining values from the caller with dependencies
 * from the scope. The topic's id and name come from the parameters holder, and every use case,
 * repository and helper comes from the Koin scope.
 */
package com.prinoza.android.tveapps.inject

import com.prinoza.android.tveapps.feature.documentariesindex.topic.TopicDetailsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A caller must pass both topic values when it requests this ViewModel. Both values have the same
 * type, so the order of the topicId and topicName lines decides which value each one receives.
 */
val TopicDetailsViewModelFactory: (Scope, ParametersHolder) -> TopicDetailsViewModel =
    { koinScope, parameters ->
        TopicDetailsViewModel(
            // Both String values come from the caller's parameters, in order
            topicId = parameters.get(),
            topicName = parameters.get(),
            getTopicDetailsUseCase = koinScope.get(),
            addToMyListUseCase = koinScope.get(),
            removeFromMyListUseCase = koinScope.get(),
            existInMyListUseCase = koinScope.get(),
            filterTopicsUseCase = koinScope.get(),
            manager = koinScope.get(),
            res = koinScope.get(),
            configRepository = koinScope.get(),
            getSeriesContinueWatchVideoUseCase = koinScope.get(),
            buildProvider = koinScope.get(),
            isUserSignInIntoProfileUseCase = koinScope.get(),
            getPromoUseCase = koinScope.get(),
            observeCurrentUserUseCase = koinScope.get(),
            getMyListUseCase = koinScope.get(),
            getLastProviderUseCase = koinScope.get(),
        )
    }
