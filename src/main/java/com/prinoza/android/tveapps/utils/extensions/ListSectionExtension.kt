/*
 * Turns domain list data (ListItem subtypes and WatchItem lists) into screen models: swimlanes of
 * cards, grid sections and grid items, a hub card, a streaming ribbon and an event banner. Each
 * converter maps items by index into card data, fills AnalyticInfo with the parent position and
 * item index, and for standard cards derives the card action from the login state through
 * cardAction. The private helpers isSponsored and getSponsorName share one sponsor rule: a
 * non-empty screen sponsor logo overrides the row's own logo. A finished swimlane can be cut down
 * by limitListItems, and a GridSection can be refreshed for a new login state by update or
 * flattened by toList. No state is kept; every function returns new objects.
 */
package com.prinoza.android.tveapps.utils.extensions

import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.component.banner.EventBannerView
import com.prinoza.android.tveapps.component.button.ribbon.RibbonButton
import com.prinoza.android.tveapps.component.card.BoxArtCard
import com.prinoza.android.tveapps.component.card.ContinueWatchingCard
import com.prinoza.android.tveapps.component.card.SeeAllCard
import com.prinoza.android.tveapps.component.card.StandardCard
import com.prinoza.android.tveapps.component.card.priority.PriorityFeatureCard
import com.prinoza.android.tveapps.core.domain.mapper.home.ListItemType
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.common.AnalyticInfo
import com.prinoza.android.tveapps.core.domain.model.common.AnalyticsSourceType
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.common.ListItem
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.core.domain.model.common.PlaylistType
import com.prinoza.android.tveapps.core.domain.model.common.SponsorLogo
import com.prinoza.android.tveapps.core.domain.model.common.WatchItem
import com.prinoza.android.tveapps.core.domain.model.streamingribbon.StreamingRibbon
import com.prinoza.android.tveapps.feature.common.model.Card
import com.prinoza.android.tveapps.feature.common.model.GridSection
import com.prinoza.android.tveapps.feature.common.model.ScreenListItem
import com.prinoza.android.tveapps.provider.Brand
import com.prinoza.android.tveapps.provider.BuildProvider
import com.prinoza.android.tveapps.provider.ResProvider

import graphql.core.model.EventBannerActionType

/**
 * Returns a copy of the swimlane whose list is trimmed by mapMaxItemCount; every other field is
 * kept. The sponsor flag and sponsor name for the see-all card come from the screen logo and the
 * row logo. A non-empty screenSponsorLogoUrl makes the row sponsored with a null name. With no
 * screen logo, the flag follows the row logo's image and text, and the name is the row logo's
 * text. Example: 12 cards with limit 10 gives 10 cards plus one see-all card, 11 entries in all.
 */
fun ScreenListItem.Swimlane.limitListItems(
    limit: Int,
    seeAll: String,
    screenSponsorLogoUrl: String? = null,
    rowSponsorLogo: SponsorLogo? = null,
    analyticsIndex: Int,
    myListPresent: Boolean = false,
    continueWatchingPresent: Boolean = false
) = copy(
    list = mapMaxItemCount(
        swimLane = this,
        screenSponsorLogoUrl = screenSponsorLogoUrl,
        parentIndex = analyticsIndex,
        isSponsored = isSponsored(screenSponsorLogoUrl, rowSponsorLogo),
        sponsorName = getSponsorName(screenSponsorLogoUrl, rowSponsorLogo),
        limit = limit,
        seeAll = seeAll,
        myListPresent = myListPresent,
        continueWatchingPresent = continueWatchingPresent
    )
)

// Keeps at most [limit] cards and appends a "see all" card when the row is longer.
private fun mapMaxItemCount(
    swimLane: ScreenListItem.Swimlane,
    screenSponsorLogoUrl: String?,
    parentIndex: Int,
    isSponsored: Boolean = false,
    sponsorName: String? = null,
    limit: Int,
    seeAll: String,
    myListPresent: Boolean,
    continueWatchingPresent: Boolean
) =
    if (swimLane.list.size > limit) {
        // The see-all card gets itemIndex = limit, so it directly follows the last kept card
        // (index limit - 1) in analytics. It carries the whole original swimlane, including the
        // dropped cards. A limit of 0 on a non-empty row leaves only the see-all card.
        swimLane.list.subList(0, limit) + listOf(
            Card.SeeMore(
                SeeAllCard.Data(
                    AnalyticInfo.EMPTY.copy(
                        tileValue = seeAll,
                        sourceTitle = swimLane.title,
                        myListPresent = myListPresent,
                        continueWatchingPresent = continueWatchingPresent,
                        parentIndex = parentIndex,
                        itemIndex = limit,
                        isSponsored = isSponsored,
                        sponsorName = sponsorName
                    ),
                    swimLane,
                    screenSponsorLogoUrl,
                    MetaInfo.EMPTY.copy(
                        title = swimLane.title,
                        playListName = swimLane.title,
                    )
                )
            )
        )
    } else {
        // Rows with size equal to or below the limit, including empty rows, come back unchanged
        // and get no see-all card.
        swimLane.list
    }

