/*
 * A tab either shows a screen class or only handles a click.
 */
package com.prinoza.android.tveapps.data.main

sealed class NavigationAction {
    object Click : NavigationAction()
    data class Screen(val screenType: Class<*>) : NavigationAction()
}
