/*
 * Builds Chromecast tracking events and hands them to the inherited execute, which passes them to
 * every processor. trackScreen sends four entries whose first two values are fixed to
 * CAST_SCREEN_NAME. The connect and disconnect methods each send one ACTION entry restricted to
 * the OMNITURE executor.
 */
package com.prinoza.mobile.domain.interactors.analytics;

import com.prinoza.mobile.domain.boundaries.analytics.IAnalyticsDataFactory;
import com.prinoza.mobile.domain.boundaries.analytics.IAnalyticsDataRepository;
import com.prinoza.mobile.domain.boundaries.analytics.IAnalyticsProcessor;
import com.prinoza.mobile.domain.entities.analytics.AnalyticsDataEntity;
import com.prinoza.mobile.domain.entities.analytics.AnalyticsEvents;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CastTrackingUseCase extends BaseAnalyticsUseCase {

    public static final String CAST_SCREEN_NAME = "Chromecast";

    public CastTrackingUseCase(IAnalyticsDataFactory analyticsDataFactory,
                               IAnalyticsDataRepository globalAnalyticsRepository,
                               IAnalyticsProcessor... executors) {
        super(analyticsDataFactory, globalAnalyticsRepository, executors);
    }

    /**
     * Provides a tracking option to register on screen events
     * @param levelTwo Level two string value
     * @param levelThree Level three string value
     */
    public void trackScreen(String levelTwo, String levelThree, boolean updateGlobal) {
        final String validatedLevelTwo = validate(levelTwo);
        final String validatedLevelThree = validate(levelThree);
        // Both levels must be non-null, non-empty and not "none"; if either fails, the whole
        // screen event is skipped, so a valid levelTwo with a null levelThree sends nothing.
        if (isValid(validatedLevelTwo) && isValid(validatedLevelThree)) {
            List<AnalyticsDataEntity> data = new ArrayList<>();
            // Only screenName is built as a SCREEN primary; the three level entries go through
            // create, which hands the factory a null executor list.
            data.add(createPrimary("screenName", CAST_SCREEN_NAME, AnalyticsEvents.EventType.SCREEN, null));
            data.add(create("screenLevelOne", CAST_SCREEN_NAME, AnalyticsEvents.EventType.STANDARD));
            data.add(create("screenLevelTwo", validatedLevelTwo, AnalyticsEvents.EventType.STANDARD));
            data.add(create("screenLevelThree", validatedLevelThree, AnalyticsEvents.EventType.STANDARD));
            execute(data, updateGlobal);
        }
    }

    public void trackCastConnect(boolean isUpdateGlobal) {
        // Arrays.asList gives a fixed-size list, which is fine because execute copies it into a
        // new ArrayList before appending global data.
        List<AnalyticsDataEntity> data = Arrays.asList(
                createPrimary("Action",
                        "chromecastConnect",
                        AnalyticsEvents.EventType.ACTION,
                        Arrays.asList(AnalyticsEvents.SUPPORTED_EXECUTORS.OMNITURE)));
        execute(data, isUpdateGlobal);
    }

    public void trackCastDisconnect(boolean isUpdateGlobal) {
        List<AnalyticsDataEntity> data = Arrays.asList(
                createPrimary("Action",
                        "chromecastDisconnect",
                        AnalyticsEvents.EventType.ACTION,
                        Arrays.asList(AnalyticsEvents.SUPPORTED_EXECUTORS.OMNITURE)));
        execute(data, isUpdateGlobal);
    }

}
