package com.prinoza.android.tveapps.component.card.priority

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.prinoza.android.tveapps.base.utils.extentions.isPortrait
import com.prinoza.android.tveapps.component.button.ActionButton
import com.prinoza.android.tveapps.utils.extensions.supportsSponsorship

@Composable
fun DetailsPriorityFeatureContent(
    isTablet: Boolean,
    alpha: () -> Float,
    data: PriorityFeatureCard.Data,
    clickListener: ((ActionButton, PriorityFeatureCard.Data) -> Unit)?,
    modifier: Modifier = Modifier
) {

    val context = LocalContext.current

    // The logo needs both sponsorship support and a non-empty image; a null sponsoredLogo counts
    // as empty and hides it.
    val showSponsoredLogo = data.metaInfo.supportsSponsorship() && (data.metaInfo.sponsoredLogo?.img).isNullOrEmpty().not()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .graphicsLayer { this.alpha = alpha() }
            .then(modifier),
        horizontalAlignment = if (isTablet) Alignment.Start else Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        // Call order sets the vertical order: call to action, label, title, info, then buttons.
        CommonContentCallToAction(data)
        CommonContentLabel(data)
        CommonContentTitle(isTablet, data)
        CommonContentInfo(data)

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = if (isTablet) Alignment.BottomStart else Alignment.Center
        ) {
            Column(
                horizontalAlignment = if (isTablet) Alignment.Start else Alignment.CenterHorizontally
            ) {
                ActionButtons(
                    buttons = data.buttons,
                    onClick = { clickListener?.invoke(it, data) },
                )
                CommonContentProgress(data, context)

                // The inline logo is skipped only on portrait tablets, where the pinned copy below
                // is drawn instead, so the logo appears at most once.
                if (showSponsoredLogo && !(isTablet && isPortrait(LocalConfiguration.current)))
                    detailsSponsorLogo(
                        isTablet, data,
                        modifier = if (isTablet) Modifier
                            .wrapContentWidth()
                            .padding(top = 16.dp)
                        else Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp, bottom = 16.dp)
                    )
            }

            // On portrait tablets the sponsor logo is pinned to the bottom end of the box
            if (showSponsoredLogo && isTablet && isPortrait(LocalConfiguration.current))
                detailsSponsorLogo(
                    isTablet = true,
                    data = data,
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(top = 16.dp)
                        .align(Alignment.BottomEnd)
                )
        }
    }
}
