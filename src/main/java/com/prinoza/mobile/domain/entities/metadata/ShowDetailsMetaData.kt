/*
 * Holds a video id and an expand flag, defaulting to "unknown" and collapsed.
 */
package com.prinoza.mobile.domain.entities.metadata

data class ShowDetailsMetaData(
    val videoId: String = "unknown",
    val expand: Boolean = false,
)
