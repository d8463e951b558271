/*
 * Builds the adapter every row list here uses, from a fixed set of delegate adapters, one per row
 * or card type, each given its click handler. Most card taps go through the shared open lambda,
 * which calls openContent with the topic, sponsor, sign-in state, search origin and build flag.
 * Feature, hub and event banner rows go through onButton, which picks the player, the my-list
 * callback or open by the button pressed. Promos open their app or web site, and ribbon tiles log
 * a tap and navigate to the streaming hub.
 */
package com.prinoza.android.tveapps.feature.index

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.prinoza.android.tveapps.analytics.AnalyticsManager
import com.prinoza.android.tveapps.base.ui.delegatinglist.adapter.ComposableAdapter
import com.prinoza.android.tveapps.base.utils.extentions.navigateSafe
import com.prinoza.android.tveapps.base.utils.extentions.openExplicitIntent
import com.prinoza.android.tveapps.component.button.ActionButton
import com.prinoza.android.tveapps.core.domain.model.common.AnalyticInfo
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.feature.common.adapter.BoxArtGridItemDelegationAdapter
import com.prinoza.android.tveapps.feature.common.adapter.BoxArtItemDelegatingAdapter
import com.prinoza.android.tveapps.feature.common.adapter.CarouselItemDelegationAdapter
import com.prinoza.android.tveapps.feature.common.adapter.ContinueWatchingItemDelegationAdapter
import com.prinoza.android.tveapps.feature.common.adapter.SeeMoreItemDelegationAdapter
import com.prinoza.android.tveapps.feature.common.adapter.StandardGridItemDelegationAdapter
import com.prinoza.android.tveapps.feature.common.adapter.StandardItemDelegationAdapter
import com.prinoza.android.tveapps.feature.common.adapter.StreamingRibbonDelegationAdapter
import com.prinoza.android.tveapps.feature.common.adapter.SwimlaneDelegatingAdapter
import com.prinoza.android.tveapps.feature.common.model.ScreenListItem
import com.prinoza.android.tveapps.feature.index.adapter.eventBannerItemAdapter
import com.prinoza.android.tveapps.feature.index.adapter.featureItemAdapter
import com.prinoza.android.tveapps.feature.index.adapter.hubItemAdapter
import com.prinoza.android.tveapps.feature.index.adapter.lifetimeToggleItemAdapter
import com.prinoza.android.tveapps.feature.index.adapter.sponsorItemAdapter
import com.prinoza.android.tveapps.feature.index.adapter.titleItemAdapter
import com.prinoza.android.tveapps.feature.movieindex.data.MoviesNetwork
import com.prinoza.android.tveapps.feature.streaminghub.StreamingHubFragmentDirections
import com.prinoza.android.tveapps.utils.extensions.getAnalyticScreenName
import com.prinoza.android.tveapps.utils.extensions.openContent
import com.prinoza.android.tveapps.utils.extensions.openPlayer
import com.prinoza.android.tveapps.utils.extensions.openPlaylist
import com.prinoza.android.tveapps.utils.extensions.sendRibbonTileSelectEvent

/**
 * The adapter of a list of rows (index screens and their pages, the hub, search, a playlist): a card
 * opens its content, a feature's play button the player, "see all" the row's playlist, a ribbon its
 * hub, a promo its app or web site; the add and remove buttons go to [onMyListClick].
 */
fun Fragment.indexListAdapter(
    analyticsManager: AnalyticsManager,
    isSvodBuild: Boolean,
    isLogin: () -> Boolean,
    topicName: String? = null,
    isLaunchedFromSearch: Boolean = false,
    onMyListClick: (ActionButton, MetaInfo) -> Unit = { _, _ -> },
    onNetworkSelected: (MoviesNetwork) -> Unit = {},
): ComposableAdapter {
    // isLogin is called at each tap rather than when the adapter is built, so a sign-in after the
    // list was shown is taken into account. Callers without sponsor data pass empty strings.
    val open = { metaInfo: MetaInfo, analyticInfo: AnalyticInfo, sponsorImg: String, sponsorText: String ->
        openContent(
            metaInfo,
            analyticInfo,
            topicName = topicName,
            sponsorImg = sponsorImg,
            sponsorText = sponsorText,
            isLogin = isLogin(),
            isLaunchedFromSearch = isLaunchedFromSearch,
            isSvodBuild = isSvodBuild,
        )
    }
    // Chooses by the button pressed. Play and replay start the player, with replay starting from
    // the beginning. Add and remove go to onMyListClick. Any other button, or a null one, opens
    // the content page as a card tap would, with empty sponsor values.
    val onButton = { button: ActionButton?, metaInfo: MetaInfo, analyticInfo: AnalyticInfo ->
        when (button) {
            is ActionButton.PlayButton, is ActionButton.ReplayButton ->
                openPlayer(metaInfo, startFromBeginning = button is ActionButton.ReplayButton, viewedFrom = getAnalyticScreenName())
            // The when branch has already matched a non-null button here, as onMyListClick
            // requires.
            ActionButton.AddButton, ActionButton.RemoveButton -> onMyListClick(button, metaInfo)
            else -> open(metaInfo, analyticInfo, "", "")
        }
    }
    // Swimlane, carousel, title and sponsor delegates get no handler here. A box-art grid card
    // with a promo opens the promo's app or site, and only a card without a promo opens content.
    return ComposableAdapter.Builder().add(
        SwimlaneDelegatingAdapter(),
        CarouselItemDelegationAdapter(),
        BoxArtItemDelegatingAdapter { open(it.metaInfo, it.analyticInfo, "", "") },
        StandardItemDelegationAdapter(onItemClick = { open(it.metaInfo, it.analyticInfo, it.sponsorImg, it.sponsorText) }),
        ContinueWatchingItemDelegationAdapter { open(it.metaInfo, it.analyticInfo, "", "") },
        SeeMoreItemDelegationAdapter {
            // The row's list is passed as a ScreenListItem, the type the cast gives openPlaylist.
            // A missing sponsor image or text becomes an empty string.
            openPlaylist(it.list.title, it.list as ScreenListItem, analyticsManager, it.list.sponsorImg.orEmpty(), it.list.sponsorText.orEmpty())
        },
        StandardGridItemDelegationAdapter(
            onCardClick = { open(it.metaInfo, it.analyticInfo, it.sponsorImg, it.sponsorText) },
            onPromoClick = { card -> card.promo?.let { openExplicitIntent(it.appPackage, it.webSite) } },
        ),
        BoxArtGridItemDelegationAdapter(
            clickListener = { card ->
                card.promo?.let { openExplicitIntent(it.appPackage, it.webSite) } ?: open(card.metaInfo, card.analyticInfo, "", "")
            }
        ),
        StreamingRibbonDelegationAdapter {
            // The tap is logged before navigating. The ribbon's id and slug are both passed as
            // null when the card has no ribbon.
            sendRibbonTileSelectEvent(it.metaInfo, it.analyticInfo, analyticsManager)
            findNavController().navigateSafe(
                StreamingHubFragmentDirections.toStreamingHub(it.streamingRibbon?.id, it.streamingRibbon?.slug)
            )
        },
        titleItemAdapter(),
        sponsorItemAdapter(),
        featureItemAdapter { button, data -> onButton(button, data.metaInfo, data.analyticInfo) },
        hubItemAdapter { button, data -> onButton(button, data.metaInfo, data.analyticInfo) },
        eventBannerItemAdapter { button, data -> onButton(button, data.metaInfo, data.analyticInfo) },
        lifetimeToggleItemAdapter(onNetworkSelected),
    ).build()
}
