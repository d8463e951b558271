/*
 * Reports analytics for a series detail screen, its series-info view, and taps on items within it.
 * Screen events use the validated series title as the screen name and screenLevelTwo, under the
 * ShowDetail level. trackScreenWithAnalyticsMetaData also records the tap source. It keeps the
 * source only if it is one of three fixed sources or a list type from localListMetaDataRepository,
 * and otherwise uses "none". Carousel taps also add tile type and position. The three tap methods
 * send events listing only ITERABLE as executor, with execute's flag fixed to false.
 */
package com.prinoza.mobile.domain.interactors.analytics;

import com.prinoza.mobile.domain.boundaries.analytics.IAnalyticsDataFactory;
import com.prinoza.mobile.domain.boundaries.analytics.IAnalyticsDataRepository;
import com.prinoza.mobile.domain.boundaries.analytics.IAnalyticsProcessor;
import com.prinoza.mobile.domain.boundaries.repository.LocalListMetaDataRepository;
import com.prinoza.mobile.domain.entities.analytics.AnalyticsDataEntity;
import com.prinoza.mobile.domain.entities.analytics.AnalyticsEvents;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class ShowDetailTrackingUseCase extends BaseAnalyticsUseCase {
    /**
     * Fixed tap sources accepted by validateTapSource; Carousel also enables the tileType and
     * carouselPosition attributes.
     */
    public static final String VALUE_SOURCE_CAROUSEL = "Carousel";
    public static final String VALUE_SOURCE_GRID = "Grid";
    public static final String VALUE_SOURCE_SEARCH = "Search";
    public static final String VALUE_SCREEN_SHOW_DETAIL = "ShowDetail";
    public static final String VALUE_SCREEN_SERIES_INFO = "SeriesInfo";
    /**
     * Values for the tileType attribute, chosen by isDynamicTile.
     */
    public static final String VALUE_DYNAMIC_TILE = "Dynamic";
    public static final String VALUE_FEED_DRIVEN_TILE = "Feed Driven";

    /**
     * Supplies the set of list types that also count as valid tap sources; it is queried on each
     * check rather than cached in this class.
     */
    private final LocalListMetaDataRepository localListMetaDataRepository;

    public ShowDetailTrackingUseCase(IAnalyticsDataFactory factory, LocalListMetaDataRepository localListMetaDataRepository, IAnalyticsDataRepository repository, IAnalyticsProcessor... processors) {
        super(factory, repository, processors);
        this.localListMetaDataRepository = localListMetaDataRepository;
    }

    /**
     * The fixed sources are checked first, so the repository is queried only when tapSource
     * matches none of them. For example, "Grid" is returned unchanged, while a string that is
     * neither a fixed source nor in the repository set becomes "none".
     */
    String validateTapSource(String tapSource) {
        // unknown tap sources are reported as "none"
        return (VALUE_SOURCE_CAROUSEL.equals(tapSource) ||
            VALUE_SOURCE_GRID.equals(tapSource) ||
            VALUE_SOURCE_SEARCH.equals(tapSource) ||
            isListSourceLocation(tapSource)) ? tapSource : "none";
    }

    /**
     * A plain membership test against the set the repository returns on this call; how a null
     * argument behaves depends on that Set implementation.
     */
    boolean isListSourceLocation(String listSourceLocation) {
        Set<String> availableListTypes = localListMetaDataRepository.get();

        return availableListTypes.contains(listSourceLocation);
    }

    /**
     * validate is called twice on the same title, once for the screen name and once for
     * screenLevelTwo.
     */
    public void trackScreen(String seriesTitle, boolean shouldExecuteTracking) {
        List<AnalyticsDataEntity> entities = new ArrayList<>();

        entities.add(createPrimary("screenName", validate(seriesTitle), AnalyticsEvents.EventType.SCREEN, null));
        entities.add(create("screenLevelOne", VALUE_SCREEN_SHOW_DETAIL, AnalyticsEvents.EventType.STANDARD));
        entities.add(create("screenLevelTwo", validate(seriesTitle), AnalyticsEvents.EventType.STANDARD));

        execute(entities, shouldExecuteTracking);
    }

    /**
     * Series info forms a three-level path of ShowDetail, SeriesInfo and then the validated title,
     * and the screen name stays ShowDetail rather than the title.
     */
    public void trackInfoScreen(String seriesTitle, boolean shouldExecuteTracking) {
        List<AnalyticsDataEntity> entities = new ArrayList<>();

        entities.add(createPrimary("screenName", VALUE_SCREEN_SHOW_DETAIL, AnalyticsEvents.EventType.SCREEN, null));
        entities.add(create("screenLevelOne", VALUE_SCREEN_SHOW_DETAIL, AnalyticsEvents.EventType.STANDARD));
        entities.add(create("screenLevelTwo", VALUE_SCREEN_SERIES_INFO, AnalyticsEvents.EventType.STANDARD));
        entities.add(create("screenLevelThree", validate(seriesTitle), AnalyticsEvents.EventType.STANDARD));

        execute(entities, shouldExecuteTracking);
    }

    /**
     * Worked example: tapSource Carousel, carouselLocation 2 and isDynamicTile false give
     * homeScreenLocation Carousel, tileType Feed Driven and carouselPosition "2". With
     * carouselLocation -1 the position is left out, and a Grid source gets neither tile attribute.
     */
    public void trackScreenWithAnalyticsMetaData(String seriesTitle, String tapSource, int carouselLocation, boolean isDynamicTile, boolean shouldExecuteTracking) {
        String valid_tap_source = validateTapSource(tapSource);

        // A substituted "none" still passes through isValid, so whether such a screen event is
        // sent depends on that check.
        if(isValid(valid_tap_source)){
            List<AnalyticsDataEntity> entities = new ArrayList<>();

            entities.add(createPrimary("screenName", validate(seriesTitle), AnalyticsEvents.EventType.SCREEN, null));
            entities.add(create("screenLevelOne", VALUE_SCREEN_SHOW_DETAIL, AnalyticsEvents.EventType.STANDARD));
            entities.add(create("screenLevelTwo", validate(seriesTitle), AnalyticsEvents.EventType.STANDARD));
            entities.add(create("homeScreenLocation", valid_tap_source, AnalyticsEvents.EventType.STANDARD));
            if(VALUE_SOURCE_CAROUSEL.equals(valid_tap_source)){
                entities.add(create("tileType", isDynamicTile ? VALUE_DYNAMIC_TILE : VALUE_FEED_DRIVEN_TILE, AnalyticsEvents.EventType.STANDARD));
                if(carouselLocation >= 0){
                    entities.add(create("carouselPosition", String.valueOf(carouselLocation), AnalyticsEvents.EventType.STANDARD));
                }
            }

            execute(entities, shouldExecuteTracking);

        }
    }

    /**
     * Takes no tracking flag and calls execute with false; the primary value is null and only
     * ITERABLE is listed as executor.
     */
    public void trackSeriesInfoTap(String seriesName) {

        execute(Arrays.<AnalyticsDataEntity>asList(
                createPrimary("seriesInfoTap", null, AnalyticsEvents.EventType.ACTION, Arrays.asList(AnalyticsEvents.SUPPORTED_EXECUTORS.ITERABLE)),
                create("Attribute: Series Name", seriesName, AnalyticsEvents.EventType.STANDARD)
                ),
                false
            );
    }

    public void trackShortFormListTap(String seriesName) {
        execute(Arrays.<AnalyticsDataEntity>asList(
                createPrimary("shortFormListTap", null, AnalyticsEvents.EventType.ACTION, Arrays.asList(AnalyticsEvents.SUPPORTED_EXECUTORS.ITERABLE)),
                create("Attribute: Series Name", seriesName, AnalyticsEvents.EventType.STANDARD)
                ),
                false
            );
    }

    /**
     * Reuses the shortFormListTap event name and the "Attribute: Series Name" key from
     * trackShortFormListTap, with the collection title as the value.
     */
    public void trackCuratedShortFormTap(String collectionTitle) {

        execute(Arrays.<AnalyticsDataEntity>asList(
                createPrimary("shortFormListTap", null, AnalyticsEvents.EventType.ACTION, Arrays.asList(AnalyticsEvents.SUPPORTED_EXECUTORS.ITERABLE)),
                create("Attribute: Series Name", collectionTitle, AnalyticsEvents.EventType.STANDARD)
                ),
                false
            );
    }

    /**
     * A PRIMARY event with the value Asset Detail Open that lists only AMPLITUDE as executor and
     * carries no extra attributes.
     */
    public void trackShowDetailExpand(boolean shouldExecuteTracking) {
        List<AnalyticsDataEntity> entities = new ArrayList<>();

        entities.add(createPrimary("Action", "Asset Detail Open", AnalyticsEvents.EventType.PRIMARY, Collections.singletonList(AnalyticsEvents.SUPPORTED_EXECUTORS.AMPLITUDE)));


        execute(entities, shouldExecuteTracking);
    }

}
