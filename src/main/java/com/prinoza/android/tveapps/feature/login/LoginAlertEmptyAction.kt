/*
 * Singleton () -> Unit callback whose invoke has no effect.
 */
package com.prinoza.android.tveapps.feature.login

object LoginAlertEmptyAction: () -> Unit {
    override fun invoke() {}
}
