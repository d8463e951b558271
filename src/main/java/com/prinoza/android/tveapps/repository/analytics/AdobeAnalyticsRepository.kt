/*
 * Persists analytics event data in SharedPreferences as Gson JSON keyed by event name, and reads
 * it back by that name, so a later save for the same name overwrites the earlier one.
 */
package com.prinoza.android.tveapps.repository.analytics

import android.content.SharedPreferences

import com.prinoza.mobile.domain.entities.analytics.AnalyticsDataEntity
import com.prinoza.mobile.domain.entities.analytics.AnalyticsEvents

import com.google.gson.Gson

class AdobeAnalyticsRepository(
    sharedPreferences: SharedPreferences,
    gson: Gson
) : BaseAnalyticsRepository(sharedPreferences, gson) {

    override fun addOrUpdateAnalyticsData(analyticsDataEntity: AnalyticsDataEntity) {
        sharedPreferences.edit()
            .putString(analyticsDataEntity.eventName, gson.toJson(analyticsDataEntity))
            .apply()
    }

    override fun getAnalyticsByEventName(eventName: String?): AnalyticsDataEntity {
        val analyticsDataJson = sharedPreferences.getString(eventName, "")
        // An unsaved name yields the empty-string default, so the caller gets a placeholder entity
        // with "none" and a GLOBAL type instead of null.
        return if ("" != analyticsDataJson) {
            gson.fromJson(analyticsDataJson, AnalyticsDataEntity::class.java)
        } else {
            AnalyticsDataEntity(
                eventName,
                "none",
                AnalyticsEvents.EventType.GLOBAL,
                null
            )
        }
    }

}
