/*
 * Stateless singleton callback that does nothing when invoked, filling any () -> Unit slot.
 */
package com.prinoza.android.tveapps.feature.settings.devoptions

internal object EnvironmentSwitcherEmptyAction : () -> Unit {
    override fun invoke() {}
}
