/*
 * Keeps three composable lambdas that render FeatureCarousel over copies of previewData. Each is
 * held to the height from the priority_feature_card__height dimension resource, and they differ
 * only in card count and starting page.
 */
package com.prinoza.android.tveapps.component.card.priority

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.prinoza.android.tveapps.R
import kotlinx.collections.immutable.persistentListOf

@Suppress("ktlint:standard:backing-property-naming")
internal object ComposableSingletonsCarouselKt {
	val `lambda-1`: @Composable (() -> Unit) = {
		FeatureCarousel(
			cards = persistentListOf(previewData, previewData, previewData),
			modifier = Modifier.height(height = dimensionResource(R.dimen.priority_feature_card__height))
		)
	}

	/**
	 * Passes a single-card list, so the carousel gets a list of size one.
	 */
	val `lambda-2`: @Composable (() -> Unit) = {
		FeatureCarousel(
			cards = persistentListOf(previewData),
			modifier = Modifier.height(height = dimensionResource(R.dimen.priority_feature_card__height))
		)
	}

	/**
	 * Uses the same three cards as lambda-1 but passes initialPage = 1 instead of leaving the
	 * parameter at its default.
	 */
	val `lambda-3`: @Composable (() -> Unit) = {
		FeatureCarousel(
			cards = persistentListOf(previewData, previewData, previewData),
			modifier = Modifier.height(height = dimensionResource(R.dimen.priority_feature_card__height)),
			initialPage = 1
		)
	}
}
