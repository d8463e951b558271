/*
 * Response wrapper whose results may be null instead of holding Insights.
 */
package com.prinoza.android.tveapps.data.insights

data class InsightsResponse(val results: Insights?)
