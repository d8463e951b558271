/*
 * Runs the feeds jobs against a MockWebServer and checks both the request path and parameters and
 * the entities built from each body. setUp starts the server and builds one FeedsServiceApi for
 * base /api/v2 and brand "brand", with an always-online monitor. The newsletter tests share a use
 * case whose repository records every saved list into saved. The tiles, shows and recommended
 * tests build their executor or repository directly with the transformers they need. The last test
 * calls the tile type lookup and needs no server.
 */
package com.prinoza.dralavel.data.feedsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prinoza.dralavel.data.feedsapi.entities.transformers.CarouselTransformer;
import com.prinoza.dralavel.data.feedsapi.entities.transformers.NewsletterTransformer;
import com.prinoza.dralavel.data.feedsapi.entities.transformers.MovieTransformer;
import com.prinoza.dralavel.data.feedsapi.entities.transformers.ShowTransformer;
import com.prinoza.dralavel.data.feedsapi.entities.transformers.SpecialTransformer;
import com.prinoza.dralavel.data.feedsapi.executors.FetchRecommendedExecutor;
import com.prinoza.dralavel.data.feedsapi.executors.ApiShowRepository;
import com.prinoza.dralavel.data.feedsapi.executors.FetchNewsletterExecutor;
import com.prinoza.dralavel.data.feedsapi.executors.FetchTilesExecutor;
import com.prinoza.mobile.domain.boundaries.INetworkMonitor;
import com.prinoza.mobile.domain.boundaries.auth.IAuthStatus;
import com.prinoza.mobile.domain.boundaries.repository.LocalListMetaDataRepository;
import com.prinoza.mobile.domain.boundaries.repository.ILocalNewsletterRepository;
import com.prinoza.mobile.domain.boundaries.NetworkState;
import com.prinoza.mobile.domain.entities.config.ApiEntity;
import com.prinoza.mobile.domain.entities.config.LocationEntity;
import com.prinoza.mobile.domain.entities.featurescarousel.CarouselTileEntity;
import com.prinoza.mobile.domain.entities.featurescarousel.ExternalTileEntity;
import com.prinoza.mobile.domain.entities.featurescarousel.MvpdMessagingTileEntity;
import com.prinoza.mobile.domain.entities.featurescarousel.SUPPORTED_TILES;
import com.prinoza.mobile.domain.entities.newsletter.NewsletterEntity;
import com.prinoza.mobile.domain.entities.movie.MovieEntity;
import com.prinoza.mobile.domain.entities.show.ShowEntity;
import com.prinoza.mobile.domain.entities.showgrid.GridTile;
import com.prinoza.mobile.domain.entities.showgrid.HeaderTile;
import com.prinoza.mobile.domain.interactors.recommended.FetchRecommendedUseCase;
import com.prinoza.mobile.domain.executors.JobExecutor;
import com.prinoza.mobile.domain.interactors.newsletter.FetchAllNewslettersUseCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The feeds jobs against a local HTTP server: newsletters through their use case, and the home
 * carousel tiles through FetchTilesExecutor with its transformer and merger.
 */
