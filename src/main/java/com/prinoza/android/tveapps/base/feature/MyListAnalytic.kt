package com.prinoza.android.tveapps.base.feature

import com.prinoza.android.tveapps.core.domain.model.common.MetaInfo

/** Analytics events for adding to and removing from My List. */
interface MyListAnalytic {
    fun trackAddToMyList(metaInfo: MetaInfo, analyticScreenType: String?)
    fun trackRemoveFromMyList(metaInfo: MetaInfo, analyticScreenType: String?)
}
