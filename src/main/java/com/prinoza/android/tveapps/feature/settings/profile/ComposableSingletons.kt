package com.prinoza.android.tveapps.feature.settings.profile

import androidx.compose.runtime.Composable

/**
 * The four previews pair isSvod false and true with an empty and a set deleteUrl, sharing one
 * userName, email and appName, so any change between renders comes only from those two inputs.
 */
internal object ComposableSingletons {
    val lambda1: @Composable () -> Unit = {
        ProfileScreen(
            userName = "John Doe",
            email = "example@email.com",
            isSvod = false,
            deleteUrl = "",
            appName = "Sample Network"
        )
    }

    val lambda2: @Composable () -> Unit = {
        ProfileScreen(
            userName = "John Doe",
            email = "example@email.com",
            isSvod = false,
            deleteUrl = "https://www.sample-network.example/delete-profile",
            appName = "Sample Network"
        )
    }

    val lambda3: @Composable () -> Unit = {
        ProfileScreen(
            userName = "John Doe",
            email = "example@email.com",
            isSvod = true,
            deleteUrl = "",
            appName = "Sample Network"
        )
    }

    val lambda4: @Composable () -> Unit = {
        ProfileScreen(
            userName = "John Doe",
            email = "example@email.com",
            isSvod = true,
            deleteUrl = "https://www.sample-network.example/delete-profile",
            appName = "Sample Network"
        )
    }

}
