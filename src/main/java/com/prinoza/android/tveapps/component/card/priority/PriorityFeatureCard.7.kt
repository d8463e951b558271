package com.prinoza.android.tveapps.component.card.priority

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.feature.common.ui.styles.ComponentsTexStyles
import com.prinoza.android.tveapps.utils.extensions.applyAccessibilityTag

// Top-level composables of the priority feature card: the common content title block
// and the details sponsor logo row.
// TitleLogo and SponsorLogo are declared elsewhere in this file.

@Composable
private fun CommonContentTitle(isTablet: Boolean, data: PriorityFeatureCard.Data) {
    val context = LocalContext.current
    // Tablets pin the title to the bottom start corner. Phones center it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = dimensionResource(R.dimen.priority_feature_card__logo_margin_bottom)),
        contentAlignment = if (isTablet) Alignment.BottomStart else Alignment.Center,
    ) {
        // An empty titleUrl falls back to the plain text title.
        if (data.titleUrl.isNotEmpty()) {
            TitleLogo(
                url = data.titleUrl,
                modifier = Modifier
                    .width(280.dp)
                    .heightIn(max = 170.dp)
                    .semantics(mergeDescendants = false) {
                        // The test tag is exposed as a resource id, so UI tests can find the logo
                        // by id.
                        testTagsAsResourceId = true
                        // getResourceName returns the fully qualified "package:id/name" form, not
                        // just the short name.
                        testTag = context.resources.getResourceName(R.id.iv_logo)
                    },
                title = data.title,
            )
        } else {
            Text(
                text = data.title,
                modifier = Modifier
                    .semantics(mergeDescendants = false) {
                        testTagsAsResourceId = true
                        testTag = context.resources.getResourceName(R.id.tv_title)
                    },
                style = ComponentsTexStyles.featureTitle,
            )
        }
    }
}

@Composable
private fun detailsSponsorLogo(isTablet: Boolean, data: PriorityFeatureCard.Data, modifier: Modifier?) {
    val context = LocalContext.current
    // The caller's modifier comes first and this height and background are chained after it. When
    // modifier is null, only this styling is used.
    val sponsorModifier = Modifier.height(36.dp).background(colorResource(R.color.white10))
    (modifier?.then(sponsorModifier) ?: sponsorModifier).let {
        Row(
            modifier = it,
            horizontalArrangement = if (isTablet) Arrangement.End else Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = buildAnnotatedString {
                    // toUpperCase keeps the span style while uppercasing the label.
                    withStyle(
                        ComponentsTexStyles.hubSponsoredBy_Medium.toSpanStyle()
                    ) { append(stringResource(R.string.sponsored_by)) }
                }.toUpperCase(),
                modifier = Modifier
                    .padding(start = if (isTablet) 24.dp else 0.dp)
                    .applyAccessibilityTag(data.identifiers.sponsorLabel,context)
            )
            // The copy swaps sponsorLogoUrl for the sponsored logo image from metaInfo, or an
            // empty string when there is none. All other fields of data are kept as they are.
            SponsorLogo(
                data = data.copy(
                    sponsorLogoUrl = data.metaInfo.sponsoredLogo?.img ?: ""
                ),
                modifier = Modifier.height(dimensionResource(R.dimen.sponsor_logo_height))
                    .let {
                        // On tablets the logo takes its own width. On phones it keeps the width it
                        // is given.
                        if (isTablet) {
                            it.wrapContentWidth()
                        } else {
                            it
                        }
                    }
                    .padding(start = 12.dp, end = if (isTablet) 24.dp else 0.dp
                    ).applyAccessibilityTag(data.identifiers.sponsorLogo, context)
            )

        }
    }
}
