package com.prinoza.android.tveapps.core.domain.model.downloads

/**
 * Whether downloads can go on: enough free disk space, and cellular data allowed or not in use.
 */
data class DownloadsState(
    val isDiskStatusOK: Boolean = true,
    val isCellularDataQuotaOK: Boolean = true,
)
