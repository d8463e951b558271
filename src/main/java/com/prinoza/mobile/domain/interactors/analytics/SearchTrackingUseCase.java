/*
 * Builds analytics for the search screen and for taps on search results. trackSearchResultTap runs
 * the series title through validate. It sends an event only when isValid accepts the result, and
 * records whether the tap came from search history as a converted boolean.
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

public class SearchTrackingUseCase extends BaseAnalyticsUseCase {

    public SearchTrackingUseCase(IAnalyticsDataFactory factory, IAnalyticsDataRepository repository, IAnalyticsProcessor... processors) {
        super(factory, repository, processors);
    }

    public void trackSearchHistoryPosition(int position) {
    }

    public void trackSearchHistoryTap() {
    }

    /**
     * When isValid rejects the validated title, nothing is built or executed, so
     * shouldExecuteTracking has no effect in that case.
     */
    public void trackSearchResultTap(String seriesTitle, boolean fromSearchHistory, boolean shouldExecuteTracking) {
        String search_series = validate(seriesTitle);

        if(isValid(search_series)) {
            String selectedFromSearchHistory = convertBooleanToAnalyticsValue(fromSearchHistory);
            // This primary entity lists two executors, OMNITURE and AMPLITUDE. searchTerm carries
            // the validated title, not the raw seriesTitle.
            List<AnalyticsDataEntity> entities = Arrays.<AnalyticsDataEntity>asList(
                createPrimary("Action", "searchResult", AnalyticsEvents.EventType.ACTION, Arrays.asList(AnalyticsEvents.SUPPORTED_EXECUTORS.OMNITURE, AnalyticsEvents.SUPPORTED_EXECUTORS.AMPLITUDE)),
                create("searchHistory", selectedFromSearchHistory, AnalyticsEvents.EventType.STANDARD),
                create("searchTerm", search_series, AnalyticsEvents.EventType.STANDARD)
            );
            execute(entities, shouldExecuteTracking);
        }
    }

    /**
     * Uses the same Search label for both the screen name and screenLevelOne.
     */
    public void trackScreen(boolean shouldExecuteTracking) {
        List<AnalyticsDataEntity> entities = new ArrayList<>();

        entities.add(createPrimary("screenName", "Search", AnalyticsEvents.EventType.SCREEN, null));
        entities.add(create("screenLevelOne", "Search", AnalyticsEvents.EventType.STANDARD));

        execute(entities, shouldExecuteTracking);
    }

}
