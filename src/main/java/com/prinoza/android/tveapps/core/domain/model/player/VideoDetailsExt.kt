/*
 * Tells whether video details stand for the live stream, not on-demand or downloaded video.
 */
package com.prinoza.android.tveapps.core.domain.model.player

fun VideoDetails.isLiveTv(): Boolean = videoContentType == VideoContentType.LIVE
