/*
 * Stateless singleton callback whose invoke body is empty, so calling it has no effect.
 */
package com.prinoza.android.tveapps.feature.login

object LoginScreenEmptyAction2: () -> Unit {
    override fun invoke() {

    }
}
