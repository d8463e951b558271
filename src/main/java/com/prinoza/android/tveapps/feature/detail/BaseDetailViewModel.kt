package com.prinoza.android.tveapps.feature.detail

import androidx.lifecycle.viewModelScope
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.base.feature.detail.DetailScreenAnalyticDelegate
import com.prinoza.android.tveapps.component.button.ribbon.RibbonButton
import com.prinoza.android.tveapps.component.card.priority.PriorityFeatureCard
import com.prinoza.android.tveapps.component.tabs.TabsComponent
import com.prinoza.android.tveapps.core.data.repository.downloads.DownloadsRepository
import com.prinoza.android.tveapps.core.domain.model.auth.AuthState
import com.prinoza.android.tveapps.core.domain.model.getSafeData
import com.prinoza.android.tveapps.core.domain.model.newsletter.NewsletterSubscriptionStatus
import com.prinoza.android.tveapps.core.domain.usecase.auth.IsUserSignInIntoProfileUseCase
import com.prinoza.android.tveapps.core.domain.usecase.auth.ObserveCurrentUserUseCase
import com.prinoza.android.tveapps.core.domain.usecase.config.GetConfigUseCase
import com.prinoza.android.tveapps.core.domain.usecase.downloads.DownloadVideoUseCase
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.IsNewsletterAvailableUseCase
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.IsNewsletterNotificationActiveUseCase
import com.prinoza.android.tveapps.core.domain.usecase.newsletter.SubscribeToNewsletterUseCase
import com.prinoza.android.tveapps.core.domain.usecase.playlist.GetYouMayLikePlaylistUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.AddToMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.ExistInMyListUseCase
import com.prinoza.android.tveapps.core.domain.usecase.video.RemoveFromMyListUseCase
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.utils.InternetConnectionObserver
import com.prinoza.android.tveapps.feature.newsletter.NewsletterFormDialog
import com.prinoza.android.tveapps.models.DeferredData
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.ResProvider
import graphql.core.model.Config
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The state of a detail screen that BaseDetailFragment and its tabs show: the feature card, the
 * tabs with their About and Extras content, My List and the newsletter sign-up. Subclasses load
 * the asset (fetchDetailData) and build the card from it (createFeatureData).
 */
