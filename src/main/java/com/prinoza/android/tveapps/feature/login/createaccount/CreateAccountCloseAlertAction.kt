/*
 * Wraps the view model's closeAlert as a reusable () -> Unit callback.
 */
package com.prinoza.android.tveapps.feature.login.createaccount

internal class CreateAccountCloseAlertAction(
    private val viewModel: CreateAccountViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.closeAlert()
    }
}
