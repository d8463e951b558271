/*
 * Declares one entry point that runs tracking for a whole list of analytics records in a single
 * call.
 */
package com.prinoza.mobile.domain.boundaries.analytics;

import com.prinoza.mobile.domain.entities.analytics.AnalyticsDataEntity;

import java.util.List;

public interface IAnalyticsProcessor {
    void executeTracking(List<AnalyticsDataEntity> analyticsDataEntitiesList);
}
