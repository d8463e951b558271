/*
 * Route strings for the profile section; account deletion is nested under the profile path.
 */
package com.prinoza.android.tveapps.feature.settings.profile

sealed class ProfileNavigation(val route: String) {
    data object Profile : ProfileNavigation("profile")
    data object DeleteAccount : ProfileNavigation("profile/delete-account")
}