/**
 * A non-empty screen sponsor logo takes precedence. The row's sponsorImg and sponsorText become
 * null, and each card shows the screen logo instead of the row logo. With neither logo the card
 * gets "".
 */
fun ListItem.StandardSection.toListSection(
    isLogin: Boolean,
    parentPosition: Int,
    placeholderUrl: String? = null,
    myListPresent: Boolean = false,
    continueWatchingPresent: Boolean = false,
    screenSponsorLogoUrl: String? = null,
    sourceScreenType: String? = null
) = ScreenListItem.Swimlane(
    title = title,
    subtitle = subtitle,
    playlistType = playlistType,
    sponsorImg = if (screenSponsorLogoUrl.isNullOrEmpty()) sponsorLogo?.img else null,
    sponsorText = getSponsorName(screenSponsorLogoUrl, sponsorLogo),
    list = items.mapIndexed { index, item ->
        Card.Standard(
            StandardCard.Data(
                slot1 = item.slot1,
                slot2 = item.slot2,
                slot3 = item.slot3,
                previewUrl = item.previewUrls.preview16X9,
                progress = item.progress,
                action = item.metaInfo.cardAction(isLogin),
                metaInfo = item.metaInfo,
                analyticInfo = AnalyticInfo(
                    sourceScreenLocation = title,
                    parentIndex = parentPosition,
                    itemIndex = index,
                    tileValue = item.slot2.trim(),
                    myListPresent = myListPresent,
                    continueWatchingPresent = continueWatchingPresent,
                    sourceScreenType = sourceScreenType,
                    sourceType = AnalyticsSourceType.LIST,
                    isSponsored = isSponsored(screenSponsorLogoUrl, sponsorLogo),
                    sponsorName = getSponsorName(screenSponsorLogoUrl, sponsorLogo)
                ),
                contentDescription = item.contentDescription,
                placeholderUrl = placeholderUrl,
                sponsorImg = if (screenSponsorLogoUrl.isNullOrEmpty()) (sponsorLogo?.img
                    ?: "") else screenSponsorLogoUrl,
                sponsorText = getSponsorName(screenSponsorLogoUrl, sponsorLogo) ?: ""
            )
        )
    }
)


/**
 * Builds a box-art swimlane from poster images; withTitle = false blanks every card title. It
 * takes no login state and no sponsor data, and its analytics hold only the location, the parent
 * index and the item index.
 */
fun ListItem.BoxArtSection.toListSection(
    parentPosition: Int,
    placeholderUrl: String? = null,
    withTitle: Boolean = true
) = ScreenListItem.Swimlane(
    title = title,
    playlistType = playlistType,
    list = items.mapIndexed { index, it ->
        Card.BoxArt(
            BoxArtCard.Data(
                title = if (withTitle) it.slot1 else "",
                mainImageUrl = it.previewUrls.poster,
                meta = it.metaInfo,
                analyticInfo = AnalyticInfo(
                    sourceScreenLocation = title,
                    parentIndex = parentPosition,
                    itemIndex = index
                ),
                placeholderUrl = placeholderUrl
            )
        )
    }
)

/**
 * Returns a Pair, not a GridSection: a Title fixed at position 0 and the box-art grid items. Grid
 * positions are 1-based (index + 1), while analytics itemIndex stays 0-based. A card is marked
 * behind the wall only when the item is behind the wall and the user is not logged in.
 */
