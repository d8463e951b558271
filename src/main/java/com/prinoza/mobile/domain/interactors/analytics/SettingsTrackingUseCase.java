/*
 * Records screen views for the Settings screen and its FAQ page. Both methods send a screen entity
 * followed by level attributes through the inherited execute. The FAQ view keeps Settings as
 * screenLevelOne and adds FAQ as screenLevelTwo, which places it one level below the plain
 * Settings view.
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

public class SettingsTrackingUseCase extends BaseAnalyticsUseCase {

    public SettingsTrackingUseCase(IAnalyticsDataFactory factory, IAnalyticsDataRepository repository, IAnalyticsProcessor... processors) {
        super(factory, repository, processors);
    }

    /**
     * The screen name is FAQ while level one stays Settings, giving the two-level path Settings
     * then FAQ.
     */
    public void trackFaqScreen(boolean shouldExecuteTracking) {
        execute(Arrays.<AnalyticsDataEntity>asList(
                createPrimary("screenName", "FAQ", AnalyticsEvents.EventType.SCREEN, null),
                create("screenLevelOne", "Settings", AnalyticsEvents.EventType.STANDARD),
                create("screenLevelTwo", "FAQ", AnalyticsEvents.EventType.STANDARD)
            ),
            shouldExecuteTracking
        );
    }

    /**
     * Top-level view: only screenLevelOne is set, with no second level.
     */
    public void trackScreen(boolean shouldExecuteTracking) {
        List<AnalyticsDataEntity> entities = new ArrayList<>();

        entities.add(createPrimary("screenName", "Settings", AnalyticsEvents.EventType.SCREEN, null));
        entities.add(create("screenLevelOne", "Settings", AnalyticsEvents.EventType.STANDARD));

        execute(entities, shouldExecuteTracking);
    }

}
