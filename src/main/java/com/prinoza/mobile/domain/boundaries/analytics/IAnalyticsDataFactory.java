/*
 * Declares how analytics records are built: one method derives a list of AnalyticsDataEntity
 * values from a VideoEntity, and the other assembles one record from a name, a value, an event
 * type and the executor types allowed to handle it.
 */
package com.prinoza.mobile.domain.boundaries.analytics;

import com.prinoza.mobile.domain.entities.analytics.AnalyticsDataEntity;
import com.prinoza.mobile.domain.entities.analytics.AnalyticsEvents;
import com.prinoza.mobile.domain.entities.video.VideoEntity;

import java.util.List;

public interface IAnalyticsDataFactory {

    List<AnalyticsDataEntity> videoEntityToAnalyticsDataList(VideoEntity videoEntity);

    AnalyticsDataEntity create(String name,
                               String value,
                               AnalyticsEvents.EventType eventType,
                               List<AnalyticsEvents.SUPPORTED_EXECUTORS> supportedExecutors);

}
