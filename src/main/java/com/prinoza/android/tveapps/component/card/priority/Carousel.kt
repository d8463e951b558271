package com.prinoza.android.tveapps.component.card.priority

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import com.prinoza.android.tveapps.component.button.ActionButton
import kotlinx.collections.immutable.ImmutableList

/**
 * The home screen's carousel of priority feature cards, one card a page, swiped sideways.
 * [onPageChanged] gets each page that becomes current; [onPageStateChange] gets the current page
 * and its offset while the pager scrolls.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FeatureCarousel(
    list: ImmutableList<PriorityFeatureCard.Data>,
    modifier: Modifier = Modifier,
    onActionButtonClick: (ActionButton, PriorityFeatureCard.Data) -> Unit = { _, _ -> },
    onPageChanged: (Int) -> Unit = {},
    onPageStateChange: (page: Int, offset: Float) -> Unit = { _, _ -> },
    initialPage: Int = 0
) {
    val pagerState = rememberPagerState(initialPage = initialPage) { list.size }
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { onPageChanged(it) }
    }
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage to pagerState.currentPageOffsetFraction }
            .collect { (page, offset) -> onPageStateChange(page, offset) }
    }
    HorizontalPager(state = pagerState, modifier = modifier) { page ->
        HomePriorityFeatureCard(data = list[page], clickListener = onActionButtonClick)
    }
}