fun ListItem.BoxArtGrid.toListSection(
    parentPosition: Int,
    placeholderUrl: String?,
    isLogin: Boolean,
    withTitle: Boolean = true
) = ScreenListItem.Title(title, 0).to(
    items.mapIndexed { index, item ->
        ScreenListItem.BoxArtGridItem(
            BoxArtCard.Data(
                title = if (withTitle) item.slot1 else "",
                mainImageUrl = item.previewUrls.poster,
                meta = item.metaInfo,
                analyticInfo = AnalyticInfo(
                    sourceScreenLocation = title,
                    parentIndex = parentPosition,
                    itemIndex = index
                ),
                placeholderUrl = placeholderUrl,
                isBehindWall = item.metaInfo.isBehindWall && !isLogin
            ),
            position = index + 1
        )
    }
)

/**
 * The playlist type is always Dynamic, whatever the source. Sponsor analytics come from each
 * item's own sponsoredLogo: the item counts as sponsored when its image is non-null, even if
 * empty, and the sponsor name is that logo's text. Screen or row logos play no part.
 */
fun ListItem.ContinueWatchingSection.toListSection(
    parentPosition: Int,
    isLogin: Boolean,
    placeholderUrl: String? = null,
    myListPresent: Boolean,
    continueWatchingPresent: Boolean
) = ScreenListItem.Swimlane(
    title = title,
    playlistType = PlaylistType.Dynamic(),
    list = items.mapIndexed { index, item ->
        Card.ContinueWatching(
            ContinueWatchingCard.Data(
                slot1 = item.slot1,
                slot2 = item.slot2,
                slot3 = item.slot3,
                mainImageUrl = item.previewUrls.preview16X9,
                isBehindWall = !isLogin && item.metaInfo.isBehindWall,
                progress = item.progress,
                metaInfo = item.metaInfo,
                contentDescription = item.contentDescription,
                placeholderUrl = placeholderUrl,
                analyticInfo = AnalyticInfo(
                    sourceScreenLocation = title,
                    parentIndex = parentPosition,
                    itemIndex = index,
                    tileValue = item.slot2.trim(),
                    myListPresent = myListPresent,
                    continueWatchingPresent = continueWatchingPresent,
                    isSponsored = item.metaInfo.sponsoredLogo?.img != null,
                    sponsorName = item.metaInfo.sponsoredLogo?.text
                )
            )
        )
    },
)

/**
 * Builds a grid section whose title sits at position 0 and whose analytics parentIndex is null,
 * since no parent position is passed in. Positions are index + 1. showProgress is forwarded so
 * callers can hide progress bars.
 */
fun ListItem.StandardSection.toGridListSection(
    isLogin: Boolean,
    placeholderUrl: String? = null,
    showProgress: Boolean = true
) = GridSection(
    title = ScreenListItem.Title(title, 0),
    items = items.mapIndexed { index, item ->
        ScreenListItem.StandardGridItem(
            StandardCard.Data(
                slot1 = item.slot1,
                slot2 = item.slot2,
                slot3 = item.slot3,
                previewUrl = item.previewUrls.preview16X9,
                progress = item.progress,
                action = item.metaInfo.cardAction(isLogin),
                metaInfo = item.metaInfo,
                analyticInfo = AnalyticInfo(
                    sourceScreenLocation = title,
                    parentIndex = null,
                    itemIndex = index
                ),
                contentDescription = item.contentDescription,
                placeholderUrl = placeholderUrl,
                showProgress = showProgress
            ),
            position = index + 1
        )
    }
)

/**
 * Re-derives card actions after a login change without rebuilding the section from the source
 * data. Only standard grid items get a new action.
 */
fun GridSection.update(isLogin: Boolean) =
    copy(
        items = items.map { gridItem ->
            when (gridItem) {
                is ScreenListItem.BoxArtGridItem -> {
                    // Box-art items come back with the same card, so their isBehindWall value is
                    // not re-derived here.
                    gridItem.copy(
                        card = gridItem.card
                    )
                }

                else -> {
                    // Any item that is not a BoxArtGridItem is cast to StandardGridItem; any other
                    // ScreenListItem type here throws ClassCastException.
                    gridItem as ScreenListItem.StandardGridItem
                    // Only the action is replaced; slots, progress, analytics and sponsor fields
                    // are kept from the existing card.
                    gridItem.copy(
                        card = gridItem.card.copy(
                            action = gridItem.card.metaInfo.cardAction(isLogin),
                        )
                    )
                }
            }
        }
    )

/**
 * The box-art counterpart of the standard toGridListSection: the title sits at position 0,
 * parentIndex is null and positions are 1-based. It takes no login state, so isBehindWall is not
 * set here.
 */
