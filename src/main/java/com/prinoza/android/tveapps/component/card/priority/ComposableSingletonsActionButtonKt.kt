/*
 * Holds one composable lambda that draws ActionButtons with one instance of each ActionButton
 * variant and no end content.
 */
package com.prinoza.android.tveapps.component.card.priority

import androidx.compose.runtime.Composable
import com.prinoza.android.tveapps.component.button.ActionButton

@Suppress("ktlint:standard:backing-property-naming")
internal object ComposableSingletonsActionButtonKt {
	/**
	 * Lists PlayButton twice, once with a second argument, so both constructor forms are rendered.
	 */
	val `lambda-1`: @Composable (() -> Unit) = {
		ActionButtons(
			buttons = listOf(
				ActionButton.PlayButton("Play"),
				ActionButton.PlayButton("Play", "S1 E1"),
				ActionButton.ReplayButton(""),
				ActionButton.InfoButton,
				ActionButton.DownloadButton(),
				ActionButton.AddButton,
				ActionButton.RemoveButton,
				ActionButton.SignIn,
				ActionButton.EmailButton,
				ActionButton.HubButton,
			),
			endContent = null,
		)
	}
}
