package com.prinoza.android.tveapps.feature.chromecast

import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo

/** Opens the local player again when a cast session ends during a video. */
fun interface PlayerRelaunchListener {
    fun relaunchPlayer(metaInfo: MetaInfo?)
}
