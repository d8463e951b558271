/*
 * Draws a flat Material 3 button whose fill comes from a background modifier rather than from the
 * button's own colors, plus two previews of its enabled and disabled looks. When enabled the fill
 * is a horizontal gradient between two color resources, and when disabled it is a flat gray. Both
 * fills use the same 2dp rounded shape that is also passed to Button, so the clip matches the
 * painted area.
 */
package com.prinoza.android.tveapps.feature.common.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.feature.common.ui.AppTheme
import com.prinoza.android.tveapps.feature.common.ui.Colors
import com.prinoza.android.tveapps.feature.common.ui.styles.TextStyles

@Composable
fun FlatButton(modifier: Modifier = Modifier, text: String, enabled: Boolean = true, onClick: () -> Unit) {
    val shape = RoundedCornerShape(2.dp)
    // All four colors are transparent so the Material container paints nothing over the background
    // modifier; the label color is set on the Text style instead.
    val colors = ButtonDefaults.buttonColors(
        containerColor = Color.Transparent,
        contentColor = Color.Transparent,
        disabledContainerColor = Color.Transparent,
        disabledContentColor = Color.Transparent
    )
    // The background comes before the caller's modifier, so it spans any padding the caller adds.
    Button(
        modifier = (if (enabled) Modifier
            .background(
                brush = Brush.horizontalGradient(
                    listOf(
                        colorResource(R.color.gradient_start),
                        colorResource(R.color.gradient_end)
                    )
                ), shape = shape
            )
        else Modifier
            .background(Colors.gray25, shape)).then(modifier),
        onClick = onClick,
        enabled = enabled,
        shape = shape,
        colors = colors
    ) {
        // Because contentColor is transparent, this style supplies the only visible label color:
        // the on_primary resource when enabled, light gray when disabled.
        Text(
            text = text,
            style = TextStyles.semiBold18_120.copy(color = if (enabled) colorResource(R.color.on_primary) else Color(0xFFAAAAAA))
        )
    }
}


/**
 * Previews use AppTheme so the resource colors and text style resolve as in the app.
 */
@Preview
@Composable
private fun FlatButtonPreviewEnable() {
    AppTheme {
        FlatButton(text = "Button") {
        }
    }
}

@Preview
@Composable
private fun FlatButtonPreviewDisable() {
    AppTheme {
        FlatButton(text = "Button", enabled = false) {
        }
    }
}
