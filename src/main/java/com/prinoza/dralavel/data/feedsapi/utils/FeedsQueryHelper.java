/*
 * Collects Retrofit query parameters for the feed endpoints into a lazily created map, and
 * supplies fixed field lists that limit which properties the feed returns. Callers chain addFilter
 * and addQuery, or use a preset, then pass build() to a FeedsServiceApi query map and a
 * getFieldsFor list to its fields parameter.
 */
package com.prinoza.dralavel.data.feedsapi.utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public class FeedsQueryHelper {

    private LinkedList<String> fieldsArray;
    private HashMap<String, String> queryMap;

    /**
     * Creates the map on first use, so a helper that never accepted a valid entry keeps queryMap
     * null.
     */
    private HashMap<String, String> getQueryMap() {
        if (queryMap == null) {
            queryMap = new HashMap<>();
        }

        return queryMap;
    }

    /**
     * Wraps the key in filter[...]; e.g. addFilter("isSuppressFromWA", "false") stores
     * filter[isSuppressFromWA] -> false. A null or empty key or value is skipped silently, and a
     * repeated key overwrites the earlier value.
     */
    public FeedsQueryHelper addFilter(String filterKey, String filterValue) {
        if (filterKey != null && !"".equals(filterKey) && filterValue != null && !"".equals(filterValue)) {
            queryMap = getQueryMap();
            queryMap.put("filter[" + filterKey + "]", filterValue);
        }
        return this;
    }

    /**
     * Follows the same rules as addFilter, but stores the key as given, e.g. orderby -> title.
     */
    public FeedsQueryHelper addQuery(String queryKey, String queryValue) {
        if (queryKey != null && !"".equals(queryKey) && queryValue != null && !"".equals(queryValue)) {
            queryMap = getQueryMap();
            queryMap.put(queryKey, queryValue);
        }
        return this;
    }

    public Map<String, String> build() {
        return queryMap;
    }

    /**
     * Yields three entries: filter[isSuppressFromWA] -> false, orderby -> title, perpage -> 500.
     */
    public FeedsQueryHelper createFetchAllMoviesQuery() {
        this.addFilter("isSuppressFromWA", "false")
                .addQuery("orderby", "title")
                .addQuery("perpage", "500");

        return this;
    }

    /**
     * Produces the same three entries as createFetchAllMoviesQuery; only the call order differs,
     * and a HashMap keeps no order.
     */
    public FeedsQueryHelper createFetchAllQuery() {
        this.addQuery("orderby", "title")
                .addQuery("perpage", "500")
                .addFilter("isSuppressFromWA", "false");

        return this;
    }

    /**
     * Each call returns a new fixed-size list from Arrays.asList: elements can be replaced, but
     * add or remove throws UnsupportedOperationException. The show list extends these eight fields
     * with programSettings, slug and summary, and the specials list adds slug.
     */
    public List<String> getFieldsForAllMovies() {
        return Arrays.asList(
                "id",
                "title",
                "images",
                "programType",
                "episodeCountsValidWA",
                "tuneInInfo",
                "description",
                "analyticsTitle");
    }

    public List<String> getFieldsForAllShows() {

        return Arrays.asList(
                "id",
                "title",
                "images",
                "programType",
                "episodeCountsValidWA",
                "tuneInInfo",
                "description",
                "analyticsTitle",
                "programSettings",
                "slug",
                "summary");
    }

    public List<String> getFieldsForAllSpecials() {

        return Arrays.asList(
                "id",
                "title",
                "images",
                "programType",
                "episodeCountsValidWA",
                "tuneInInfo",
                "description",
                "analyticsTitle",
                "slug");
    }

    public List<String> getFieldsForVideos() {
        return Arrays.asList(
                "id",
                "title",
                "publicUrl",
                "images",
                "duration",
                "endCreditsStartTime",
                "originalAirDate",
                "expirationDate",
                "isClosedCaption",
                "isBehindWall",
                "isFastFollow",
                "isLongForm",
                "network",
                "analyticsMediaTitle",
                "analyticsVideoCategory",
                "chapters",
                "videoType",
                "rating",
                "programId",
                "ppl_id",
                "tvSeasonNumber",
                "tvSeasonEpisodeNumber",
                "seriesName",
                "seriesId",
                "supplierName",
                "categories",
                "genres",
                "description"
        );
    }

    /**
     * Each name is prefixed by the nested object it belongs to in the tree view response (season.,
     * episode. or video.), while summary and programSettings are unprefixed.
     */
    public List<String> getFieldsForTreeView() {
        return Arrays.asList(
                "season.tvSeasonNumber",
                "summary",
                "programSettings",
                "episode.id",
                "episode.title",
                "episode.shortDescription",
                "episode.tvSeasonNumber",
                "episode.tvSeasonEpisodeNumber",
                "video.id",
                "video.title",
                "video.publicUrl",
                "video.images",
                "video.duration",
                "video.endCreditsStartTime",
                "video.originalAirDate",
                "video.expirationDate",
                "video.isClosedCaption",
                "video.isBehindWall",
                "video.isFastFollow",
                "video.isLongForm",
                "video.network",
                "video.analyticsMediaTitle",
                "video.analyticsVideoCategory",
                "video.chapters",
                "video.videoType",
                "video.rating",
                "video.programId",
                "video.ppl_id",
                "video.tvSeasonNumber",
                "video.tvSeasonEpisodeNumber",
                "video.seriesName",
                "video.seriesId",
                "video.supplierName",
                "video.categories",
                "video.genres");
    }

}
