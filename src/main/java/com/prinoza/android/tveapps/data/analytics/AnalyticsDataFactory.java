package com.prinoza.android.tveapps.data.analytics;

import com.prinoza.mobile.domain.entities.analytics.AnalyticsDataEntity;
import com.prinoza.mobile.domain.entities.analytics.AnalyticsEvents;

import graphql.core.model.Video;

import java.util.List;

/**
 * Builds analytics entities. The event name is the only required field.
 */
public class AnalyticsDataFactory {

    private VideoDataToAnalyticsDataTransformer transformer;

    public AnalyticsDataFactory(VideoDataToAnalyticsDataTransformer transformer) {
        this.transformer = transformer;
    }

    /**
     * Creates an {@link AnalyticsDataEntity} from the given event fields
     */
    public AnalyticsDataEntity create(
            final String eventName,
            final String eventLabel,
            final AnalyticsEvents.EventType eventType,
            final List<AnalyticsEvents.SUPPORTED_EXECUTORS> executors) {

        // Both null and empty names are rejected. Every other field may be null.
        if(eventName == null || eventName.isEmpty()){
            throw new IllegalArgumentException("eventName is required");
        }

        // note: all fields except the event name are nullable as they are not all required
        return new AnalyticsDataEntity(eventName, eventLabel, eventType, executors);

    }

    /**
     * Utility Method to convert a video to a List of AnalyticsDataEntitys
     */
    public List<AnalyticsDataEntity> videoEntityToAnalyticsDataList(Video entity){

        // The transformer also receives this factory, so entities it builds through create() get
        // the same event-name check.
        return transformer.transform(this, entity);
    }
}