abstract class BaseDetailViewModel(
    protected val resProvider: ResProvider,
    private val addToMyListUseCase: AddToMyListUseCase,
    private val removeFromMyListUseCase: RemoveFromMyListUseCase,
    analyticDelegate: DetailScreenAnalyticDelegate,
    protected val downloadsRepository: DownloadsRepository,
    internetConnectionObserver: InternetConnectionObserver,
    observeCurrentUserUseCase: ObserveCurrentUserUseCase,
    protected val buildProvider: BuildProvider,
    private val isUserSignInIntoProfileUseCase: IsUserSignInIntoProfileUseCase,
    private val subscribeToNewsletterUseCase: SubscribeToNewsletterUseCase,
    private val getConfigUseCase: GetConfigUseCase,
    private val existInMyListUseCase: ExistInMyListUseCase,
    protected val getYouMayLikePlaylistUseCase: GetYouMayLikePlaylistUseCase,
    private val isNewsletterAvailableUseCase: IsNewsletterAvailableUseCase,
    private val isNewsletterNotificationActiveUseCase: IsNewsletterNotificationActiveUseCase,
    protected val downloadVideoUseCase: DownloadVideoUseCase,
    protected val appCoroutineScope: CoroutineScope,
) : com.prinoza.android.tveapps.base.feature.detail.BaseDetailViewModel(analyticDelegate) {

    /** What the About tab shows. */
    data class About(
        val title: String,
        val videoDescription: String,
        val info: String,
        val ribbon: RibbonButton.Data? = null,
    )

    /** The analytics screen type of this screen, e.g. "movie". */
    abstract val analyticScreenType: String

    val connectionState: StateFlow<InternetConnectionObserver.NetworkState> =
        internetConnectionObserver.connectionState

    val isLogin: StateFlow<Boolean> = observeCurrentUserUseCase(Unit)
        .map { it is AuthState.SignedIn }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /** The loaded config; null until it is read, or when there is none. */
    var config: Config? = null
        private set

    protected val _featureState = MutableStateFlow<DeferredData<PriorityFeatureCard.Data>>(DeferredData.Loading)
    val featureState: StateFlow<DeferredData<PriorityFeatureCard.Data>> = _featureState.asStateFlow()

    protected val _aboutState = MutableStateFlow<DeferredData<About>>(DeferredData.Loading)
    val aboutState: StateFlow<DeferredData<About>> = _aboutState.asStateFlow()

    /** The Extras tab's sections; the tab shows them as swimlanes. */
    protected val _extrasState = MutableStateFlow<List<ListItem>>(emptyList())
    val extrasState: StateFlow<List<ListItem>> = _extrasState.asStateFlow()

    protected val _tabs = MutableStateFlow<List<TabsComponent.Data>>(emptyList())
    val tabs: Flow<List<TabsComponent.Data>> = _tabs.filter { it.isNotEmpty() }

    protected val _screenTitle = MutableStateFlow("")
    val screenTitle: Flow<String> = _screenTitle.filter { it.isNotEmpty() }

    private val _newsletterState = MutableStateFlow<NewsletterFormDialog.Data?>(null)
    val newsletterState: StateFlow<NewsletterFormDialog.Data?> = _newsletterState.asStateFlow()

    private val _newsletterNotificationState = MutableStateFlow<NewsletterFormDialog.Data?>(null)
    val newsletterNotificationState: StateFlow<NewsletterFormDialog.Data?> = _newsletterNotificationState.asStateFlow()

    private val _newsletterResponseState = MutableStateFlow<DeferredData<NewsletterFormDialog.Data>?>(null)
    val newsletterResponseState: StateFlow<DeferredData<NewsletterFormDialog.Data>?> = _newsletterResponseState.asStateFlow()

    /** Whether the asset is in My List; null until known or when My List is not offered. */
    protected var isInMyList: Boolean? = null

    /** Whether the user is signed in to a profile, which My List needs. */
    protected var isSignedInToProfile: Boolean = false

    /** The newsletter slug and subscription location of the loaded asset. */
    protected var newsletterSlug: String? = null
    protected var subscriptionLocation: String = ""

    init {
        viewModelScope.launch { config = getConfigUseCase(Unit).getSafeData() }
        // A sign-in change changes the play and My List buttons.
        isLogin.drop(1).onEach {
            isSignedInToProfile = isUserSignInIntoProfileUseCase(Unit).getSafeData() == true
            isInMyList = getMyListParams()?.takeIf { isSignedInToProfile }
                ?.let { existInMyListUseCase(it).getSafeData() }
            updateFeature()
        }.launchIn(viewModelScope)
    }

    /** Loads the asset with this id and fills the screen's states. */
    abstract fun fetchDetailData(id: String)

    /** The feature card for the loaded asset; null while nothing is loaded. */
    protected abstract fun createFeatureData(): PriorityFeatureCard.Data?

    /** The id and type under which the asset is kept in My List; null while nothing is loaded. */
    abstract fun getMyListParams(): AddToMyListUseCase.Params?

    /** The meta info that My List analytics report. */
    protected abstract fun myListMetaInfo(): MetaInfo

    open fun onTabSelected(tab: TabsComponent.Data) = Unit

    /** The tab the screen opens at, given once (the tab of a link's video); null keeps the first tab. */
    open fun takeInitialTab(): TabsComponent.Data? = null

    /** Publishes the feature card again, e.g. after My List or sign-in changed. */
    protected fun updateFeature() {
        createFeatureData()?.let { _featureState.value = DeferredData.Success(it) }
    }

    /** The My List button: the profile sign-in when the user has no profile, else add or remove. */
    protected fun playListState(): PriorityFeatureCard.PlayListState = when {
        !isSignedInToProfile -> PriorityFeatureCard.PlayListState.PROFILE
        isInMyList == true -> PriorityFeatureCard.PlayListState.CAN_REMOVE
        isInMyList == false -> PriorityFeatureCard.PlayListState.CAN_ADD
        else -> PriorityFeatureCard.PlayListState.DISABLED
    }

    /** Reads the profile sign-in and whether the asset is in My List, then the newsletter state. */
    protected suspend fun loadUserState() {
        isSignedInToProfile = isUserSignInIntoProfileUseCase(Unit).getSafeData() == true
        isInMyList = getMyListParams()?.takeIf { isSignedInToProfile }
            ?.let { existInMyListUseCase(it).getSafeData() }
        loadNewsletter()
    }

    private suspend fun loadNewsletter() {
        val slug = newsletterSlug
        val title = resProvider.getString(R.string.newsletter_dialog_title, _screenTitle.value)
        if (isNewsletterAvailableUseCase(slug).getSafeData() == true) {
            _newsletterState.value = NewsletterFormDialog.Data(title = title)
        }
        if (isNewsletterNotificationActiveUseCase(slug).getSafeData() == true) {
            _newsletterNotificationState.value = NewsletterFormDialog.Data(
                title = title,
                message = resProvider.getString(R.string.newsletter_notification_message),
                buttonText = resProvider.getString(R.string.newsletter_dialog_subscribe_button),
            )
        }
    }

    /** Whether the newsletter button is offered for the loaded asset. */
    protected fun isNewsletterOffered() = _newsletterState.value != null

    fun signUpNewsletter(email: String) {
        _newsletterResponseState.value = DeferredData.Loading
        viewModelScope.launch {
            val result = subscribeToNewsletterUseCase(
                SubscribeToNewsletterUseCase.Companion.SubscribeToNewsletterParams(
                    email = email,
                    slug = newsletterSlug,
                    subscriptionLocation = subscriptionLocation,
                )
            ).getSafeData()
            val message = when (result?.status) {
                NewsletterSubscriptionStatus.SUCCESSFUL -> {
                    trackEmailSignUp()
                    R.string.newsletter_sign_up_success
                }
                NewsletterSubscriptionStatus.ALREADY_SUBSCRIBED -> R.string.newsletter_sign_up_already_subscribed
                else -> R.string.newsletter_sign_up_error
            }
            _newsletterResponseState.value = DeferredData.Success(
                NewsletterFormDialog.Data(
                    title = resProvider.getString(R.string.newsletter_dialog_title, _screenTitle.value),
                    message = resProvider.getString(message),
                    buttonText = resProvider.getString(R.string.newsletter_message_ok),
                )
            )
        }
    }

    fun addToMyList() = changeMyList(add = true)

    fun removeFromMyList() = changeMyList(add = false)

    /**
     * Runs in the app scope, so the change is made even when the screen closes meanwhile; the
     * button changes only when the change was made.
     */
    private fun changeMyList(add: Boolean) {
        val params = getMyListParams() ?: return
        appCoroutineScope.launch {
            val result = if (add) addToMyListUseCase(params) else removeFromMyListUseCase(params)
            if (result.getSafeData() != null) {
                isInMyList = add
                if (add) trackAddToMyList(myListMetaInfo(), analyticScreenType)
                else trackRemoveFromMyList(myListMetaInfo(), analyticScreenType)
                updateFeature()
            }
        }
    }
}
