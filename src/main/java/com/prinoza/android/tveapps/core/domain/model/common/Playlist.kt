package com.prinoza.android.tveapps.core.domain.model.common

/**
 * A row that opens as a playlist; its type tells how the playlist is built.
 */
interface Playlist {
    val playlistType: PlaylistType
}
