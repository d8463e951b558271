/*
 * Defines a closed set of action button kinds that can be written to a Parcel; only the download,
 * play and replay kinds carry data, and the rest are singletons.
 */
package com.prinoza.android.tveapps.component.button

import android.os.Parcelable
import com.prinoza.android.tveapps.component.button.downloads.DownloadView
import kotlinx.parcelize.Parcelize

/**
 * Being sealed, a when over ActionButton can cover every subtype without an else branch.
 */
sealed class ActionButton: Parcelable {

    @Parcelize
    data class DownloadButton(val state: DownloadView.State = DownloadView.State.Initial): ActionButton(), Parcelable

    @Parcelize
    object CollectionButton: ActionButton(), Parcelable

    @Parcelize
    object AddButton: ActionButton(), Parcelable

    @Parcelize
    object RemoveButton: ActionButton(), Parcelable

    @Parcelize
    object SignIn: ActionButton(), Parcelable

    @Parcelize
    object Profile: ActionButton(), Parcelable

    @Parcelize
    object InfoButton: ActionButton(), Parcelable

    @Parcelize
    object EmailButton: ActionButton(), Parcelable

    @Parcelize
    object HubButton: ActionButton(), Parcelable

    @Parcelize
    data class PlayButton(val text1: String, val text2: String? = null): ActionButton(), Parcelable

    @Parcelize
    data class ReplayButton(val text: String): ActionButton(), Parcelable

}
