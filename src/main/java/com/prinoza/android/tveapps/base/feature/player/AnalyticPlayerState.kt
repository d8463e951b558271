/*
 * Player and playback context, plus two writable sponsor fields, that the chapter and session
 * analytics read when they build event metadata.
 */
package com.prinoza.android.tveapps.base.feature.player

import com.prinoza.android.tveapps.analytics.data.ContinuousPlaySource
import com.prinoza.android.tveapps.core.domain.model.player.VideoDetails

interface AnalyticPlayerState {
    val details: VideoDetails?
    val isVideoResume: Boolean
    val continuousPlaySource: ContinuousPlaySource?
    val startFromBeginning: Boolean
    val viewedFrom: String?
    val streamId: String?
    var sponsorName: String?
    var isSponsored: Boolean
}
