/*
 * Declares an analytics executor that names its own kind through one SUPPORTED_EXECUTORS value and
 * handles one record per call.
 */
package com.prinoza.mobile.domain.boundaries.analytics;

import com.prinoza.mobile.domain.entities.analytics.AnalyticsDataEntity;
import com.prinoza.mobile.domain.entities.analytics.AnalyticsEvents;

import java.util.List;
import java.util.Set;

public interface IAnalyticsExecutor {
    /**
     * Besides the single record, the caller passes two record lists and a set of executor types,
     * so the same collections can be handed to each executor in turn.
     */
    void execute(
            AnalyticsDataEntity analyticsDataEntity,
            List<AnalyticsDataEntity> analyticsForExecuting,
            List<AnalyticsDataEntity> pendingAnalytics,
            Set<AnalyticsEvents.SUPPORTED_EXECUTORS> executors
    );
    AnalyticsEvents.SUPPORTED_EXECUTORS getExecutorType();
}
