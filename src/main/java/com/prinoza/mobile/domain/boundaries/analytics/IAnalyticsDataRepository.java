/*
 * Declares a store of analytics records that writes by adding or updating, reads a single record
 * by event name, and can be read or emptied as a whole.
 */
package com.prinoza.mobile.domain.boundaries.analytics;

import com.prinoza.mobile.domain.entities.analytics.AnalyticsDataEntity;

import java.util.List;

public interface IAnalyticsDataRepository {

    void addOrUpdateAnalyticsData(AnalyticsDataEntity analyticsDataEntity);

    AnalyticsDataEntity getAnalyticsByEventName(String eventName);

    List<AnalyticsDataEntity> getAllAnalyticsData();

    void clearAll();
}
