/*
 * Exercises PulseProgressManagerImpl with its real network repository and REST service against a
 * MockWebServer. The local repository is an in-memory list, and its user id, signature and
 * timestamp fields feed the manager's config. setUp points the QA environment's base URL at the
 * server before any manager is built. The Recorder subscriber captures the response or error and
 * counts down a latch, so the test can wait for the outcome before asserting.
 */
package com.prinoza.pulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prinoza.pulse.boundaries.PulseLocalDataRepository;
import com.prinoza.pulse.entities.PulseProgressObject;
import com.prinoza.pulse.entities.PulseResponse;
import com.prinoza.pulse.exceptions.InvalidConfigException;
import com.prinoza.pulse.interactors.PulseApi;
import com.prinoza.pulse.rest.PulseNetworkDataRepositoryImpl;
import com.prinoza.pulse.rest.PulseRestServiceImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Subscriber;

/** Watch-progress posting through the manager, its Retrofit repository and a local Pulse server. */
@RunWith(RobolectricTestRunner.class)
public class PulseProgressManagerImplTest {

    /**
     * Each test instance gets its own server and its own empty local store.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Shared with the manager built by manager(), so tests set its fields first and read its saved
     * list afterwards.
     */
    private final MemoryRepository local = new MemoryRepository();

    @Before
    public void setUp() throws Exception {
        server.start();
        // setBaseUrl changes a shared enum constant. Setting it in every setUp keeps each test
        // pointed at its own running server rather than one already shut down.
        ENVIRONMENT.QA.setBaseUrl(server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private PulseProgressManagerImpl manager() {
        // createConfig reads the local repository at this point, so the user fields must be set
        // before manager() is called. With a null signature the config comes out null, as the
        // second test asserts.
        PulseProgressManagerImpl manager = new PulseProgressManagerImpl(ENVIRONMENT.QA, "ae",
                new PulseNetworkDataRepositoryImpl(new PulseRestServiceImpl()), local);
        manager.init(manager.createConfig(ENVIRONMENT.QA, "ae", local));
        return manager;
    }

    /**
     * Builds a progress item from its three public fields.
     */
    private static PulseProgressObject progress(String videoId, long position, long runtime) {
        PulseProgressObject p = new PulseProgressObject();
        p.videoId = videoId;
        p.position = position;
        p.runtime = runtime;
        return p;
    }

    @Test
    public void postsOnlyStartedProgressSignedForTheUserAndSavesTheServersList() throws Exception {
        // The user id, signature and timestamp set here are what the asserted X-Signature header
        // is built from.
        local.userId = "u1";
        local.signature = "sig";
        local.timestamp = 42;
        // The server's reply lists only v1, and that list is what ends up saved locally.
        server.enqueue(new MockResponse().setBody(
                "{\"code\":200,\"status\":\"ok\",\"results\":[{\"video_id\":\"v1\",\"position\":30,\"runtime\":600}]}"));
        ArrayList<PulseProgressObject> list = new ArrayList<>();
        // v1 has position 30 and v2 has position 0. The expected body holds only v1, so an item at
        // position 0 is left out of the post.
        list.add(progress("v1", 30, 600));
        list.add(progress("v2", 0, 600));
        Recorder recorder = new Recorder();

        manager().postAndSavePulseProgressList(list, recorder);

        // Waits up to five seconds for the post to arrive at the server.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals("/ae/point/videos/sync", request.getPath());
        assertEquals("AETN uid=u1; signature_timestamp=42; signature=sig;", request.getHeader("X-Signature"));
        assertEquals("[{\"video_id\":\"v1\",\"position\":30,\"runtime\":600}]", request.getBody().readUtf8());
        // The latch is awaited before the response is read, so the callback has run. await returns
        // false if five seconds pass first.
        assertTrue(recorder.done.await(5, TimeUnit.SECONDS));
        assertEquals(200, recorder.response.responseCode);
        // The last saved item is checked, because the store may hold earlier saves ahead of it. It
        // comes from the server's list and is marked as saved while logged in.
        PulseProgressObject saved = local.saved.get(local.saved.size() - 1);
        assertEquals("v1", saved.videoId);
        assertTrue(saved.wasLoggedInWhenSaved);
    }

    @Test
    public void withoutASignedInUserProgressIsOnlySavedLocally() throws Exception {
        local.userId = "u1";
        // A null signature leaves no config, so the manager has no signed user to post for.
        local.signature = null;
        Recorder recorder = new Recorder();
        ArrayList<PulseProgressObject> list = new ArrayList<>();
        list.add(progress("v1", 30, 600));

        PulseProgressManagerImpl manager = manager();
        assertNull(manager.getPulseConfig());
        // Without a config the post returns null. The error assertion follows without waiting on
        // the latch, so onError must already have been called before the method returns.
        assertNull(manager.postAndSavePulseProgressList(list, recorder));

        assertTrue(recorder.error instanceof InvalidConfigException);
        assertEquals(1, local.saved.size());
        assertFalse(local.saved.get(0).wasLoggedInWhenSaved);
        // No request count other than zero passes: the item is kept only in the local store,
        // flagged as saved while logged out.
        assertEquals(0, server.getRequestCount());
    }

    private static final class Recorder extends Subscriber<PulseResponse> {
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * The fields are volatile so values written by callbacks on another thread are seen by the
         * test thread.
         */
        volatile PulseResponse response;
        volatile Throwable error;

        @Override
        public void onCompleted() {
            done.countDown();
        }

        @Override
        public void onError(Throwable e) {
            error = e;
            done.countDown();
        }

        @Override
        public void onNext(PulseResponse pulseResponse) {
            response = pulseResponse;
        }
    }

    /** The app's local store of progress, kept in memory. */
    private static final class MemoryRepository implements PulseLocalDataRepository {
        /**
         * Collects every saved item in order; only savePulseProgressList is synchronized.
         */
        final List<PulseProgressObject> saved = new ArrayList<>();
        String userId;
        String signature;
        long timestamp;

        public void clearPulseProgress() { saved.clear(); }
        /**
         * Returns QA, the same environment the manager is built with.
         */
        public ENVIRONMENT getPulseEnvironmentOverride() { return ENVIRONMENT.QA; }
        public String getUserId() { return userId; }
        public String getSignature() { return signature; }
        public long getSignatureTimeStamp() { return timestamp; }
        public synchronized void savePulseProgressList(List<PulseProgressObject> list) { saved.addAll(list); }
        public void savePulseProgressItem(PulseProgressObject item) { saved.add(item); }
        /**
         * Returns a copy, so callers cannot change the saved list through it.
         */
        public ArrayList<PulseProgressObject> getPulseProgressLocal() { return new ArrayList<>(saved); }
        public void setPulseApi(PulseApi pulseApi) { }
        public void deletePulseProgress(String id) { }
    }
}
