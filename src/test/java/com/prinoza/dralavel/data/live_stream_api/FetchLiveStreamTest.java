/*
 * Runs the live-stream use case end to end against a MockWebServer whose dispatcher answers three
 * kinds of request: the live listings, a program lookup by id, and a show lookup for series s9.
 * fetchLive builds both APIs on the server's base URL and wires the executor with its
 * transformers, merger and a fixed live TV config. It then runs the use case and blocks for the
 * first video. The dispatcher serves whatever the schedule field holds, so each test sets it
 * before calling fetchLive. It also records each requested program id in programIds, which tells
 * the tests which listing entry was chosen.
 */
package com.prinoza.dralavel.data.live_stream_api;

import static org.junit.Assert.assertEquals;

import com.prinoza.dralavel.data.feedsapi.FeedsApiFactory;
import com.prinoza.dralavel.data.feedsapi.FeedsServiceApi;
import com.prinoza.dralavel.data.feedsapi.entities.transformers.LiveStreamMerger;
import com.prinoza.dralavel.data.feedsapi.entities.transformers.LiveStreamVideoTransformer;
import com.prinoza.dralavel.data.feedsapi.entities.transformers.ShowTransformer;
import com.prinoza.dralavel.data.feedsapi.executors.ApiShowRepository;
import com.prinoza.dralavel.data.feedsapi.executors.FetchLiveStreamVideoExecutor;
import com.prinoza.dralavel.data.feedsapi.utils.FeedsQueryHelper;
import com.prinoza.mobile.domain.boundaries.INetworkMonitor;
import com.prinoza.mobile.domain.boundaries.NetworkState;
import com.prinoza.mobile.domain.entities.config.ApiEntity;
import com.prinoza.mobile.domain.entities.config.LiveTvConfigEntity;
import com.prinoza.mobile.domain.entities.config.LocationEntity;
import com.prinoza.mobile.domain.entities.video.VideoEntity;
import com.prinoza.mobile.domain.executors.JobExecutor;
import com.prinoza.mobile.domain.interactors.video.FetchLiveStreamUseCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The live TV job: the current listing's program is looked up, merged with its series and played
 * from the live URL of the config.
 */
