/*
 * Persists analytics events as JSON strings in SharedPreferences, keyed by event name, but only
 * for events whose executor list includes FACEBOOK or BRANCH_IO. Reads turn the stored JSON back
 * into an entity, or build a placeholder when nothing is stored under the name. The preferences
 * and Gson come from the base class, which also provides clearAll and the bulk read over the same
 * entries.
 */
package com.prinoza.android.tveapps.repository.analytics;

import android.content.SharedPreferences;

import com.prinoza.mobile.domain.entities.analytics.AnalyticsDataEntity;
import com.prinoza.mobile.domain.entities.analytics.AnalyticsEvents;

import com.google.gson.Gson;

public class AnalyticsSharedPrefRepository extends BaseAnalyticsRepository {

    /**
     * Default passed to getString, so a missing key and a stored empty string both lead to the
     * placeholder entity.
     */
    private static final String EMPTY_STRING = "";

    public AnalyticsSharedPrefRepository(SharedPreferences sharedPreferences, Gson gson) {
        super(sharedPreferences, gson);
    }

    private void saveInSharedPreferences(String key, String value) {
        getSharedPreferences().edit().putString(key, value).apply();
    }

    @Override
    public void addOrUpdateAnalyticsData(AnalyticsDataEntity analyticsDataEntity) {
        if (analyticsDataEntity == null) {
            return;
        }

        boolean executeOnSupperDuper = false;

        // Only events meant for Facebook or Branch are stored
        for (AnalyticsEvents.SUPPORTED_EXECUTORS executor : analyticsDataEntity.getExecuteOnlyOn()) {
            // The loop stops at the first matching executor; an entity listing only other
            // executors, or an empty list, is not saved.
            if (executor.equals(AnalyticsEvents.SUPPORTED_EXECUTORS.FACEBOOK)
                    || executor.equals(AnalyticsEvents.SUPPORTED_EXECUTORS.BRANCH_IO)) {
                executeOnSupperDuper = true;
                break;
            }
        }

        if (!executeOnSupperDuper) {
            return;
        }

        String json = getGson().toJson(analyticsDataEntity);
        String eventName = analyticsDataEntity.getEventName();
        // A later entity with the same event name overwrites the earlier JSON, so only the latest
        // one per name is kept.
        saveInSharedPreferences(eventName, json);
    }

    @Override
    public AnalyticsDataEntity getAnalyticsByEventName(String eventName) {

        String jsonString = getSharedPreferences().getString(eventName, EMPTY_STRING);
        if (EMPTY_STRING.equals(jsonString)) {
            // Placeholder carries the requested name, the text "none" and type GLOBAL, so a lookup
            // of an unknown event returns an entity instead of null.
            return new AnalyticsDataEntity(eventName, "none", AnalyticsEvents.EventType.GLOBAL, null);
        }
        return getGson().fromJson(jsonString, AnalyticsDataEntity.class);
    }

}
