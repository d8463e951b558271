package com.prinoza.android.tveapps.core.domain.model.downloads

/**
 * What a download shows before its video details are loaded.
 */
data class DownloadCandidateData(
    val title: String,
    val previewUrl: String,
)
