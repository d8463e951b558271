/*
 * Draws a fixed "See All" tile through Compose. It has no setData, so every row gets the same
 * label. The tile is at least the standard card width and the continue-watching height, with the
 * label centered. Data bundles the swimlane, analytics, sponsor logo and meta that go with the
 * card; this view does not read it.
 */
package com.prinoza.android.tveapps.component.card

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.core.domain.model.common.AnalyticInfo
import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo
import com.prinoza.android.tveapps.feature.common.model.ScreenListItem
import com.prinoza.android.tveapps.feature.common.ui.AppTheme
import com.prinoza.android.tveapps.feature.common.ui.Colors
import kotlinx.parcelize.Parcelize

/** The last card of a shortened row: "See All", opening the whole list. */
class SeeAllCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    /**
     * Parceled by Parcelize, so each field type, ScreenListItem.Swimlane included, must itself be
     * parcelable.
     */
    @Parcelize
    data class Data(
        val analyticInfo: AnalyticInfo,
        val list: ScreenListItem.Swimlane,
        val screenSponsorLogoUrl: String?,
        val metaInfo: MetaInfo,
    ) : Parcelable

    init {
        // Set once, from the same string resource as the visible label, so accessibility reads
        // what is shown.
        contentDescription = context.getString(R.string.see_all)
    }

    @Composable
    override fun Content() = AppTheme {
        // defaultMinSize only sets a floor, so a longer translated label can widen or heighten the
        // tile.
        Box(
            contentAlignment = Alignment.Center,
            modifier = Modifier
                .defaultMinSize(
                    minWidth = dimensionResource(R.dimen.standard_card_width),
                    minHeight = dimensionResource(R.dimen.continue_watching_height),
                )
                .background(Colors.gray800),
        ) {
            Text(text = stringResource(R.string.see_all), color = Color.White)
        }
    }
}
