package com.prinoza.android.tveapps.component.card.priority

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.feature.common.ui.Colors
import com.prinoza.android.tveapps.feature.common.ui.styles.ComponentsTexStyles
import com.prinoza.android.tveapps.utils.extensions.applyAccessibilityTag
import com.prinoza.android.tveapps.utils.extentions.isUrl
import com.prinoza.android.tveapps.utils.extentions.takeIfNotEmpty

// Hub variant of the priority feature card: sponsor strip, CTA, title,
// description and slot rows, faded through the given alpha provider.
@Composable
fun HubPriorityFeatureContent(
    isTablet: Boolean,
    alpha: () -> Float,
    data: PriorityFeatureCard.Data,
    modifier: Modifier = Modifier
) {

    // The context is needed by applyAccessibilityTag for each tagged element below.
    val context = LocalContext.current

    //hub
    if (
        isTablet &&
        data.sponsorLogoUrl.isNotEmpty() &&
        data.sponsorLogoUrl.isUrl()

    ) {

        // The tablet sponsor strip is drawn outside the faded column, so it stays fully visible
        // while the rest animates. It is pinned to the top end, just below the top navigation
        // height.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopEnd
        ) {
            Row(
                modifier = Modifier
                    .padding(
                        top = dimensionResource(id = R.dimen.top_nav__height)
                    )
                    .height(46.dp)
                    .clip(RoundedCornerShape(topStart = 100.dp, bottomStart = 100.dp))
                    .background(colorResource(id = R.color.black70)),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.sponsored_by),
                    modifier = Modifier
                        .padding(start = 24.dp),
                    style = ComponentsTexStyles.hubSponsoredBy,
                    textAlign = TextAlign.Center
                )
                SponsorLogo(
                    data = data,
                    modifier = Modifier.padding(start = 16.dp, end = 32.dp)
                )
            }
        }
    }


    // Tablets use a fixed 500dp start-aligned column; phones span the full width with centred
    // content.
    val wholeModifier = if (isTablet) Modifier.width(500.dp) else Modifier.fillMaxWidth()

    //for alpha ani;
    Column(
        modifier = wholeModifier
            .graphicsLayer {
                // The alpha lambda is read inside the graphicsLayer block, so a changing value
                // only redraws this layer and does not recompose the column.
                this.alpha = alpha()
            }
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = if (isTablet) Alignment.Start else Alignment.CenterHorizontally,
    ) {
        // The CTA label and its bottom margin are skipped when cta is empty.
        data.cta.takeIfNotEmpty()?.let {
            val modifierFeatureLabel = Modifier
                .padding(
                    bottom = dimensionResource(
                        id = R.dimen.priority_feature_card__hub_margin_bottom
                    )
                )
                .applyAccessibilityTag(R.id.hub_header, context)
            Text(
                text = data.cta,
                modifier = modifierFeatureLabel,
                style = ComponentsTexStyles.featureLabel,
                textAlign = if (isTablet) TextAlign.Start else TextAlign.Center,
            )
        }

        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = if (isTablet) Alignment.BottomStart else Alignment.Center
        ) {
            // The logo is used only for a non-empty URL; otherwise the plain title text is shown
            // in the same box.
            if(data.titleUrl.isNotEmpty() && data.titleUrl.isUrl()){
                TitleLogo(
                    data.titleUrl,
                    modifier = Modifier
                        .padding(bottom = if (isTablet) 36.dp else 24.dp)
                        .width(if (isTablet) 252.dp else 250.dp)
                        .heightIn(max = if (isTablet) 150.dp else 100.dp)
                        .applyAccessibilityTag(R.id.iv_title, context, data.title),
                )
            }else{
                val modifierFloatingTitle = Modifier
                    .padding(bottom = if (isTablet) 36.dp else 16.dp)
                    .applyAccessibilityTag(R.id.fl_title, context)
                Text(
                    text = data.title,
                    modifier = modifierFloatingTitle,
                    style = ComponentsTexStyles.featureHubTitle,
                    textAlign = if (isTablet) TextAlign.Start else TextAlign.Center,
                )
            }
        }

        // The description row, with its bottom padding, is left out entirely when the text is
        // empty.
        data.contentDescription.takeIfNotEmpty()?.let {
            Row(
                modifier = Modifier.padding(bottom = if (isTablet) 36.dp else 24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = it,
                    modifier = Modifier.applyAccessibilityTag(R.id.hub_desc, context),
                    style = ComponentsTexStyles.featureSlot1,
                    color = Colors.gray100,
                    textAlign = if (isTablet) TextAlign.Start else TextAlign.Center
                )
            }
        }


        Row(
            modifier = Modifier.padding(bottom = if (isTablet) 36.dp else 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The "|" separator appears only when slot1 is non-empty. slot2 is drawn whenever it
            // is non-null, so with an empty slot1 it shows alone without a separator.
            if (data.slot1.isNotEmpty()) {
                val modifierSlot1 =  Modifier.applyAccessibilityTag(R.id.hub_content_status, context)
                Text(
                    text = data.slot1,
                    modifier = modifierSlot1,
                    style = ComponentsTexStyles.hubFeatureSlot1,
                    textAlign = if (isTablet) TextAlign.Start else TextAlign.Center,
                )

                data.slot2?.takeIfNotEmpty()?.let {
                }
                Text(
                    text = "|",
                    modifier = Modifier.padding(start = 15.dp, end = 15.dp),
                    style = ComponentsTexStyles.hubFeatureSlot2,
                    textAlign = if (isTablet) TextAlign.Start else TextAlign.Center,
                )
            }

            val modifierContentTitle = Modifier.applyAccessibilityTag(R.id.hub_content_status_content_title, context)
            data.slot2?.let {
                Text(
                    text = it,
                    modifier = modifierContentTitle,
                    style = ComponentsTexStyles.hubFeatureSlot2,
                    textAlign = if (isTablet) TextAlign.Start else TextAlign.Center,
                )
            }
        }
        //hub
        if (
            !isTablet &&
            data.sponsorLogoUrl.isNotEmpty() &&
            data.sponsorLogoUrl.isUrl()
        ) {

            // The phone sponsor strip sits at the end of the column, so unlike the tablet strip it
            // fades with the content. The isTablet check means at most one of the two strips is
            // ever shown.
            Row(
                modifier = Modifier
                    .padding(top = 7.dp, bottom = 7.dp)
                    .height(32.dp)
                    .background(colorResource(id = R.color.black80)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.sponsored_by),

                    style = ComponentsTexStyles.hubSponsoredBy,
                    textAlign = TextAlign.Center
                )
                SponsorLogo(
                    data = data,
                    modifier = Modifier.padding(start = 16.dp)
                )
            }
        }
    }
}
