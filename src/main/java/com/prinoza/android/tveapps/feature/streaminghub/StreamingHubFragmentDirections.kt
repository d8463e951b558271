package com.prinoza.android.tveapps.feature.streaminghub

import androidx.navigation.NavDirections
import com.prinoza.android.tveapps.NavGraphMainDirections

/**
 * Actions of the streaming hub screen: the main graph's global actions that its callers use.
 */
class StreamingHubFragmentDirections private constructor() {
    companion object {
        fun toStreamingHub(id: String?, slug: String?): NavDirections = NavGraphMainDirections.toStreamingHub(id, slug)
    }
}
