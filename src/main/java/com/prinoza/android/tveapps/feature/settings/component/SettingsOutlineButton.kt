/*
 * Draws a fixed-width text button with a thin white border and nearly square corners that runs
 * onClick when pressed. It tags the button for accessibility by passing id and the current Context
 * to applyAccessibilityTag.
 */
package com.prinoza.android.tveapps.feature.settings.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.feature.common.ui.styles.TVELoginTextStyles
import com.prinoza.android.tveapps.utils.extensions.applyAccessibilityTag

/**
 * id defaults to R.id.unknown, so callers that pass no id still get a tag.
 */
@Composable
fun SettingsOutlineButton(
    text: String,
    id: Int = R.id.unknown,
    onClick: () -> Unit
) {

    // region Composition Local
    val context = LocalContext.current
    // endregion

    Button(
        modifier = Modifier
            .width(219.dp)
            .applyAccessibilityTag(id, context),
        onClick = onClick,
        shape = RoundedCornerShape(1.dp),
        colors = ButtonDefaults.textButtonColors(),
        border = BorderStroke(
            width = 1.dp,
            color = Color.White
        )
    ) {
        // The label takes its look from TVELoginTextStyles.LogoutItemBtn, and the button colors
        // come from ButtonDefaults.textButtonColors.
        Text(
            text = text,
            style = TVELoginTextStyles.LogoutItemBtn
        )
    }
}
