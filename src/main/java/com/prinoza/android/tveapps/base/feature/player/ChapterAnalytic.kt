package com.prinoza.android.tveapps.base.feature.player

import com.prinoza.android.tveapps.utils.model.Second

/** Chapter start and completion events during playback. */
interface ChapterAnalytic {
    fun checkChapterChange(progress: Second, state: AnalyticPlayerState)
    fun resetChapters()
}
