/*
 * Callable Environment handler: it runs onDismiss, then has the view model save the chosen
 * environment.
 */
package com.prinoza.android.tveapps.feature.settings.devoptions

import com.prinoza.android.tveapps.base.feature.settings.devoptions.Environment

internal class EnvironmentSelectorAction1(
    private val onDismiss: () -> Unit,
    private val viewModel: DevOptionsViewModel
) : (Environment) -> Unit {
    override fun invoke(env: Environment) {
        // Runs before the save, so dismissal happens even if saving throws.
        onDismiss()
        viewModel.saveCurrentEnvironment(env)
    }
}
