package com.prinoza.android.tveapps.analytics

import org.json.JSONException

/**
 * A/B experiments: the variant this user is in, and the report that the user saw it.
 */
interface ExperimentAPI {
    @Throws(JSONException::class)
    fun getVariant(experimentKey: String): String?

    @Throws(JSONException::class)
    fun trackExposure(experimentKey: String)
}
