/*
 * Nielsen calls: play and loadMetadata take JSON objects, and setPlayheadPosition takes the
 * position in seconds.
 */
package com.prinoza.android.tveapps.analytics.nielsen

import com.prinoza.android.tveapps.utils.model.Second
import org.json.JSONObject

/**
 * Nielsen measurement calls of NielsenAnalytic.
 */
interface NielsenClient {
    fun play(channelInfo: JSONObject)

    fun stop()

    fun end()

    fun setPlayheadPosition(position: Second)

    fun loadMetadata(metadata: JSONObject)
}
