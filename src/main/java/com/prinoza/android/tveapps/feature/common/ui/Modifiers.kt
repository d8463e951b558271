/*
 * Adds a clickable modifier overload whose ripple can be tinted with a given color, left to the
 * ambient indication, or turned off. It wraps the standard Compose clickable in composed so it can
 * read LocalIndication and remember its own interaction source.
 */
package com.prinoza.android.tveapps.feature.common.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.debugInspectorInfo

public fun Modifier.clickable(
    rippleColor: Color? = null,
    disableRippleEffect: Boolean = false,
    onClick: () -> Unit
): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        name = "clickable"
        properties["rippleColor"] = rippleColor
        properties["disableRippleEffect"] = disableRippleEffect
        properties["onClick"] = onClick
    }
) {
    Modifier.clickable(
        indication = if (disableRippleEffect) {
            null
        } else {
            // A null rippleColor falls back to LocalIndication.current instead of a tinted ripple.
            rippleColor?.let { color ->
                ripple(color = color)
            } ?: LocalIndication.current
        },
        interactionSource = remember {
            MutableInteractionSource()
        },
        onClick = onClick
    )
}
