/*
 * Adapts the shared program detail view model to special programs. It fixes the content type,
 * program type, header view id and analytics screen label, and it supplies how a program's detail
 * is loaded and what is tracked once loading succeeds. Of the constructor's dependencies, only
 * getSpecialDetailUseCase and topicName are kept as properties here. scrollToDeeplinkVideoId and
 * appCoroutineScope go to the base class along with everything else, the scope as a named
 * argument. The two suspend overrides are the only behaviour this class adds.
 */
package com.prinoza.android.tveapps.feature.detail.program.special

import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.feature.detail.DetailScreenAnalyticDelegate
import com.prinoza.android.tveapps.core.data.repository.downloads.DownloadsRepository
import com.prinoza.android.tveapps.core.domain.model.DataResult
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.program.Program
import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInIntoProfileUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.detail.GetSpecialDetailUseCase
import com.prinoza.android.tveapps.core.domain.usecase.downloads.DownloadVideoUseCase
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.IsNewsletterAvailableUseCase
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.IsNewsletterNotificationActiveUseCase
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.SubscribeToNewsletterUseCase
import com.prinoza.android.tveapps.core.domain.usecase.playlist.GetYouMayLikePlaylistUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.AddToMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.ExistInMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.RemoveFromMyListUseCase
import com.prinoza.android.tveapps.core.utils.InternetConnectionObserver
import com.prinoza.android.tveapps.feature.detail.program.ProgramDetailViewModel
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.ResProvider
import graphql.core.model.ProgramType
import kotlinx.coroutines.CoroutineScope

/**
 * topicName cannot be null, while scrollToDeeplinkVideoId may be, and that value is handed to the
 * base class as given.
 */
class SpecialDetailViewModel(
    resProvider: ResProvider,
    addToMyListUseCase: AddToMyListUseCase,
    removeFromMyListUseCase: RemoveFromMyListUseCase,
    analyticDelegate: DetailScreenAnalyticDelegate,
    downloadsRepository: DownloadsRepository,
    internetConnectionObserver: InternetConnectionObserver,
    observeCurrentUserUseCase: ObserveCurrentUserUseCase,
    buildProvider: BuildProvider,
    isUserSignInIntoProfileUseCase: IsUserSignInIntoProfileUseCase,
    subscribeToNewsletterUseCase: SubscribeToNewsletterUseCase,
    getConfigUseCase: GetConfigUseCase,
    private val getSpecialDetailUseCase: GetSpecialDetailUseCase,
    existInMyListUseCase: ExistInMyListUseCase,
    getYouMayLikePlaylistUseCase: GetYouMayLikePlaylistUseCase,
    isNewsletterAvailableUseCase: IsNewsletterAvailableUseCase,
    isNewsletterNotificationActiveUseCase: IsNewsletterNotificationActiveUseCase,
    private val topicName: String,
    scrollToDeeplinkVideoId: String?,
    downloadVideoUseCase: DownloadVideoUseCase,
    appCoroutineScope: CoroutineScope
) : ProgramDetailViewModel(
    resProvider,
    addToMyListUseCase,
    removeFromMyListUseCase,
    analyticDelegate,
    downloadsRepository,
    internetConnectionObserver,
    observeCurrentUserUseCase,
    buildProvider,
    isUserSignInIntoProfileUseCase,
    subscribeToNewsletterUseCase,
    getConfigUseCase,
    existInMyListUseCase,
    getYouMayLikePlaylistUseCase,
    isNewsletterAvailableUseCase,
    isNewsletterNotificationActiveUseCase,
    scrollToDeeplinkVideoId,
    downloadVideoUseCase,
    appCoroutineScope = appCoroutineScope
) {

    // The "you may like" playlist request is scoped to ContentType.SPECIAL, so the recommendations
    // are built for special content.
    override val params = GetYouMayLikePlaylistUseCase.Params(ContentType.SPECIAL)

    override val programType: ProgramType = ProgramType.SPECIAL

    // This view id, special_doc_header, is what this screen reports as its call-to-action
    // identifier.
    override val callToActionIdentifier = R.id.special_doc_header

    // The label is resolved once, when the view model is built. A resource change after
    // construction does not update it.
    override val analyticScreenType = resProvider.getString(R.string.analytic_special_detail_type)

    override suspend fun getDetail(id: String): DataResult<Program> {
        // The use case's DataResult is returned as is, so both success and failure reach the
        // caller without any mapping here.
        return getSpecialDetailUseCase(id)
    }

    override suspend fun fetchSuccess(program: Program) {
        // topicName is fixed at construction, so every successful load on this instance is tracked
        // under the same topic, paired with the loaded program's title.
        trackDocumentaryScreenLoad(program.title, topicName)
    }
}
