package com.prinoza.android.tveapps.component.card.priority

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.component.button.ActionButton
import com.prinoza.android.tveapps.feature.common.ui.styles.ComponentsTexStyles
import com.prinoza.android.tveapps.utils.extensions.applyAccessibilityTag
import com.prinoza.android.tveapps.utils.extensions.supportsSponsorship

// Lays out the card's call to action, label, optional sponsor row, title,
// info, action buttons and progress, faded by the given alpha.
@Composable
fun PriorityFeatureContent(
    isTablet: Boolean,
    alpha: () -> Float,
    data: PriorityFeatureCard.Data,
    clickListener: ((ActionButton, PriorityFeatureCard.Data) -> Unit)?,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // The caller's modifier is chained after full width and the alpha layer, so it cannot undo
    // either. The alpha lambda is read inside the layer block rather than during composition.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .graphicsLayer { this.alpha = alpha() }
            .then(modifier),
        horizontalAlignment = if (isTablet) Alignment.Start else Alignment.CenterHorizontally,
    ) {
        // The order of these children sets the card's top-to-bottom order.
        CommonContentCallToAction(data)
        CommonContentLabel(data)
        // Both checks must pass. Sponsorship support with an empty logo URL hides the label, the
        // logo and the trailing spacer together.
        if (data.metaInfo.supportsSponsorship() && data.sponsorLogoUrl.isNotEmpty()) {
            // Tablets put the label and logo side by side in a fixed 28dp row. Phones stack them
            // and tag each one for accessibility.
            if (isTablet) {
                Row(
                    modifier = Modifier
                        .padding(
                            top = dimensionResource(id = R.dimen.dimen_8),
                            bottom = dimensionResource(id = R.dimen.dimen_12)
                        )
                        .height(28.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = stringResource(id = R.string.sponsored_by),
                        style = ComponentsTexStyles.hubSponsoredBy.copy(
                            fontSize = 14.sp
                        ),
                        textAlign = TextAlign.Center
                    )
                    // The logo height is capped at the max dimension, and the start padding keeps
                    // it 8dp from the label.
                    SponsorLogo(
                        modifier = Modifier
                            .height(dimensionResource(id = R.dimen.sponsor_logo_height))
                            .heightIn(max = dimensionResource(id = R.dimen.sponsor_logo_max_height))
                            .padding(start = 8.dp),
                        data = data,
                    )
                }
            } else {
                Text(
                    modifier = Modifier
                        .padding(bottom = dimensionResource(id = R.dimen.dimen_8))
                        .applyAccessibilityTag(
                            accessibilityStringTag = data.identifiers.sponsorLabel,
                            context = context
                        ),
                    text = stringResource(id = R.string.sponsored_by),
                    style = ComponentsTexStyles.hubSponsoredBy.copy(
                        fontSize = 14.sp
                    ),
                )
                SponsorLogo(
                    modifier = Modifier
                        .height(dimensionResource(id = R.dimen.sponsor_logo_height))
                        .heightIn(max = dimensionResource(id = R.dimen.sponsor_logo_max_height))
                        .applyAccessibilityTag(
                            accessibilityStringTag = data.identifiers.sponsorLogo,
                            context = context
                        ),
                    data = data,
                )
            }
            // This gap sits inside the sponsor block, so it only appears when a sponsor is shown.
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.dimen_12)))
        }
        CommonContentTitle(isTablet, data)
        CommonContentInfo(data)
        // With a null clickListener, button taps do nothing. Otherwise the tapped button is passed
        // along with this card's data.
        ActionButtons(
            buttons = data.buttons,
            onCLick = {
                clickListener?.invoke(it, data)
            }
        )
        CommonContentProgress(data, context)
    }
}
