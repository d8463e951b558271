package com.prinoza.android.tveapps.feature.settings.profile

import androidx.compose.runtime.Composable

/**
 * The four previews pair isActivity false and true with an empty and a set deletionUrl, sharing
 * one name, email and appName, so any change between renders comes only from those two inputs.
 */
internal object ComposableSingletons {
    val lambda1: @Composable () -> Unit = {
        ProfileScreen(
            name = "John Doe",
            email = "example@email.com",
            isActivity = false,
            deletionUrl = "",
            appName = "Sample Network"
        )
    }

    val lambda2: @Composable () -> Unit = {
        ProfileScreen(
            name = "John Doe",
            email = "example@email.com",
            isActivity = false,
            deletionUrl = "https://www.sample-network.example/delete-profile",
            appName = "Sample Network"
        )
    }

    val lambda3: @Composable () -> Unit = {
        ProfileScreen(
            name = "John Doe",
            email = "example@email.com",
            isActivity = true,
            deletionUrl = "",
            appName = "Sample Network"
        )
    }

    val lambda4: @Composable () -> Unit = {
        ProfileScreen(
            name = "John Doe",
            email = "example@email.com",
            isActivity = true,
            deletionUrl = "https://www.sample-network.example/delete-profile",
            appName = "Sample Network"
        )
    }

}
