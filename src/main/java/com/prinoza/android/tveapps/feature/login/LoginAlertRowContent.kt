/*
 * Renders the message part of a login alert row and picks the text by alert type. The caller
 * supplies the RowScope of the alert container. InvalidCreds shows a fixed incorrect-credentials
 * text, and EmailNotInSystem shows a sign-up text wired to a LoginAlertSignUpAction.
 */
package com.prinoza.android.tveapps.feature.login

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.prinoza.android.tveapps.R
import com.prinoza.android.tveapps.feature.common.ui.styles.SVODLoginTextStyles
import com.prinoza.android.tveapps.feature.login.widget.SignUpAlertText
import com.prinoza.android.tveapps.utils.extensions.applyAccessibilityTag

class LoginAlertRowContent(private val type: LoginViewModel.AlertType,
                           private val context: Context,
                           private val vm: LoginViewModel,
                           private val onSignUpClick: () -> Unit) {
    @Composable
    operator fun invoke(alertContainer: RowScope) {
        // Running inside the RowScope is what makes Modifier.weight available, and weight(1f)
        // gives the message the row's remaining width.
        alertContainer.apply {
            // Types other than the two listed reach the empty else branch, so the row shows no
            // message for them.
            when (type) {
                LoginViewModel.AlertType.InvalidCreds -> Text(
                    stringResource(R.string.email_or_password_is_incorrect),
                    Modifier
                        .weight(1f)
                        .applyAccessibilityTag(R.id.password_error, context),
                    style = SVODLoginTextStyles.AlertText
                )
                // The sign-up text's action closes the alert before running onSignUpClick.
                LoginViewModel.AlertType.EmailNotInSystem -> {
                    SignUpAlertText(
                        Modifier
                            .weight(1f)
                            .applyAccessibilityTag(R.id.email_error, context),
                        LoginAlertSignUpAction(vm, onSignUpClick)
                    )
                }
                else -> {}
            }
        }
    }
}
