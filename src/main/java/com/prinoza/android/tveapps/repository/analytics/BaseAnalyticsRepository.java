/*
 * Shared base for the analytics repositories: it holds the SharedPreferences and Gson that
 * subclasses use to store each event as a JSON string under its name. It can clear or read back
 * every stored entry, while add and single lookup throw UnsupportedOperationException unless a
 * subclass overrides them.
 */
package com.prinoza.android.tveapps.repository.analytics;

import android.content.SharedPreferences;

import com.prinoza.mobile.domain.boundaries.analytics.IAnalyticsDataRepository;
import com.prinoza.mobile.domain.entities.analytics.AnalyticsDataEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;

public class BaseAnalyticsRepository implements IAnalyticsDataRepository {

    private final Gson gson;

    private SharedPreferences sharedPreferences;

    public BaseAnalyticsRepository(SharedPreferences sharedPreferences, Gson gson) {

        // Only the preferences are checked here; gson is stored as given.
        if (sharedPreferences == null) {
            throw new IllegalArgumentException("derp, why u pass bad args?");
        }

        this.gson = gson;
        this.sharedPreferences = sharedPreferences;
    }

    public Gson getGson() {
        return gson;
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    @Override
    public void clearAll() {
        // Clears every key in this preferences file, not only analytics entries, and writes
        // asynchronously through apply.
        sharedPreferences.edit().clear().apply();
    }

    @Override
    public void addOrUpdateAnalyticsData(AnalyticsDataEntity analyticsDataEntity) {
        throw new UnsupportedOperationException();
    }

    @Override
    public AnalyticsDataEntity getAnalyticsByEventName(String name) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<AnalyticsDataEntity> getAllAnalyticsData() {

        Map<String, ?> sharedPreferencesEntry = sharedPreferences.getAll();

        List<AnalyticsDataEntity> result = new ArrayList<>(sharedPreferencesEntry.size());

        // Each value is cast to String, so the file must hold only the JSON strings the subclasses
        // write; a value of another type throws ClassCastException. The list follows the order of
        // the map from getAll, not event names.
        for (Object entity : sharedPreferencesEntry.values()) {
            String jsonEntity = (String) entity;
            result.add(gson.fromJson(jsonEntity, AnalyticsDataEntity.class));
        }

        return result;
    }
}
