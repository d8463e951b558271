/*
 * Closes the alert through the view model, then runs the supplied sign-up callback, in that order.
 */
package com.prinoza.android.tveapps.feature.login

class LoginAlertSignUpAction(private val vm: LoginViewModel, private val onSignUpClick: () -> Unit): () -> Unit {
    override fun invoke() {
        vm.onAlertCloseClick()
        onSignUpClick()
    }
}
