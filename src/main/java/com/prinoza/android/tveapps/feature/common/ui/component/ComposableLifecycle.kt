/*
 * Bridges a LifecycleOwner's events into composition, so a composable can react to each event
 * while it is shown.
 */
package com.prinoza.android.tveapps.feature.common.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner

/** Hands each lifecycle event of [lifecycleOwner] to [onEvent] while this is in the composition. */
@Composable
fun ComposableLifecycle(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit,
) {
    // Keyed on the owner only: a new owner removes the old observer and registers on the new one,
    // while a new onEvent lambda alone does not restart this.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { source, event -> onEvent(source, event) }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on disposal stops the owner from calling onEvent after this leaves
        // the composition.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
