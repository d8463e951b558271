/*
 * Builds Home-area tracking events and passes them through the inherited execute. Each screen
 * method sends a SCREEN primary plus a matching screenLevelOne entry. The three tile-select
 * wrappers differ only in the action name they hand to trackTileSelect.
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
 * Provides methods to handle tracking for Home
 */
public class HomeTrackingUseCase extends BaseAnalyticsUseCase {

    /**
     * Each screen constant is written twice per event: once as the screenName value and once as
     * the screenLevelOne value.
     */
    public static final String SCREEN_HOME      = "Home";
    public static final String SCREEN_MOVIES    = "Movies";
    public static final String SCREEN_SHOWS     = "Shows";
    public static final String ATTRIBUTE_BUTTON = "Button";
    public static final String ATTRIBUTE_IMAGE  = "Image";

    public HomeTrackingUseCase(IAnalyticsDataFactory analyticsDataFactory,
                               IAnalyticsDataRepository globalAnalyticsRepository,
                               IAnalyticsProcessor... executors) {
        super(analyticsDataFactory, globalAnalyticsRepository, executors);
    }

    public void trackScreen(boolean isUpdateGlobal) {
        List<AnalyticsDataEntity> data = new ArrayList<>();
        data.add(createPrimary("screenName", SCREEN_HOME, AnalyticsEvents.EventType.SCREEN, null));
        data.add(create("screenLevelOne", SCREEN_HOME, AnalyticsEvents.EventType.STANDARD));
        execute(data, isUpdateGlobal);
    }

    public void trackShowScreen(boolean isUpdateGlobal) {
        List<AnalyticsDataEntity> data = new ArrayList<>();
        data.add(createPrimary("screenName", SCREEN_SHOWS, AnalyticsEvents.EventType.SCREEN, null));
        data.add(create("screenLevelOne", SCREEN_SHOWS, AnalyticsEvents.EventType.STANDARD));
        execute(data, isUpdateGlobal);
    }

    public void trackMovieScreen(boolean isUpdateGlobal) {
        List<AnalyticsDataEntity> data = new ArrayList<>();
        data.add(createPrimary("screenName", SCREEN_MOVIES, AnalyticsEvents.EventType.SCREEN, null));
        data.add(create("screenLevelOne", SCREEN_MOVIES, AnalyticsEvents.EventType.STANDARD));
        execute(data, isUpdateGlobal);
    }

    public void trackSearchScreen(boolean isUpdateGlobal) {
        List<AnalyticsDataEntity> data = new ArrayList<>();
        // The search screen uses the literal "Search" for both entries rather than a constant.
        data.add(createPrimary("screenName", "Search", AnalyticsEvents.EventType.SCREEN, null));
        data.add(create("screenLevelOne", "Search", AnalyticsEvents.EventType.STANDARD));
        execute(data, isUpdateGlobal);
    }

    /**
     * None of the tile-select methods validate their inputs or skip the event, so they always
     * reach execute with three entries.
     */
    public void trackSeriesTileSelect(String hubName, String tileTagline, boolean isUpdateGlobal) {
        trackTileSelect("Series Tile Select", hubName, tileTagline, isUpdateGlobal);
    }

    public void trackMovieTileSelect(String hubName, String tileTagline, boolean isUpdateGlobal) {
        trackTileSelect("Movie Tile Select", hubName, tileTagline, isUpdateGlobal);
    }

    public void trackSpecialTileSelect(String hubName, String tileTagline, boolean isUpdateGlobal) {
        trackTileSelect("Special Tile Select", hubName, tileTagline, isUpdateGlobal);
    }

    /**
     * Public, so callers can send any action name; the three wrappers above fix it to "Series Tile
     * Select", "Movie Tile Select" or "Special Tile Select".
     */
    public void trackTileSelect(String eventName, String hubName, String tileTagline, boolean isUpdateGlobal) {
        List<AnalyticsDataEntity> data = new ArrayList<>();
        // Only the Action entry carries an executor list, limited to AMPLITUDE; the two source
        // entries use create, which passes null.
        data.add(createPrimary("Action", eventName, AnalyticsEvents.EventType.PRIMARY, Collections.singletonList(AnalyticsEvents.SUPPORTED_EXECUTORS.AMPLITUDE)));
        // hubName and tileTagline skip validate, so null or empty values reach the factory
        // unchanged, whereas other trackers substitute "none" or skip the event.
        data.add(create("Source Screen", hubName, AnalyticsEvents.EventType.STANDARD));
        data.add(create("Source Screen Location", tileTagline, AnalyticsEvents.EventType.STANDARD));

        execute(data, isUpdateGlobal);
    }
}
