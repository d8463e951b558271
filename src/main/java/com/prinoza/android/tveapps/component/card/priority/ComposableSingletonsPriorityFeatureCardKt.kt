/*
 * Gathers composable lambdas that render HomePriorityFeatureCard and DetailPriorityFeatureCard
 * from previewData, each using data-class copy overrides to show one configuration. Detail
 * variants switch metaInfo to ContentType.EPISODE and vary the SponsorLogo, while home variants
 * vary action buttons, call-to-action text and URL, hero logo and progress.
 */
package com.prinoza.android.tveapps.component.card.priority

import androidx.compose.runtime.Composable
import com.prinoza.android.tveapps.component.button.ActionButton
import com.prinoza.android.tveapps.core.domain.model.PercentProgress
import com.prinoza.android.tveapps.core.domain.model.common.ContentType
import com.prinoza.android.tveapps.core.domain.model.common.SponsorLogo

@Suppress("ktlint:standard:backing-property-naming")
internal object ComposableSingletonsPriorityFeatureCardKt {
	val `lambda-1`: @Composable (() -> Unit) = {
		HomePriorityFeatureCard(
			model = previewData,
		)
	}

	/**
	 * Progress is passed as a lambda returning 0.5f, so the card reads the value only when it
	 * invokes it; the other detail lambdas omit progress and take its default.
	 */
	val `lambda-2`: @Composable (() -> Unit) = {
		DetailPriorityFeatureCard(
			model = previewData,
			progress = { 0.5f },
		)
	}

	/**
	 * metaInfo is copied from previewData.metaInfo rather than rebuilt, so only contentType and
	 * sponsorLogo change.
	 */
	val `lambda-3`: @Composable (() -> Unit) = {
		DetailPriorityFeatureCard(
			model = previewData.copy(
				title = "Sponsored episode details",
				metaInfo = previewData.metaInfo.copy(
					contentType = ContentType.EPISODE,
					sponsorLogo = SponsorLogo("link", "", false),
				)
			),
		)
	}

	/**
	 * Matches lambda-3 except for the title and the first SponsorLogo argument, which is empty
	 * instead of "link".
	 */
	val `lambda-4`: @Composable (() -> Unit) = {
		DetailPriorityFeatureCard(
			model = previewData.copy(
				title = "Episode details",
				metaInfo = previewData.metaInfo.copy(
					contentType = ContentType.EPISODE,
					sponsorLogo = SponsorLogo("", "", false),
				)
			),
		)
	}

	val `lambda-5`: @Composable (() -> Unit) = {
		DetailPriorityFeatureCard(
			model = previewData.copy(
				title = "Sponsored episode details",
				metaInfo = previewData.metaInfo.copy(
					contentType = ContentType.EPISODE,
					sponsorLogo = SponsorLogo("link", "", false),
				)
			),
		)
	}

	val `lambda-6`: @Composable (() -> Unit) = {
		DetailPriorityFeatureCard(
			model = previewData.copy(
				title = "Episode details ",
				metaInfo = previewData.metaInfo.copy(
					contentType = ContentType.EPISODE,
					sponsorLogo = SponsorLogo("", "", false),
				)
			),
		)
	}

	/**
	 * Renders a HubButton-only card with an empty cta but a non-empty cta_url, and progress set to
	 * PercentProgress(0).
	 */
	val `lambda-7`: @Composable (() -> Unit) = {
		HomePriorityFeatureCard(
			model = previewData.copy(
				actionButtons = listOf(ActionButton.HubButton),
				cta = "",
				cta_url = "test_url",
				description = "description.....",
				fullName = "HUB",
				progress = PercentProgress(0),
			)
		)
	}

	/**
	 * Sets a non-empty cta while cta_url keeps whatever previewData carries, unlike lambda-12,
	 * which blanks it.
	 */
	val `lambda-8`: @Composable (() -> Unit) = {
		HomePriorityFeatureCard(
			model = previewData.copy(
				actionButtons = listOf(ActionButton.HubButton),
				cta = "Call to action",
				description = "description.....",
				fullName = "HUB",
				progress = PercentProgress(0),
			)
		)
	}

	/**
	 * Overrides only heroLogo, so every other field comes from previewData.
	 */
	val `lambda-9`: @Composable (() -> Unit) = {
		HomePriorityFeatureCard(
			model = previewData.copy(
				heroLogo = "logo",
			)
		)
	}

	val `lambda-10`: @Composable (() -> Unit) = {
		HomePriorityFeatureCard(
			model = previewData,
		)
	}

	val `lambda-11`: @Composable (() -> Unit) = {
		HomePriorityFeatureCard(
			model = previewData.copy(
				actionButtons = listOf(ActionButton.HubButton),
				cta = "",
				cta_url = "test_url",
				description = "description.....",
				fullName = "HUB",
				progress = PercentProgress(0),
			)
		)
	}

	/**
	 * Sets cta_url to empty explicitly alongside a non-empty cta.
	 */
	val `lambda-12`: @Composable (() -> Unit) = {
		HomePriorityFeatureCard(
			model = previewData.copy(
				actionButtons = listOf(ActionButton.HubButton),
				cta = "Call to action",
				cta_url = "",
				description = "description.....",
				fullName = "HUB",
				progress = PercentProgress(0),
			)
		)
	}
}
