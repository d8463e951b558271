/*
 * Wraps the Material 2 Switch and passes the state, callback, modifier, enabled flag and
 * interaction source through unchanged. When no colors are given, it builds a palette from the
 * app's color resources: a primary track with an on_primary thumb when checked, and a gray600
 * track with a white thumb when unchecked.
 */
package com.prinoza.android.tveapps.feature.common.ui.component

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Switch
import androidx.compose.material.SwitchColors
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview

import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.feature.common.ui.AppTheme

/**
 * MD2 - Switch
 */
@Composable
fun Material2Switch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: SwitchColors? = null,
) {
    // Both track alphas are set to 1f so the track colors from the resources are drawn at full
    // strength.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        enabled = enabled,
        interactionSource = interactionSource,
        colors = colors ?: SwitchDefaults.colors(
            checkedThumbColor = colorResource(R.color.on_primary),
            checkedTrackColor = colorResource(R.color.primary),
            checkedTrackAlpha = 1f,
            uncheckedThumbColor = colorResource(R.color.white),
            uncheckedTrackColor = colorResource(R.color.gray600),
            uncheckedTrackAlpha = 1f,
        ),
    )
}

@Preview
@Composable
private fun Material2SwitchPreview() = AppTheme {
    // A false state and null callback render a plain unchecked switch for the preview.
    Material2Switch(false, null)
}
