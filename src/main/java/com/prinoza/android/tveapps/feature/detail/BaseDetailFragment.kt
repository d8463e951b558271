/*
 * Runs a detail screen. It ties the view model's flows to the priority card, the tabs, the
 * newsletter dialogs and the loading and error views, and sends card button presses to my-list
 * changes, the player, cast, sign-in, profile or download. Subclasses supply the view model, asset
 * id, playlist slug, extras tab fragment, analytics and download handling. onViewCreated sets up
 * views before it starts the collectors. Each onResume restarts the connection collector, which
 * fetches detail data on CONNECTED, and registers this fragment with the cast manager. The
 * activity-owned top header follows the motion layout's progress only in portrait.
 */
package com.prinoza.android.tveapps.feature.detail

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.prinoza.android.tveapps.NavGraphMainDirections
import com.prinoza.android.tveapps.NavGraphRootDirections
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.data.MvpdPlacementType
import com.prinoza.android.tveapps.base.utils.extentions.launchWhenResumedIn
import com.prinoza.android.tveapps.base.utils.extentions.loadImage
import com.prinoza.android.tveapps.base.utils.extentions.navigateSafe
import com.prinoza.android.tveapps.component.button.ActionButton
import com.prinoza.android.tveapps.component.button.downloads.DownloadView
import com.prinoza.android.tveapps.component.error.ErrorComponent
import com.prinoza.android.tveapps.component.motion.SavingMotionLayout
import com.prinoza.android.tveapps.component.motion.SimpleTransitionListener
import com.prinoza.android.tveapps.component.navigation.TopNavHeader
import com.prinoza.android.tveapps.component.tabs.TabsComponent
import com.prinoza.android.tveapps.core.domain.model.common.AnalyticInfo
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.utils.InternetConnectionObserver
import com.prinoza.android.tveapps.databinding.FragmentBaseDetailBinding
import com.prinoza.android.tveapps.feature.chromecast.CastManagerRemoteMediaClientCallback
import com.prinoza.android.tveapps.feature.chromecast.CcNamespaceEvent
import com.prinoza.android.tveapps.feature.chromecast.PlayerRelaunchListener
import com.prinoza.android.tveapps.feature.chromecast.ui.CastManager
import com.prinoza.android.tveapps.feature.detail.tabs.ExtrasTabFragment
import com.prinoza.android.tveapps.feature.detail.tabs.TabsAdapter
import com.prinoza.android.tveapps.models.DeferredData
import com.prinoza.android.tveapps.utils.extensions.getAnalyticScreenName
import com.prinoza.android.tveapps.utils.extensions.getAnalyticAppearance
import com.prinoza.android.tveapps.utils.extensions.findRootNavController
import com.prinoza.android.tveapps.utils.extensions.openExpandedControlsFromRoot
import com.prinoza.android.tveapps.utils.extensions.openMail
import com.prinoza.android.tveapps.utils.extensions.openPlayer
import com.prinoza.android.tveapps.utils.extensions.saveSourceScreen
import com.prinoza.android.tveapps.utils.extensions.setDetailsResult
import com.prinoza.android.tveapps.utils.viewbinding.emptyVbCallback
import com.prinoza.android.tveapps.utils.viewbinding.viewBindingFragmentWithCallbacks
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject

