/*
 * A () -> Unit callback that closes the alert, then runs onSignInClick.
 */
package com.prinoza.android.tveapps.feature.login.createaccount

internal class CreateAccountSignInAction(
    private val vm: CreateAccountViewModel,
    private val onSignInClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        vm.closeAlert()
        onSignInClick()
    }
}