public class FetchLiveStreamTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own server and its
     * own empty programIds.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Holds the filter[id] query of each /programs request, in arrival order; an empty list means
     * no program was looked up.
     */
    private final List<String> programIds = new ArrayList<>();
    /**
     * Sent as the body of every listings response; it stays null until a test assigns it.
     */
    private String schedule;

    @Before
    public void setUp() throws Exception {
        // Matching on path endings keeps the dispatcher independent of whatever prefix the
        // factories put before each endpoint.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                if (path.endsWith("/listings/live")) {
                    return new MockResponse().setBody(schedule);
                } else if (path.endsWith("/programs")) {
                    // The answer echoes the requested id as the program id and title suffix, so
                    // the returned video's id shows which program was fetched; every program
                    // points to series s9.
                    String id = request.getRequestUrl().queryParameter("filter[id]");
                    programIds.add(id);
                    return new MockResponse().setBody("{\"results\":[{\"id\":\"" + id + "\",\"title\":\"Live " + id
                            + "\",\"programType\":\"episode\",\"seriesId\":\"s9\"}]}");
                } else if (path.endsWith("/shows") && "s9".equals(request.getRequestUrl().queryParameter("filter[id]"))) {
                    // The analyticsTitle is lower case so the test can tell it apart from the
                    // title once both reach the merged video.
                    return new MockResponse().setBody("{\"results\":[{\"id\":\"s9\",\"title\":\"Series Nine\","
                            + "\"analyticsTitle\":\"series nine\",\"images\":{}}]}");
                }
                // Any path not matched above, including a show lookup for another id, gets a 404
                // with no body.
                return new MockResponse().setResponseCode(404);
            }
        });
        // The server starts only after the dispatcher is set, so no request can reach it
        // unanswered.
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private VideoEntity fetchLive() {
        // Both factories get the same base URL, so the listings, program and show calls all land
        // on this server.
        String baseUrl = server.url("/api/v2").toString();
        LiveStreamApi liveStreamApi = new LiveStreamApiFactory(baseUrl, "brand", new OnlineMonitor(),
                new OkHttpClient.Builder(), new ApiEntity()).create();
        FeedsServiceApi feeds = new FeedsApiFactory(baseUrl, "brand", null, new OnlineMonitor(),
                new OkHttpClient.Builder(), new ApiEntity()).create();
        // The config's URL is the one the first test expects as the video's public URL.
        FetchLiveStreamVideoExecutor executor = new FetchLiveStreamVideoExecutor(feeds, liveStreamApi,
                new FeedsQueryHelper(), new LiveStreamVideoTransformer(),
                new LiveStreamMerger(new ApiShowRepository(feeds, new ShowTransformer(LocationEntity.US))),
                new LiveTvConfigEntity("https://live.example/stream.m3u8", 7L, true));
        // The trampoline scheduler runs the post-execution step on the calling thread, and
        // blockingFirst waits for the first emitted video, so the test can assert on it at once.
        return new FetchLiveStreamUseCase(new JobExecutor(), Schedulers::trampoline, executor)
                .execute(null).blockingFirst();
    }

    /**
     * Builds one listings entry with a live program id, its end time in epoch milliseconds, and
     * the next program id. For example, listing("a", 5, "b") gives
     * {"live":{"programId":"a","endTime":5},"next":{"programId":"b"}}.
     */
    private static String listing(String live, long liveEnd, String next) {
        return "{\"live\":{\"programId\":\"" + live + "\",\"endTime\":" + liveEnd + "},"
                + "\"next\":{\"programId\":\"" + next + "\"}}";
    }

    @Test
    public void theLastListingsLiveProgramIsPlayedWithItsSeries() {
        // One hour ahead, so both live entries are still running. Only the last entry's program is
        // expected to be fetched, and programIds must be exactly ["now"].
        long later = System.currentTimeMillis() + 3_600_000L;
        schedule = "{\"results\":[" + listing("old", later, "old-next") + "," + listing("now", later, "soon") + "]}";

        VideoEntity video = fetchLive();

        assertEquals(List.of("now"), programIds);
        assertEquals("now", video.getId());
        assertEquals("Series Nine", video.getSeriesTitle());
        assertEquals("series nine", video.getAnalyticsVideoCategory());
        assertEquals("https://live.example/stream.m3u8", video.getPublicUrl());
    }

    @Test
    public void onceTheLiveProgramHasEndedTheNextOneIsPlayed() {
        // The end time is one second in the past, so the live program is over and the next program
        // id, "soon", must become the video.
        schedule = "{\"results\":[" + listing("ended", System.currentTimeMillis() - 1000, "soon") + "]}";

        VideoEntity video = fetchLive();

        assertEquals("soon", video.getId());
    }

    @Test
    public void eachNetworksDefaultLiveEntityKeepsItsNetwork() {
        // Both entities are built before either is checked, so a second call that changed the
        // first entity's network would also fail.
        VideoEntity history = VideoEntity.getDefaultLiveTvEntity("History");
        VideoEntity lifetime = VideoEntity.getDefaultLiveTvEntity("Lifetime");

        assertEquals("History", history.getNetwork());
        assertEquals("Lifetime", lifetime.getNetwork());
    }

    /**
     * Always reports an online Wi-Fi connection; its state observable never emits and register and
     * unregister do nothing, so no network change reaches the APIs.
     */
    private static final class OnlineMonitor implements INetworkMonitor {
        public boolean isOnline() { return true; }
        public boolean isMobileConnected() { return false; }
        public boolean isWiFiConnected() { return true; }
        public Observable<NetworkState> networkStateObservable() { return Observable.never(); }
        public void register(Disposable disposable) { }
        public void unregister() { }
    }
}