abstract class BaseDetailFragment :
    Fragment(R.layout.fragment_base_detail),
    CastManagerRemoteMediaClientCallback.LaunchExpandedControlsListener,
    PlayerRelaunchListener {

    abstract val viewModel: BaseDetailViewModel
    /**
     * Passed through unchanged to the player and to the TV-provider route. Subclasses override it
     * together with sponsorText.
     */
    open val sponsorImg: String = ""
    open val sponsorText: String = ""
    /**
     * Looked up in the activity, not in this fragment's layout, by setupTopNav. It stays null if
     * the activity has no such view, and every header call is then skipped.
     */
    private var topNavHeader: TopNavHeader? = null
    /**
     * Binds to the view the Fragment constructor already inflated, through requireView, so it can
     * be used only from onViewCreated until the view is destroyed.
     */
    protected val binding by viewBindingFragmentWithCallbacks(
        { fragment -> FragmentBaseDetailBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )
    private val castManager: CastManager by inject()
    /**
     * Holds the current connection collector so loadDetailInfo can cancel it before starting
     * another. Without this, each resume would add a collector, and one CONNECTED emission would
     * fetch the data several times.
     */
    private var connectionJob: Job? = null
    /**
     * Kept, like pageChangeCallback below, so setupTabs can unregister the previous listener when
     * tabs emit again, instead of stacking duplicate callbacks.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    abstract fun trackFeatureAction(metaInfo: MetaInfo, analyticInfo: AnalyticInfo)
    abstract fun download(state: DownloadView.State)
    abstract val playlistSlug: String?
    abstract val assetId: String
    abstract fun createExtraFragment(): ExtrasTabFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views come first so the header, card click handler and error text exist before any
        // collector started in observe() delivers a value.
        setupViews()
        observe()
        viewModel.trackScreenAppearance(getAnalyticAppearance())
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not once, so returning to the screen subscribes again and fetches
        // fresh data.
        loadDetailInfo()
        castManager.onActivityResume(this, this)
    }

    /**
     * All collectors run in the view lifecycle scope and stop when the view is destroyed.
     * Subclasses that override this should call super to keep them.
     */
    protected open fun observe() {
        viewModel.featureState
            .onEach { featureState ->
                binding.loading.isVisible = featureState is DeferredData.Loading
                binding.motionLayout.isVisible = featureState !is DeferredData.Loading
                // The cast button stays hidden while loading, matching its initial false in
                // setupTopNav.
                topNavHeader?.showCastButton = featureState !is DeferredData.Loading

                // Failed leaves the previous card and background in place and shows the error view.
                if (featureState is DeferredData.Failed) binding.error.isVisible = true
                // Loading and Failed stop here, so only Success reaches the card and background
                // update.
                if (featureState is DeferredData.Loading || featureState is DeferredData.Failed) {
                    return@onEach
                }

                when (featureState) {
                    is DeferredData.Success -> {
                        binding.priorityCard.setData(
                            featureState.data.copy(
                                isShowBackgroundEnable = if (binding.ivBackground != null) false else true
                            )
                        )
                        binding.ivBackground?.loadImage(
                            url = featureState.data.backgroundUrl
                        )
                    }
                    else -> Unit
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Null emissions are ignored. Each non-null value re-sets the dialog data and replaces all
        // four click handlers.
        viewModel.newsletterState
            .onEach { data ->
                data?.let {
                    binding.newsletterDialog.apply {
                        setData(it)
                        setOnSignUpClick { viewModel.signUpNewsletter(it) }
                        setOnPrivacyLinkClick {
                            findNavController().navigateSafe(
                                NavGraphMainDirections.toWebViewFragment(
                                    title = getString(R.string.newsletter_dialog_privacy),
                                    url = viewModel.config?.brand?.privacyPolicyURL ?: ""
                                )
                            )
                        }
                        setOnTermsLinkClick {
                            findNavController().navigateSafe(
                                NavGraphMainDirections.toWebViewFragment(
                                    title = getString(R.string.newsletter_dialog_terms),
                                    url = viewModel.config?.brand?.termsAndConditionsURL ?: ""
                                )
                            )
                        }
                        setOnContactLinkClick {
                            openMail(viewModel.config?.brand?.customerServiceEmail ?: "")
                        }
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Shows the message dialog at once. Accepting it opens the newsletter sign-up dialog.
        viewModel.newsletterNotificationState
            .onEach { data ->
                data?.let {
                    binding.newsletterMessageDialog.apply {
                        setData(it)
                        setAcceptClick { binding.newsletterDialog.show() }
                        show()
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        // Shares the loading and motion-layout visibility with featureState, so whichever flow
        // emitted last decides what is shown. A Failed response only clears the loading view, with
        // no message.
        viewModel.newsletterResponseState
            .onEach { data ->
                data?.let {
                    binding.loading.isVisible = data is DeferredData.Loading
                    binding.motionLayout.isVisible = data !is DeferredData.Loading

                    if (data is DeferredData.Success) {
                        binding.newsletterMessageDialog.apply {
                            setData(data.data)
                            // Reuses the message dialog for the result. Here Accept only dismisses
                            // it, unlike the prompt's Accept, which opens sign-up.
                            setAcceptClick { binding.newsletterMessageDialog.dismiss() }
                            show()
                        }
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.screenTitle
            .onEach { saveSourceScreen(it) }
            .launchWhenResumedIn(viewLifecycleOwner.lifecycleScope)

        viewModel.tabs
            .onEach { tabs ->
                setupTabs(tabs)
                // Runs after setupTabs so the pager already has a TabsAdapter for selectTab's
                // cast. An initial tab missing from the new list is ignored.
                viewModel.takeInitialTab()?.takeIf { it in tabs }?.let { selectTab(it) }
            }
            .launchWhenResumedIn(viewLifecycleOwner.lifecycleScope)

        // Null events are dropped. Each event is only handed back to the cast manager, keyed by
        // its namespace.
        castManager.getCcNamespaceEvent()
            .filterNotNull()
            .onEach { ccNamespaceEvent ->
                when (ccNamespaceEvent) {
                    is CcNamespaceEvent.Message -> {
                        castManager.setMessageCallback(ccNamespaceEvent.namespace, ccNamespaceEvent.message)
                    }
                    is CcNamespaceEvent.CustomChannelCallback -> {
                        castManager.updateCustomChannelCallbacks(ccNamespaceEvent.namespace)
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)

        castManager.getLoadMediaEvent()
            .onEach { mediaInfo ->
                if (castManager.isCastReady()) {
                    castManager.castVideo(mediaInfo)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Cancels the old job first, because onResume calls this again on every resume.
     */
    private fun loadDetailInfo() {
        connectionJob?.cancel()
        connectionJob = viewModel
            .connectionState
            .onEach { state ->
                when (state) {
                    InternetConnectionObserver.NetworkState.CONNECTED -> {
                        binding.error.isVisible = false
                        // Called on every CONNECTED emission, so a reconnect after NOT_CONNECTED
                        // hides the error and fetches again.
                        viewModel.fetchDetailData(assetId)
                    }
                    InternetConnectionObserver.NetworkState.NOT_CONNECTED -> {
                        // Only shows the error. Card data already on screen stays underneath.
                        // Other states change nothing.
                        binding.error.isVisible = true
                    }
                    else -> Unit
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setupViews() {
        setupTopNav()
        setupScrollAnimation()
        setupPriorityCard()
        setupError()
    }

    private fun setupError() {
        // The no-connection text is formatted with the support URL string as its argument.
        binding.error.setData(ErrorComponent.Data(description = getString(R.string.error_no_connection, getString(R.string.settings_support_url))))
    }

    private fun setupPriorityCard() {
        // A single handler dispatches on the button type. The metadata and analytics come from the
        // card data tied to the pressed button.
        binding.priorityCard.btnClickListener = { prBtn, data ->
            val metaInfo = data.metaInfo
            val analyticInfo = data.analyticInfo
            when (prBtn) {
                is ActionButton.AddButton -> {
                    viewModel.addToMyList()
                    // Reports to the previous screen that this asset was added. The Remove branch
                    // reports false.
                    setDetailsResult(true, assetId)
                }
                is ActionButton.RemoveButton -> {
                    viewModel.removeFromMyList()
                    setDetailsResult(false, assetId)
                }
                is ActionButton.PlayButton -> {
                    // When casting, a null videoId does nothing and no feature action is tracked.
                    // Tracking happens only on the local player path.
                    if (castManager.isCastReady()) {
                        metaInfo.videoId?.let { videoId ->
                            castManager.loadVideo(videoId)
                        }
                    } else {
                        // Play resumes with startFromBeginning false, and Replay below passes
                        // true. Both pass the same sponsor and slug values.
                        openPlayer(
                            metaInfo = metaInfo,
                            startFromBeginning = false,
                            viewedFrom = getAnalyticScreenName(),
                            sponsorImg = sponsorImg,
                            sponsorText = sponsorText,
                            slug = playlistSlug
                        )
                        trackFeatureAction(metaInfo, analyticInfo)
                    }
                }

                is ActionButton.ReplayButton -> {
                    if (castManager.isCastReady()) {
                        metaInfo.videoId?.let { videoId ->
                            castManager.loadVideo(videoId, true)
                        }
                    } else {
                        openPlayer(
                            metaInfo = metaInfo,
                            startFromBeginning = true,
                            viewedFrom = getAnalyticScreenName(),
                            sponsorImg = sponsorImg,
                            sponsorText = sponsorText,
                            slug = playlistSlug
                        )
                        trackFeatureAction(metaInfo, analyticInfo)
                    }
                }

                is ActionButton.SignIn -> {
                    viewModel.trackMvpdCta(MvpdPlacementType.ASSET)
                    // Uses the root nav controller, not this fragment's. If it is null, nothing
                    // happens, although the CTA was already tracked. Null videoId and slug become
                    // empty strings.
                    findRootNavController()?.navigateSafe(
                        NavGraphRootDirections.actionToTvProvider(
                            videoId = metaInfo.videoId ?: "",
                            title = metaInfo.title,
                            showName = metaInfo.showName,
                            episode = metaInfo.episode,
                            info = metaInfo.info,
                            genres = metaInfo.genres,
                            viewedFrom = getAnalyticScreenName() ?: "",
                            sponsorImg = sponsorImg,
                            sponsorText = sponsorText,
                            slug = playlistSlug ?: ""
                        )
                    )
                }

                is ActionButton.EmailButton -> binding.newsletterDialog.show()

                is ActionButton.Profile -> {
                    // If no params are returned, the profile activity still opens, with a null
                    // assetId and type.
                    val params = viewModel.getMyListParams()
                    findNavController().navigateSafe(
                        NavGraphMainDirections.toProfileActivity(
                            assetId = params?.contentId,
                            type = params?.programType?.type,
                            autoback = true
                        )
                    )
                }

                is ActionButton.DownloadButton -> {
                    // The pressed button's own state goes to the subclass. This fragment keeps no
                    // download logic.
                    download(prBtn.state)
                }
                else -> Unit
            }
        }
    }

    /**
     * Runs on every tabs emission and builds a new adapter each time, so pages are recreated for
     * the new list.
     */
    private fun setupTabs(tabs: List<TabsComponent.Data>) {
        binding.tabs.setData(tabs)

        binding.tabsHostFragment.adapter = TabsAdapter(this, tabs) {
            createExtraFragment()
        }

        // Swiping is off. Pages change only through tab selection or selectTab.
        binding.tabsHostFragment.isUserInputEnabled = false

        // Removes the previous listeners before new ones are added. Otherwise every re-emission
        // would add another pair firing on each change.
        tabSelectedListener?.let { binding.tabs.removeOnTabSelectedListener(it) }
        pageChangeCallback?.let { binding.tabsHostFragment.unregisterOnPageChangeCallback(it) }

        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab falls back to the position of the Episode tab in this list.
                binding.tabsHostFragment.currentItem = tab?.position ?: tabs.indexOf(TabsComponent.Data.Episode)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
            override fun onTabReselected(tab: TabLayout.Tab?) = Unit
        }.also { tabSelectedListener = it })

        binding.tabsHostFragment.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the tab strip in step with the pager. When a tap already selected this
                // tab, selectTab counts as a reselect, which does nothing, so the two listeners
                // don't loop.
                binding.tabs.selectTab(binding.tabs.getTabAt(position))
                val adapter = binding.tabsHostFragment.adapter as TabsAdapter
                // Resolves the position to a tab through the current adapter and tells the view
                // model.
                viewModel.onTabSelected(adapter.getTab(position))
            }
        }.also { pageChangeCallback = it })
    }

    protected fun selectTab(tab: TabsComponent.Data) {
        // Needs setupTabs to have run first. Before then the pager's adapter is not a TabsAdapter,
        // and the cast fails.
        val adapter = binding.tabsHostFragment.adapter as TabsAdapter
        // At once, not scrolled to: the pager, hidden while the card loads, has no page laid out
        // yet, and a smooth scroll stops there.
        binding.tabsHostFragment.setCurrentItem(adapter.getIndexOfTab(tab), false)
    }

    private fun setupTopNav() {
        // Found in the activity, so the header is shared with other screens. This fragment resets
        // its animation, background, menu and cast button on every view creation.
        topNavHeader = requireActivity().findViewById(R.id.top_header)
        topNavHeader?.init(isAnimationEnable = true)
        topNavHeader?.setHeaderBackgroundColor(R.color.gray900_75)
        // Starts the header at progress 0, matching the motion layout's start scene until a
        // transition or restore moves it.
        topNavHeader?.animate(0f)
        topNavHeader?.showMenu()
        topNavHeader?.showCastButton = false
        setupCast()
    }

    private fun setupCast() {
        // The cast manager gets the activity before bindMediaRouter hands it to the header.
        castManager.setActivity(requireActivity())
        topNavHeader?.bindMediaRouter(castManager)
    }

    private fun setupScrollAnimation() {
        // Progress changes drive the header and the card together, through animate, which ignores
        // them outside portrait.
        binding.motionLayout.setTransitionListener(object : SimpleTransitionListener {
            override fun onTransitionChange(progress: Float) {
                animate(progress)
            }

            override fun onTransitionCompleted(currentId: Int) {
                when (currentId) {
                    // On completion the progress is forced to exactly 0 or 1, so both views end
                    // fully in the start or end state. Other ids are ignored.
                    R.layout.base_detail_scene_start -> animate(0f)
                    R.layout.base_detail_scene_end -> animate(1f)
                    else -> Unit
                }
            }
        })
        // After the motion layout restores its saved progress, the header and card are moved to
        // that progress too, so they match the restored scroll position.
        binding.motionLayout.restoreListener = object : SavingMotionLayout.RestoreListener {
            override fun onStateRestored(progress: Float) {
                animate(progress)
            }
        }
    }

    private fun animate(progress: Float) {
        if (isLayoutAnimated()) {
            topNavHeader?.animate(progress)
            binding.priorityCard.animateCard(progress)
        }
    }

    override fun launchControls() {
        // Called back by the cast manager, which received this fragment as listener in onResume.
        openExpandedControlsFromRoot()
    }

    /**
     * Read on every call, so after a rotation the current orientation decides whether animation
     * runs.
     */
    private fun isLayoutAnimated() = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    override fun relaunchPlayer(metaInfo: MetaInfo?) {
        // A null metaInfo is ignored. Unlike the Play button path, no playlist slug is passed and
        // no feature action is tracked.
        metaInfo?.let {
            openPlayer(metaInfo = metaInfo, startFromBeginning = false, viewedFrom = getAnalyticScreenName(), sponsorImg = sponsorImg, sponsorText = sponsorText)
        }
    }
}
