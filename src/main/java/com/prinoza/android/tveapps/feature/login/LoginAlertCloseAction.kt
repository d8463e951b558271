/*
 * Callback object that forwards each invocation to the view model's onAlertCloseClick.
 */
package com.prinoza.android.tveapps.feature.login

class LoginAlertCloseAction(private val viewModel: LoginViewModel): () -> Unit {
    override fun invoke() {
        viewModel.onAlertCloseClick()
    }
}
