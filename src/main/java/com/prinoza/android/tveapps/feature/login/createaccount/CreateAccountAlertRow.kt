/*
 * Places SignInAlertText in a row; its click closes the view model's alert, then runs
 * onSignInClick.
 */
package com.prinoza.android.tveapps.feature.login.createaccount

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class CreateAccountAlertRow(
    private val vm: CreateAccountViewModel,
    private val onSignInClick: () -> Unit
) {
    @Composable
    operator fun invoke(scope: RowScope): Unit = with(scope) {
        SignInAlertText(
            modifier = Modifier.weight(1F),
            onSignInClick = CreateAccountSignInAction(vm, onSignInClick)
        )
    }
}