fun ListItem.BoxArtSection.toGridListSection(
    placeholderUrl: String? = null,
    withTitle: Boolean = true
) = GridSection(
    title = ScreenListItem.Title(title, 0),
    items = items.mapIndexed { index, it ->
        ScreenListItem.BoxArtGridItem(
            BoxArtCard.Data(
                title = if (withTitle) it.slot1 else "",
                mainImageUrl = it.previewUrls.poster,
                meta = it.metaInfo,
                analyticInfo = AnalyticInfo(
                    sourceScreenLocation = title,
                    parentIndex = null,
                    itemIndex = index
                ),
                placeholderUrl = placeholderUrl
            ),
            position = index + 1
        )
    }
)

/**
 * Unlike toGridListSection, the title carries parentPosition, and analytics parentIndex is the
 * same parentPosition. Cards carry no sponsor data.
 */
fun ListItem.StandardGrid.toListSection(
    isLogin: Boolean,
    parentPosition: Int,
    placeholderUrl: String?
) = GridSection(
    title = ScreenListItem.Title(title, parentPosition),
    items = items.mapIndexed { index, item ->
        ScreenListItem.StandardGridItem(
            StandardCard.Data(
                slot1 = item.slot1,
                slot2 = item.slot2,
                slot3 = item.slot3,
                previewUrl = item.previewUrls.preview16X9,
                progress = item.progress,
                action = item.metaInfo.cardAction(isLogin),
                metaInfo = item.metaInfo,
                analyticInfo = AnalyticInfo(
                    sourceScreenLocation = title,
                    parentIndex = parentPosition,
                    itemIndex = index
                ),
                contentDescription = item.contentDescription,
                placeholderUrl = placeholderUrl
            ),
            position = index + 1
        )
    }
)

/**
 * Returns a Pair of the title and the grid items. The card sponsor image comes only from
 * screenSponsorLogoUrl, and is "" when that is null. The grid's own logo feeds only the sponsored
 * flag and the sponsor name, and the name applies only when the screen logo is null or empty.
 */
fun ListItem.StandardGrid.toGridItem(
    isLogin: Boolean,
    parentPosition: Int,
    placeholderUrl: String?,
    screenSponsorLogoUrl: String? = null
) = ScreenListItem.Title(title, parentPosition).to(
    items.mapIndexed { index, item ->
        ScreenListItem.StandardGridItem(
            StandardCard.Data(
                slot1 = item.slot1,
                slot2 = item.slot2,
                slot3 = item.slot3,
                previewUrl = item.previewUrls.preview16X9,
                progress = item.progress,
                action = item.metaInfo.cardAction(isLogin),
                metaInfo = item.metaInfo,
                analyticInfo = AnalyticInfo(
                    sourceScreenLocation = title,
                    parentIndex = parentPosition,
                    itemIndex = index,
                    isSponsored = isSponsored(screenSponsorLogoUrl, logo),
                    sponsorName = getSponsorName(screenSponsorLogoUrl, logo)
                ),
                contentDescription = item.contentDescription,
                placeholderUrl = placeholderUrl,
                sponsorImg = screenSponsorLogoUrl ?: "",
                sponsorText = getSponsorName(screenSponsorLogoUrl, logo) ?: ""
            ),
            position = index + 1
        )
    }
)

/**
 * Builds a promo grid item with only an image, the promo target and hidden progress. The position
 * is used exactly as passed, with no + 1 shift.
 */
fun ListItem.Promo.toGridItem(
    index: Int
) = ScreenListItem.StandardGridItem(
    card = StandardCard.Data(
        previewUrl = image,
        showProgress = false,
        promo = StandardCard.Promo(
            webSite, appPackage
        )
    ),
    position = index
)

/**
 * Returns a single box-art grid item, not a section. It has an empty title and EMPTY meta and
 * analytics, so only the image, the placeholder and the promo target carry data.
 */
fun ListItem.Promo.toListSection(
    placeholderUrl: String?,
    index: Int,
) = ScreenListItem.BoxArtGridItem(
    card = BoxArtCard.Data(
        title = "",
        mainImageUrl = image,
        meta = MetaInfo.EMPTY,
        analyticInfo = AnalyticInfo.EMPTY,
        placeholderUrl = placeholderUrl,
        promo = BoxArtCard.Promo(
            webSite, appPackage
        ),
    ),
    position = index
)

/**
 * Flattens a section into a list: the title first, then the items in order.
 */
