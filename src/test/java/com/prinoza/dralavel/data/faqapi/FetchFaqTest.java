/*
 * Fetches the FAQ through the use case against a MockWebServer with a real OkHttp disk cache, then
 * fetches again with the monitor reporting offline. Monitor's answers follow the test's online
 * field, so flipping that field changes what the API sees between the two calls. The first call
 * has to succeed and be cached for the offline call to return the same data without reaching the
 * server.
 */
package com.prinoza.dralavel.data.faqapi;

import static org.junit.Assert.assertEquals;

import com.prinoza.dralavel.data.faqapi.executors.FetchFaqExecutor;
import com.prinoza.dralavel.data.faqapi.transformers.FaqContentTransformer;
import com.prinoza.dralavel.data.faqapi.transformers.FaqTransformer;
import com.prinoza.mobile.domain.boundaries.INetworkMonitor;
import com.prinoza.mobile.domain.boundaries.NetworkState;
import com.prinoza.mobile.domain.entities.faq.FaqEntity;
import com.prinoza.mobile.domain.executors.JobExecutor;
import com.prinoza.mobile.domain.interactors.faq.FetchFaqUseCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The FAQ job: the FAQ file is read from beside the brand feed folder, parsed from its top-level
 * array, and answered from the cache while the device is offline.
 */
public class FetchFaqTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    private final MockWebServer server = new MockWebServer();
    /**
     * Read by Monitor on every call; the test sets it to false between the two fetches.
     */
    private boolean online = true;

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void faqSectionsAreFetchedAndServedFromTheCacheWhenOffline() throws Exception {
        server.enqueue(new MockResponse().setBody("[{\"title\":\"Playback\",\"content\":["
                + "{\"question\":\"Why?\",\"answer\":\"Because.\"},{\"question\":\"How?\",\"answer\":\"So.\"}]},"
                + "{\"title\":\"Account\"}]"));
        // A 1 MiB cache in a temporary folder that the rule deletes after the test. The base URL
        // /feeds/brand is what the file name below is resolved against.
        FaqServiceApi api = new FaqApiFactory(new Cache(folder.newFolder(), 1024 * 1024), new Monitor(),
                server.url("/feeds/brand").toString(), new OkHttpClient.Builder()).create();
        FetchFaqUseCase useCase = new FetchFaqUseCase(new JobExecutor(), Schedulers::trampoline,
                new FetchFaqExecutor(api, new FaqTransformer(new FaqContentTransformer())));

        // The argument is the file name, resolved against the feed URL.
        List<FaqEntity> faq = useCase.execute("faq.json").blockingFirst();

        // faq.json replaces the last segment "brand" of /feeds/brand, which gives /feeds/faq.json.
        assertEquals("/feeds/faq.json", server.takeRequest().getPath());
        assertEquals(2, faq.size());
        assertEquals("Playback", faq.get(0).getTitle());
        assertEquals("How?", faq.get(0).getContent().get(1).getQuestion());
        assertEquals("So.", faq.get(0).getContent().get(1).getAnswer());
        // A section without a content array comes back with an empty list, not null.
        assertEquals(0, faq.get(1).getContent().size());

        online = false;
        // The 503 only shows that the server would fail if it were reached; the request count
        // below proves it was not.
        server.enqueue(new MockResponse().setResponseCode(503));
        List<FaqEntity> offline = useCase.execute("faq.json").blockingFirst();

        // Still one request, so the offline answer came from the cache.
        assertEquals(1, server.getRequestCount());
        assertEquals("Because.", offline.get(0).getContent().get(0).getAnswer());
    }

    /**
     * An inner class, so it can read the test's online field.
     */
    private final class Monitor implements INetworkMonitor {
        public boolean isOnline() { return online; }
        public boolean isMobileConnected() { return false; }
        public boolean isWiFiConnected() { return online; }
        public Observable<NetworkState> networkStateObservable() { return Observable.never(); }
        public void register(Disposable disposable) { }
        public void unregister() { }
    }
}
