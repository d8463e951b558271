/*
 * Declares the feed endpoints as Retrofit calls relative to the base URL, each returning an
 * Observable of the decoded JSON. Most endpoints wrap their items in Envelope, while carousels use
 * their own envelope type. List endpoints take a query map and an optional fields list, and
 * single-item lookups take an id in the path or as a filter.
 */
package com.prinoza.dralavel.data.feedsapi;

import com.prinoza.dralavel.data.feedsapi.entities.Envelope;
import com.prinoza.dralavel.data.feedsapi.entities.models.carousel.CarouselEnvelope;
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.Newsletter;
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.ProgramObject;
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.episode.Episode;
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.treeview.TreeViewSeries;
import com.prinoza.dralavel.data.feedsapi.entities.models.epg.video.Video;
import com.prinoza.dralavel.data.feedsapi.entities.models.recommended.RecommendedList;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface FeedsServiceApi {

    @GET("newsletters")
    Observable<Envelope<Newsletter>> getNewsletters();

    /**
     * The query maps come from FeedsQueryHelper (filter[key]=value, orderby, perpage); fields may
     * be null, and then the feed returns every field.
     */
    @GET("shows")
    Observable<Envelope<ProgramObject>> getShows(@QueryMap Map<String, String> queries, @Query("fields") List<String> fields);

    @GET("movies")
    Observable<Envelope<ProgramObject>> getMovies(@QueryMap Map<String, String> queries, @Query("fields") List<String> fields);

    @GET("specials")
    Observable<Envelope<ProgramObject>> getSpecials(@QueryMap Map<String, String> queries, @Query("fields") List<String> fields);

    @GET("programs")
    Observable<Envelope<ProgramObject>> getProgramById(@QueryMap Map<String, String> queries);

    /**
     * Sends the same filter[id]=value pair that FeedsQueryHelper.addFilter would build, but as a
     * fixed parameter.
     */
    @GET("episodes")
    Observable<Envelope<Episode>> getEpisodeById(@Query("filter[id]") String id);

    @GET("videos")
    Observable<Envelope<Video>> getVideos(@QueryMap Map<String, String> queries, @Query("fields") List<String> fields);

    /**
     * Retrofit puts seriesId into the {seriesId} segment and URL-encodes it.
     */
    @GET("shows/{seriesId}/treeview")
    Observable<Envelope<TreeViewSeries>> getTreeView(@Path("seriesId") String seriesId, @QueryMap Map<String, String> queries, @Query("fields") List<String> fields);

    @GET("recommended/{id}")
    Observable<Envelope<RecommendedList>> getRecommended(@Path("id") String recommendedId);

    @GET("carousels/{locationId}")
    Observable<CarouselEnvelope> getWatchCarouselTiles(@Path("locationId") String locationId);
}
