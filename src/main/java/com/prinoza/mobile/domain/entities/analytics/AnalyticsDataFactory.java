/*
 * Builds AnalyticsDataEntity objects. create checks the name and wraps the arguments. The video
 * path passes the entity and this factory to the injected transformer and returns its list
 * unchanged.
 */
package com.prinoza.mobile.domain.entities.analytics;

import com.prinoza.mobile.domain.boundaries.analytics.IAnalyticsDataFactory;
import com.prinoza.mobile.domain.entities.analytics.AnalyticsEvents.EventType;
import com.prinoza.mobile.domain.entities.analytics.AnalyticsEvents.SUPPORTED_EXECUTORS;
import com.prinoza.mobile.domain.entities.video.VideoEntity;

import java.util.List;

/**
 * A factory for creating an Analytics data entity
 */

public class AnalyticsDataFactory implements IAnalyticsDataFactory {
    /**
     * Set once in the constructor; if it is null, videoEntityToAnalyticsDataList fails with a
     * NullPointerException.
     */
    private VideoDataToAnalyticsDataTransformer videoDataToAnalyticsDataTransformer;

    public AnalyticsDataFactory(VideoDataToAnalyticsDataTransformer videoDataToAnalyticsDataTransformer) {
        this.videoDataToAnalyticsDataTransformer = videoDataToAnalyticsDataTransformer;
    }

    @Override
    public AnalyticsDataEntity create(final String eventName, final String eventValue, final EventType eventType,
                                      List<SUPPORTED_EXECUTORS> supportedExecutorsList) {
        // Only the name is checked. A name of only spaces passes, since isEmpty tests for length
        // zero, and eventValue, eventType and the list may be null.
        if (eventName == null || eventName.isEmpty()) {
            throw new IllegalArgumentException("eventName is required");
        }

        return new AnalyticsDataEntity(eventName, eventValue, eventType, supportedExecutorsList);
    }

    @Override
    public List<AnalyticsDataEntity> videoEntityToAnalyticsDataList(final VideoEntity videoEntity) {
        return videoDataToAnalyticsDataTransformer.transform(this, videoEntity);
    }
}