fun GridSection.toList(): List<ScreenListItem> =
    buildList {
        // A title with empty text is dropped, so an untitled section yields only its items.
        if (title.title.isNotEmpty()) add(title)
        addAll(items)
    }

/**
 * The brand is read from the BuildProvider context receiver, so callers must supply one. The
 * default itemType depends on it: LMC gives BOX_ART, and every other brand gives STANDARD.
 */
context(BuildProvider)
fun List<WatchItem>.toMyListCards(
    itemType: ListItemType = if (brand == Brand.LMC) ListItemType.BOX_ART else ListItemType.STANDARD,
    isLogin: Boolean,
    parentPosition: Int,
    placeholderUrl: String? = null,
    myListPresent: Boolean = false,
    continueWatchingPresent: Boolean = false,
    sponsorImg: String? = null,
    sponsorText: String? = null,
    title: String = ""
) = mapIndexed { index, item ->
    when (itemType) {
        // Box-art cards ignore isLogin, the sponsor arguments and the myList and continue-watching
        // flags; only the title, the poster, the meta and the basic analytics are set.
        ListItemType.BOX_ART -> {
            Card.BoxArt(
                BoxArtCard.Data(
                    title = item.slot1,
                    mainImageUrl = item.previewUrls.poster,
                    meta = item.metaInfo,
                    analyticInfo = AnalyticInfo(
                        sourceScreenLocation = title,
                        parentIndex = parentPosition,
                        itemIndex = index
                    ),
                    placeholderUrl = placeholderUrl
                )
            )
        }

        // The sponsor image and text are copied as given, with null replaced by "". The analytics
        // record no sponsor fields, even when sponsor values are passed.
        ListItemType.STANDARD -> {
            Card.Standard(
                StandardCard.Data(
                    slot1 = item.slot1,
                    slot2 = item.slot2,
                    slot3 = item.slot3,
                    previewUrl = item.previewUrls.preview16X9,
                    progress = item.progress,
                    action = item.metaInfo.cardAction(isLogin),
                    metaInfo = item.metaInfo,
                    analyticInfo = AnalyticInfo(
                        sourceScreenLocation = title,
                        parentIndex = parentPosition,
                        itemIndex = index,
                        tileValue = item.slot2.trim(),
                        myListPresent = myListPresent,
                        continueWatchingPresent = continueWatchingPresent,
                    ),
                    contentDescription = item.contentDescription,
                    placeholderUrl = placeholderUrl,
                    sponsorImg = sponsorImg ?: "",
                    sponsorText = sponsorText ?: ""
                )
            )
        }


    }
}

/**
 * Only the first hub item is used. An empty item list yields PriorityFeatureCard.defaultData, and
 * saveSourceScreen is then not called.
 */
fun ListItem.FeaturedHub.toListSection(
    parentPosition: Int,
    placeholderUrl: String?,
    cta: String,
) = ScreenListItem.Hub(
    data = this.items.firstOrNull()?.let { item ->
        saveSourceScreen(item.title)
        // Nullable item fields become "". Progress is fixed at 0 and there are no buttons. The
        // analytics use a fixed location label with itemIndex 0.
        PriorityFeatureCard.Data(
            title = item.title,
            backgroundUrl = item.mobileMainImageUrl ?: "",
            cta = cta,
            titleUrl = item.hubLogoUrl ?: "",
            slot1 = item.contentStatusText ?: "",
            slot2 = item.customText ?: "",
            contentDescription = item.description ?: "",
            progress = PercentProgress(0),
            buttons = emptyList(),
            metaInfo = MetaInfo.EMPTY.copy(
                title = item.title,
            ),
            placeholder = placeholderUrl,
            sponsorLogoUrl = item.sponsorLogoUrl ?: "",
            analyticInfo = AnalyticInfo(
                sourceScreenLocation = "Hub Feature Tile",
                parentIndex = parentPosition,
                itemIndex = 0
            )
        )
    } ?: PriorityFeatureCard.defaultData
)

/**
 * Copies the ribbon fields into a domain StreamingRibbon and wraps it in button data. The meta
 * title is the ribbon text, or "" when the text is null. The analytics tileType is the target's
 * name, which is null when there is no target, and tileValue is copied from the ribbon's own
 * analytics.
 */
