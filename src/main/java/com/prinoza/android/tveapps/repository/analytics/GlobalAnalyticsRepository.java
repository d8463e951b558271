/*
 * Stores every analytics event as JSON under its event name, with no executor filter, unlike
 * AnalyticsSharedPrefRepository. Looking up a missing name returns a placeholder GLOBAL entity
 * named after the request.
 */
package com.prinoza.android.tveapps.repository.analytics;

import android.content.SharedPreferences;

import com.prinoza.mobile.domain.entities.analytics.AnalyticsDataEntity;
import com.prinoza.mobile.domain.entities.analytics.AnalyticsEvents;

import com.google.gson.Gson;

public class GlobalAnalyticsRepository extends BaseAnalyticsRepository {

    public GlobalAnalyticsRepository(SharedPreferences sharedPreferences, Gson gson) {
        super(sharedPreferences, gson);
    }

    @Override
    public void addOrUpdateAnalyticsData(AnalyticsDataEntity analyticsDataEntity) {
        // Writing under the event name replaces any JSON already stored for that name.
        getSharedPreferences()
                .edit()
                .putString(analyticsDataEntity.getEventName(), getGson().toJson(analyticsDataEntity))
                .apply();
    }

    @Override
    public AnalyticsDataEntity getAnalyticsByEventName(String eventName) {

        String jsonString = getSharedPreferences().getString(eventName, "");
        // The empty-string default covers both a missing key and a stored empty value.
        if ("".equals(jsonString)) {
            return new AnalyticsDataEntity(eventName, "none", AnalyticsEvents.EventType.GLOBAL, null);
        }
        return getGson().fromJson(jsonString, AnalyticsDataEntity.class);
    }
}
