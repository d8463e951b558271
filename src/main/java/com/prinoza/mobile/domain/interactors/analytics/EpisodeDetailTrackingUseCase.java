/*
 * Builds episode-detail tracking events and forwards them through the inherited execute. The
 * screen method always sends four entries and substitutes "none" for missing values instead of
 * skipping. The playlist method skips the event when the name is missing.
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

/**
 * Provides methods to handle tracking for Episode Detail
 */
public class EpisodeDetailTrackingUseCase extends BaseAnalyticsUseCase {

    public static final String SCREEN_EPISODE_DETAIL = "EpisodeDetail";

    public EpisodeDetailTrackingUseCase(IAnalyticsDataFactory analyticsDataFactory,
                                        IAnalyticsDataRepository globalAnalyticsRepository,
                                        IAnalyticsProcessor... executors) {
        super(analyticsDataFactory, globalAnalyticsRepository, executors);
    }

    public void trackEpisodeDetailScreen(String parentDisplayName, String seasonString, boolean isUpdateGlobal) {
        List<AnalyticsDataEntity> data = new ArrayList<>();
        // screenName takes the season string rather than a fixed screen label, so a null or empty
        // season gives screenName "none" and repeats "none" as screenLevelThree.
        data.add(createPrimary("screenName", validate(seasonString), AnalyticsEvents.EventType.SCREEN, null));
        data.add(create("screenLevelOne", SCREEN_EPISODE_DETAIL, AnalyticsEvents.EventType.STANDARD));
        data.add(create("screenLevelTwo", validate(parentDisplayName), AnalyticsEvents.EventType.STANDARD));
        data.add(create("screenLevelThree", validate(seasonString), AnalyticsEvents.EventType.STANDARD));

        execute(data, isUpdateGlobal);
    }

    public void trackPlayListName(String name, boolean isUpdateGlobal) {
        final String validatedName = validate(name);
        // Unlike the screen method, a null, empty or "none" name sends nothing. The entry comes
        // from create, so its executor list is null even though its type is PRIMARY.
        if (isValid(validatedName)) {
            List<AnalyticsDataEntity> data = Arrays.asList(
                    create("PlaylistName",
                            validatedName,
                            AnalyticsEvents.EventType.PRIMARY));
            execute(data, isUpdateGlobal);
        }
    }

}
