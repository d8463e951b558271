/*
 * Kind of playback stream: on demand, live, or stored downloads.
 */
package com.prinoza.android.tveapps.core.domain.model.downloads

enum class DownloadVideoContentType {
    VOD,
    LIVE,
    DOWNLOADS,
}
