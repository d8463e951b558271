/*
 * Singleton () -> Unit callback; calling invoke has no effect.
 */
package com.prinoza.android.tveapps.feature.login

object LoginContentEmptyAction: () -> Unit {
    override fun invoke() {}
}