fun ListItem.StreamingRibbon.toListSection(
    parentPosition: Int
) = StreamingRibbon(
    id = id,
    text = text,
    slug = slug,
    imageUrl = imageUrl,
    target = target,
    mobileImageUrl = mobileImageUrl,
    analyticInfo = analyticInfo,
    type = type
).let { ribbon ->
    ScreenListItem.StreamingRibbon(
        RibbonButton.Data(
            streamingRibbon = ribbon,
            metaInfo = MetaInfo.EMPTY.copy(
                title = ribbon.text ?: ""
            ),
            analyticInfo = AnalyticInfo.EMPTY.copy(
                parentIndex = parentPosition,
                tileType = ribbon.target?.name,
                tileValue = ribbon.analyticInfo.tileValue
            )
        )
    )
}

/**
 * A non-empty screen sponsor logo replaces the banner's logo and sets displayLogo to false. The
 * sponsored flag depends only on whether the banner's own sponsorLogoUrl is non-null, so an empty
 * string still counts. The play state is picked by the first matching rule, and the other button
 * arguments are the preview label, episode meta and the extra-asset flag.
 */
fun ListItem.EventBanner.toListSection(
    parentPosition: Int,
    resProvider: ResProvider,
    enablePlaySighInLock: Boolean,
    screenSponsorLogoUrl: String?
) = ScreenListItem.EventBanner(
    EventBannerView.Data(
        title = title ?: "",
        sponsorLogoUrl = if (screenSponsorLogoUrl.isNullOrEmpty()) (sponsorLogoUrl
            ?: "") else screenSponsorLogoUrl,
        displayLogo = screenSponsorLogoUrl.isNullOrEmpty(),
        backgroundImageUrl = backgroundImageUrl ?: "",
        actionType = actionType ?: EventBannerActionType.UNDEFINED,
        metaInfo = metaInfo,
        analyticInfo = AnalyticInfo(
            sourceScreenLocation = "",
            parentIndex = parentPosition,
            itemIndex = null,
            sourceType = AnalyticsSourceType.EVENT_BANNER,
            sourceTitle = title,
            isSponsored = sponsorLogoUrl != null

        ),
        buttons = EventBannerView.ButtonsFactory(resProvider).buildButtonsList(
            when {
                // MORE_INFO is checked first, so such banners stay DISABLED even when a video id
                // exists.
                actionType == EventBannerActionType.MORE_INFO -> EventBannerView.PlayState.DISABLED
                // SIGN_IN comes before PLAY. Example: with the flag on, a behind-wall item with a
                // videoId gets SIGN_IN, and with the flag off it gets PLAY.
                enablePlaySighInLock && metaInfo.isBehindWall -> EventBannerView.PlayState.SIGN_IN
                // Without a video id, and with no earlier rule matching, the state falls through
                // to DISABLED.
                metaInfo.videoId != null -> EventBannerView.PlayState.PLAY
                else -> EventBannerView.PlayState.DISABLED
            },
            if (metaInfo.contentType == ContentType.PREVIEW) resProvider.getString(R.string.play_preview) else null,
            if (metaInfo.extraContentType == ContentType.EPISODE) videoMetaInfo else null,
            actionType in listOf(
                EventBannerActionType.MORE_INFO,
                EventBannerActionType.PLAY
            ) && !metaInfo.extraAssetId.isNullOrBlank()
        ),
    )
)

/**
 * Any one of three conditions marks the source as sponsored, checked in order. Example: a screen
 * URL of "" and a row logo with a null image and "" text gives false.
 */
private fun isSponsored(
    screenSponsorLogoUrl: String?,
    playlistSponsor: SponsorLogo?
) = when {
    // A non-empty screen logo wins regardless of the row logo.
    screenSponsorLogoUrl.isNullOrEmpty().not() -> true
    // Only null is tested here, so an empty image string still counts as sponsored.
    playlistSponsor?.img != null -> true
    // Text alone, with no image, is enough when it is non-empty.
    playlistSponsor?.text.isNullOrEmpty().not() -> true
    else -> false
}

/**
 * The sponsor name is the row logo's text only when there is no usable screen logo and a row logo
 * exists; otherwise it is null. So a screen-sponsored row is flagged as sponsored but has no name.
 */
private fun getSponsorName(
    screenSponsorLogoUrl: String?,
    playlistSponsor: SponsorLogo?
) = if (screenSponsorLogoUrl.isNullOrEmpty() && playlistSponsor != null) {
    // This may itself be null when the row logo has no text.
    playlistSponsor.text
} else {
    // Reached when the screen logo is non-empty or there is no row logo.
    null
}
