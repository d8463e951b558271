/*
 * Reports the Rate This App screen view as one screen entity plus a screenLevelOne attribute, both
 * labelled by SCREEN_RATE_THIS_APP, passed to the inherited execute.
 */
package com.prinoza.mobile.domain.interactors.analytics;

import com.prinoza.mobile.domain.boundaries.analytics.IAnalyticsDataFactory;
import com.prinoza.mobile.domain.boundaries.analytics.IAnalyticsDataRepository;
import com.prinoza.mobile.domain.boundaries.analytics.IAnalyticsProcessor;
import com.prinoza.mobile.domain.entities.analytics.AnalyticsDataEntity;
import com.prinoza.mobile.domain.entities.analytics.AnalyticsEvents;

import java.util.Arrays;

public class RateThisAppTrackingUseCase extends BaseAnalyticsUseCase {
    /**
     * Public, so the label is reachable outside the class; it serves as both the screen name and
     * the level-one value.
     */
    public static final String SCREEN_RATE_THIS_APP = "Rate This App";

    public RateThisAppTrackingUseCase(IAnalyticsDataFactory factory, IAnalyticsDataRepository repository, IAnalyticsProcessor... processors) {
        super(factory, repository, processors);
    }

    /**
     * Arrays.asList yields a fixed-size list, which is enough because both entities are known up
     * front.
     */
    public void trackScreen(boolean shouldExecuteTracking) {

        execute(Arrays.<AnalyticsDataEntity>asList(
            createPrimary("screenName", SCREEN_RATE_THIS_APP, AnalyticsEvents.EventType.SCREEN, null),
            create("screenLevelOne", SCREEN_RATE_THIS_APP, AnalyticsEvents.EventType.STANDARD)
            ),
            shouldExecuteTracking
        );

    }

}
