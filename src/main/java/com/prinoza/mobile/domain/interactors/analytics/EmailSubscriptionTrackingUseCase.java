/*
 * Sends an email sign-up event through the inherited execute, with the repository's global entries
 * always appended.
 */
package com.prinoza.mobile.domain.interactors.analytics;

import com.prinoza.mobile.domain.boundaries.analytics.IAnalyticsDataFactory;
import com.prinoza.mobile.domain.boundaries.analytics.IAnalyticsDataRepository;
import com.prinoza.mobile.domain.boundaries.analytics.IAnalyticsProcessor;
import com.prinoza.mobile.domain.entities.analytics.AnalyticsDataEntity;
import com.prinoza.mobile.domain.entities.analytics.AnalyticsEvents;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Provides methods to handle tracking for email subscriptions
 */
public class EmailSubscriptionTrackingUseCase extends BaseAnalyticsUseCase {

    public EmailSubscriptionTrackingUseCase(IAnalyticsDataFactory analyticsDataFactory,
                                            IAnalyticsDataRepository globalAnalyticsRepository,
                                            IAnalyticsProcessor... executors) {
        super(analyticsDataFactory, globalAnalyticsRepository, executors);
    }

    public void trackEmailSignUp() {
        List<AnalyticsDataEntity> data = new ArrayList<>();
        // The event name and value are both "EmailSignUp", and the single-item list restricts the
        // entry to the AMPLITUDE executor; that list is passed to the factory unchanged.
        data.add(createPrimary("EmailSignUp", "EmailSignUp",
                AnalyticsEvents.EventType.PRIMARY,
                Collections.singletonList(AnalyticsEvents.SUPPORTED_EXECUTORS.AMPLITUDE)));

        // Passing true always appends the global entries. The list already holds one item, so
        // execute's IllegalArgumentException for empty data cannot be raised from here.
        execute(data, true);
    }
}