public class FeedsApiTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Filled by SavingRepository, so the tests can see what was persisted and confirm that a
     * failure persisted nothing.
     */
    private final List<NewsletterEntity> saved = new ArrayList<>();
    private FeedsServiceApi api;

    @Before
    public void setUp() throws Exception {
        server.start();
        // The base URL plus the brand give every path below its /api/v2/brand prefix.
        api = new FeedsApiFactory(server.url("/api/v2").toString(), "brand", null, new OnlineMonitor(),
                new OkHttpClient.Builder(), new ApiEntity()).create();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * A new use case on each call, but every one of them writes into the same saved list through
     * SavingRepository.
     */
    private FetchAllNewslettersUseCase newslettersUseCase() {
        return new FetchAllNewslettersUseCase(new JobExecutor(), Schedulers::trampoline,
                new FetchNewsletterExecutor(api, new SavingRepository(), new NewsletterTransformer()));
    }

    @Test
    public void newslettersAreFetchedTransformedAndSavedBeforeTheyAreEmitted() throws Exception {
        // One result whose id, slug, subscription_id and source_mobile match, in order, the
        // NewsletterEntity constructor arguments below.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"status\":\"success\",\"results\":["
                + "{\"id\":\"7\",\"slug\":\"weekly\",\"subscription_id\":\"s-7\",\"source_mobile\":\"app\"}]}"));

        List<? extends NewsletterEntity> newsletters = newslettersUseCase().execute().blockingFirst();

        assertEquals("/api/v2/brand/newsletters", server.takeRequest().getPath());
        NewsletterEntity expected = new NewsletterEntity("7", "weekly", "s-7", "app");
        // The list comparison relies on NewsletterEntity comparing by value.
        assertEquals(List.of(expected), newsletters);
        // The same entity reached the repository as well as the subscriber.
        assertEquals(List.of(expected), saved);
    }

    @Test
    public void aResponseWithoutResultsFailsAndSavesNothing() {
        // The results key is missing entirely.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"status\":\"success\"}"));

        // test() subscribes a TestObserver. awaitDone caps the wait at 5 s, assertNoValues
        // confirms nothing was emitted, and the first error is taken.
        Throwable error = newslettersUseCase().execute().test().awaitDone(5, java.util.concurrent.TimeUnit.SECONDS)
                .assertNoValues().errors().get(0);

        assertEquals("Result list is empty", error.getMessage());
        // The failure comes before any save.
        assertTrue(saved.isEmpty());
    }

    @Test
    public void carouselTilesKeepFeedOrderAndDropUnknownTypes() throws Exception {
        // Three tiles: an external feature with a large image size, a poll, and an mvpd_messaging
        // feature with only a main image url.
        server.enqueue(new MockResponse().setBody("{\"id\":\"home\",\"list\":["
                + "{\"id\":\"1\",\"type\":\"feature\",\"doc\":{\"feature_type\":\"external\",\"title\":\"Shop\","
                + "\"subheading\":\"New\",\"external_url\":\"https://shop.example\",\"button_text\":\"Go\","
                + "\"main_image\":{\"url\":\"https://img.example/u.jpg\",\"sizes\":{\"large\":\"https://img.example/l.jpg\"}}}},"
                + "{\"id\":\"2\",\"type\":\"feature\",\"doc\":{\"feature_type\":\"poll\",\"title\":\"Vote\"}},"
                + "{\"id\":\"3\",\"type\":\"feature\",\"doc\":{\"feature_type\":\"mvpd_messaging\",\"title\":\"Sign in\","
                + "\"mvpd_provider_id\":\"Cable\",\"external_url\":\"https://mvpd.example\","
                + "\"main_image\":{\"url\":\"https://img.example/m.jpg\"}}}]}"));
        // The location name becomes the last path segment of the carousel request.
        FetchTilesExecutor executor = new FetchTilesExecutor(api, new CarouselTransformer(),
                null, null, null, null, "home-location");

        List<CarouselTileEntity> tiles = executor.fetchTiles().blockingFirst();

        assertEquals("/api/v2/brand/carousels/home-location", server.takeRequest().getPath());
        // Two of the three tiles remain: the poll type is dropped, and feed order is kept.
        assertEquals(2, tiles.size());
        ExternalTileEntity external = (ExternalTileEntity) tiles.get(0);
        assertEquals(SUPPORTED_TILES.EXTERNAL, external.getType());
        assertEquals("https://shop.example", external.getExternalLinkUrl());
        assertEquals("Shop", external.getTitle());
        assertEquals("New", external.getSubTitle());
        // The large size is used over main_image.url when both are present.
        assertEquals("https://img.example/l.jpg", external.getImageUrl());
        assertEquals(1, external.getAction());
        MvpdMessagingTileEntity mvpd = (MvpdMessagingTileEntity) tiles.get(1);
        assertEquals("Cable", mvpd.getMvpdProviderId());
        // With no sizes, the main image url is used.
        assertEquals("https://img.example/m.jpg", mvpd.getImageUrl());
    }

    @Test
    public void allShowsAreAskedForByTitleWithTheirFieldsAndCountedForTheLocation() throws Exception {
        // Alpha has a summary with US and CA counts and Beta has none; the transformer's location
        // decides which count applies.
        server.enqueue(new MockResponse().setBody("{\"results\":["
                + "{\"id\":\"s1\",\"title\":\"Alpha\",\"slug\":\"alpha\",\"episodeCountsValidWA\":9,"
                + "\"summary\":{\"episodeCount\":20,\"US\":{\"episodesUnsuppressWA\":12},\"CA\":{\"episodesUnsuppressWA\":3}},"
                + "\"images\":{\"sizes\":{\"no_title_16x9\":\"https://img.example/a.jpg\"}}},"
                + "{\"id\":\"s2\",\"title\":\"Beta\",\"slug\":\"beta\",\"episodeCountsValidWA\":5,\"images\":{}}]}"));

        // CA location: show counts are read from summary.CA.
        List<ShowEntity> shows = new ApiShowRepository(api, new ShowTransformer(LocationEntity.CA)).fetchAll().blockingFirst();

        HttpUrl url = server.takeRequest().getRequestUrl();
        assertEquals("/api/v2/brand/shows", url.encodedPath());
        assertEquals("title", url.queryParameter("orderby"));
        assertEquals("500", url.queryParameter("perpage"));
        // HttpUrl returns the bracketed filter name and its value decoded.
        assertEquals("false", url.queryParameter("filter[isSuppressFromWA]"));
        // fields is repeated once per field name; containsAll still passes if further fields are
        // requested.
        assertTrue(url.queryParameterValues("fields").containsAll(List.of("id", "title", "summary", "slug")));
        // The subscription location is "shows:" followed by the slug.
        assertEquals("shows:alpha", shows.get(0).getSubscriptionLocation());
        // Alpha takes the CA count of 3 rather than episodeCountsValidWA 9, the overall 20 or the
        // US count of 12.
        assertEquals(3, shows.get(0).getEpisodeCount());
        assertEquals("https://img.example/a.jpg", shows.get(0).getImageNotitle16x9());
        // Beta has no summary, so its count falls back to episodeCountsValidWA, which is 5.
        assertEquals(5, shows.get(1).getEpisodeCount());
    }

    @Test
    public void recommendedListsBecomeHeaderedTilesAndSignedInUsersSkipTheUnsignedList() throws Exception {
        // Two lists: "free", which holds one movie, and "top-picks", which holds a series and a
        // movie.
        server.enqueue(new MockResponse().setBody("{\"results\":["
                + "{\"id\":\"l1\",\"title\":\"free\",\"display_title\":\"Watch Without Signing In\",\"list\":["
                + "{\"doc\":{\"id\":\"m0\",\"programType\":\"movie\",\"title\":\"Free Film\"}}]},"
                + "{\"id\":\"l2\",\"title\":\"top-picks\",\"display_title\":\"Top Picks\",\"list\":["
                + "{\"doc\":{\"id\":\"s1\",\"programType\":\"series\",\"title\":\"Alpha\",\"images\":{}}},"
                + "{\"doc\":{\"id\":\"m1\",\"programType\":\"movie\",\"title\":\"Film\",\"slug\":\"film\"}}]}]}"));
        // An insertion-ordered set filled through put, so the test sees which list titles were
        // recorded.
        Set<String> listTitles = new LinkedHashSet<>();
        LocalListMetaDataRepository lists = new LocalListMetaDataRepository() {
            public void put(String slug) { listTitles.add(slug); }
            public Set<String> get() { return listTitles; }
        };
        // Every call on the proxy returns a Boolean: true only for isLoggedInToMVPD and false for
        // any other method.
        IAuthStatus signedIn = (IAuthStatus) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IAuthStatus.class}, (proxy, method, args) -> "isLoggedInToMVPD".equals(method.getName()));
        FetchRecommendedExecutor executor = new FetchRecommendedExecutor(api, new ShowTransformer(LocationEntity.US),
                new MovieTransformer("brand"), new SpecialTransformer(), "home-recs", signedIn, LocationEntity.US, lists);

        List<? extends GridTile> tiles = new FetchRecommendedUseCase(new JobExecutor(), Schedulers::trampoline, executor)
                .execute().blockingFirst();

        assertEquals("/api/v2/brand/recommended/home-recs", server.takeRequest().getPath());
        // A signed-in user skips the free list, leaving one header and two items, so 3 tiles.
        assertEquals(3, tiles.size());
        // The header carries the display title, not the list title.
        assertEquals("Top Picks", ((HeaderTile) tiles.get(0)).getTitle());
        assertEquals("Alpha", ((ShowEntity) tiles.get(1)).getShowTitle());
        // A movie's subscription location is "movies:" followed by its slug.
        assertEquals("movies:film", ((MovieEntity) tiles.get(2)).getSubscriptionLocation());
        // Each item keeps its list's title as its header title.
        assertEquals("top-picks", tiles.get(2).getHeaderTitle());
        // Only the kept list's title was recorded.
        assertEquals(Set.of("top-picks"), listTitles);
    }

    @Test
    public void featureTypesMatchWhateverTheirCaseOrSeparator() {
        // Camel case, hyphens and capitalisation all map to the same constant, and null maps to
        // UNKNOWN instead of failing.
        assertEquals(SUPPORTED_TILES.MVPD_MESSAGING, SUPPORTED_TILES.findSupportedTile("mvpdMessaging"));
        assertEquals(SUPPORTED_TILES.MVPD_MESSAGING, SUPPORTED_TILES.findSupportedTile("mvpd-messaging"));
        assertEquals(SUPPORTED_TILES.SERIES, SUPPORTED_TILES.findSupportedTile("Series"));
        assertEquals(SUPPORTED_TILES.UNKNOWN, SUPPORTED_TILES.findSupportedTile(null));
    }

    /**
     * Always reports online and on WiFi; its state observable never emits.
     */
    private static final class OnlineMonitor implements INetworkMonitor {
        public boolean isOnline() { return true; }
        public boolean isMobileConnected() { return false; }
        public boolean isWiFiConnected() { return true; }
        public Observable<NetworkState> networkStateObservable() { return Observable.never(); }
        public void register(Disposable disposable) { }
        public void unregister() { }
    }

    /**
     * An inner class, so it can add to the test's saved list. Every other method does nothing or
     * returns a fixed answer.
     */
    private final class SavingRepository implements ILocalNewsletterRepository {
        public void saveOrUpdate(List<NewsletterEntity> newsletter) { saved.addAll(newsletter); }
        public NewsletterEntity getNewsletterBySlug(String slug) { return null; }
        public void saveOrUpdateActiveSubscription(String slug) { }
        public boolean hasSubscription(String slug) { return false; }
        public void setEmailStatus(boolean updated) { }
        public boolean getEmailStatus() { return false; }
        public boolean shouldShowNotification() { return false; }
        public void setNotificationStatusShown() { }
    }
}
