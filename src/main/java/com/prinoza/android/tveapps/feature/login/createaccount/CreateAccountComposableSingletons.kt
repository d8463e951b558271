/*
 * Holds one shared composable lambda that renders CreateAccountScreen with no arguments.
 */
package com.prinoza.android.tveapps.feature.login.createaccount

import androidx.compose.runtime.Composable

internal object CreateAccountComposableSingletons {
    internal val lambda1: @Composable () -> Unit = { CreateAccountScreen() }
}
