package com.prinoza.android.tveapps.feature.documentariesindex

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphMainDirections

/**
 * Actions of the documentaries tab: the main graph's global actions that its screen uses.
 */
class DocumentaryIndexFragmentDirections private constructor() {
    companion object {
        fun openTopicDetail(id: String, title: String): NavDirections =
            NavGraphMainDirections.openTopicDetail(id, title)
    }
}
