/*
 * Abstract base fragment that shows a detail screen's extras tab as a list of sections, using the
 * view model owned by its parent detail fragment. When the view is created, it first attaches a
 * composable adapter to the recycler and then collects the view model's extras state. Each
 * emission is mapped into list sections and submitted to that adapter. Taps on cards are routed
 * through the adapter's delegates to openDetailScreen, openPlaylistScreen, an external app or
 * website intent, or the streaming hub. Subclasses can override the open methods to change
 * navigation or observation.
 */
package com.prinoza.android.tveapps.feature.detail.tabs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.ComposableAdapter
import com.prinoza.android.tveapps.base.utils.extentions.getInteger
import com.prinoza.android.tveapps.base.utils.extentions.navigateSafe
import com.prinoza.android.tveapps.base.utils.extentions.openExplicitIntent
import com.prinoza.android.tveapps.component.card.SeeAllCard
import com.prinoza.android.tveapps.core.domain.model.common.AnalyticInfo
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.databinding.FragmentExtrasTabBinding
import com.prinoza.android.tveapps.feature.common.adapter.BoxArtGridItemDelegationAdapter
import com.prinoza.android.tveapps.feature.common.adapter.BoxArtItemDelegatingAdapter
import com.prinoza.android.tveapps.feature.common.adapter.SeeMoreItemDelegationAdapter
import com.prinoza.android.tveapps.feature.common.adapter.StandardGridItemDelegationAdapter
import com.prinoza.android.tveapps.feature.common.adapter.StandardItemDelegationAdapter
import com.prinoza.android.tveapps.feature.common.adapter.StreamingRibbonDelegationAdapter
import com.prinoza.android.tveapps.feature.common.adapter.SwimlaneDelegatingAdapter
import com.prinoza.android.tveapps.feature.common.model.ScreenListItem
import com.prinoza.android.tveapps.feature.detail.BaseDetailFragment
import com.prinoza.android.tveapps.feature.detail.BaseDetailViewModel
import com.prinoza.android.tveapps.feature.streaminghub.StreamingHubFragmentDirections
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.utils.extensions.configureIndexList
import com.prinoza.android.tveapps.utils.extensions.openContent
import com.prinoza.android.tveapps.utils.extensions.openPlaylist
import com.prinoza.android.tveapps.utils.extensions.sendRibbonTileSelectEvent
import com.prinoza.android.tveapps.utils.extensions.toListSection
import com.prinoza.android.tveapps.utils.viewbinding.emptyVbCallback
import com.prinoza.android.tveapps.utils.viewbinding.viewBindingFragmentWithCallbacks
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject

abstract class ExtrasTabFragment : Fragment(R.layout.fragment_extras_tab) {

    /**
     * Resolved on first access, which happens in observe. The parent fragment must be a
     * BaseDetailFragment by then, or the cast throws.
     */
    protected val viewModel: BaseDetailViewModel by lazy {
        (requireParentFragment() as BaseDetailFragment).viewModel
    }

    /**
     * Built from requireView, so it is only usable while the fragment's view exists.
     */
    protected val binding: FragmentExtrasTabBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentExtrasTabBinding.bind(fragment.requireView()) },
        emptyVbCallback(),
    )

    protected val analyticsManager by inject<AnalyticsManager>()

    protected val buildProvider by inject<BuildProvider>()

    /**
     * Created once per fragment instance and kept across view recreation, so each new view
     * reattaches this same adapter. A promo tap on a grid card does nothing when the card has no
     * promo.
     */
    protected val adapter: ComposableAdapter by lazy {
        ComposableAdapter {
            add(
                SwimlaneDelegatingAdapter(),
                BoxArtItemDelegatingAdapter {
                    // Box-art cards carry no sponsor data, so the empty-string defaults of
                    // openDetailScreen apply.
                    openDetailScreen(
                        metaInfo = it.metaInfo,
                        analyticInfo = it.analyticInfo
                    )
                },
                StandardItemDelegationAdapter(
                    onItemClick = {
                        openDetailScreen(
                            metaInfo = it.metaInfo,
                            analyticInfo = it.analyticInfo,
                            sponsorImg = it.sponsorImg,
                            sponsorText = it.sponsorText
                        )
                    },
                ),
                StandardGridItemDelegationAdapter(
                    onCardClick = {
                        openDetailScreen(
                            metaInfo = it.metaInfo,
                            analyticInfo = it.analyticInfo,
                            sponsorImg = it.sponsorImg,
                            sponsorText = it.sponsorText
                        )
                    },
                    onPromoClick = { card ->
                        card.promo?.let { promo ->
                            openExplicitIntent(promo.appPackage, promo.webSite)
                        }
                    },
                ),
                BoxArtGridItemDelegationAdapter(
                    clickListener = {
                        openDetailScreen(
                            metaInfo = it.metaInfo,
                            analyticInfo = it.analyticInfo
                        )
                    }
                ),
                SeeMoreItemDelegationAdapter { openPlaylistScreen(it) },
                StreamingRibbonDelegationAdapter {
                    // The analytics event is sent before navigating. The ribbon id and slug are
                    // passed as null when the card has no streaming ribbon.
                    sendRibbonTileSelectEvent(it.metaInfo, it.analyticInfo)
                    findNavController().navigateSafe(
                        StreamingHubFragmentDirections.toStreamingHub(
                            it.streamingRibbon?.id,
                            it.streamingRibbon?.slug,
                        )
                    )
                }
            )
        }
    }

    /**
     * data.list is cast to ScreenListItem, so a list of any other type throws here. Null sponsor
     * image or text is sent as an empty string.
     */
    protected open fun openPlaylistScreen(data: SeeAllCard.Data) {
        openPlaylist(
            data.list.title,
            data.list as ScreenListItem,
            analyticsManager,
            data.list.sponsorImg.orEmpty(),
            data.list.sponsorText.orEmpty(),
        )
    }

    protected open fun openDetailScreen(
        metaInfo: MetaInfo,
        analyticInfo: AnalyticInfo,
        sponsorImg: String = "",
        sponsorText: String = "",
    ) {
        // The login flag is read from the view model's current value at tap time rather than
        // observed. The tab's title string is passed as the sub-navigation label.
        openContent(
            metaInfo,
            analyticInfo,
            subNav = getString(R.string.series_details__extras_tab_title),
            sponsorImg = sponsorImg,
            sponsorText = sponsorText,
            isLogin = viewModel.isLogin.value,
            isSvodBuild = buildProvider.isSVODBuild(),
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The recycler gets its adapter here, before observe starts submitting sections to that
        // adapter.
        setupViews()

        observe()
    }

    protected open fun observe() {
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed and
        // restarts with the next view. The index passed on is the section's position in the full
        // list, including sections dropped by the else branch. For example, [Standard, other,
        // BoxArt] yields two sections with indices 0 and 2. Standard sections also take the login
        // value current at emission time.
        viewModel.extrasState.onEach { sections ->
            adapter.submitList(sections.mapIndexedNotNull { index, section ->
                when (section) {
                    is ListItem.StandardSection -> section.toListSection(viewModel.isLogin.value, index)
                    is ListItem.BoxArtSection -> section.toListSection(index)
                    else -> null
                }
            })
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setupViews() {
        // The grid column count comes from an integer resource, so it can vary with the device
        // configuration.
        binding.rvContent.configureIndexList(adapter, getInteger(R.integer.grid_columns_number))
    }
}
