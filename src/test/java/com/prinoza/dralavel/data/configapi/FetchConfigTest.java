/*
 * Drives the config use case against a MockWebServer and checks both the request it sends and the
 * entity it returns. Each test enqueues the same JSON body. fetch() then wires together the API
 * factory, a device identifier whose two answers follow one flag, a token generator that reads its
 * key from a system property, and the executor, and blocks for the first emission. setUp must set
 * the property before any fetch; tearDown clears it and shuts the server down.
 */
package com.prinoza.dralavel.data.configapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prinoza.dralavel.data.configapi.executors.FetchConfigExecutor;
import com.prinoza.dralavel.data.configapi.security.ConfigSecurityKeyProvider;
import com.prinoza.dralavel.data.configapi.transformers.ConfigTransformer;
import com.prinoza.dralavel.data.configapi.transformers.IDeviceTypeIdentifier;
import com.prinoza.mobile.domain.boundaries.ILogger;
import com.prinoza.mobile.domain.entities.config.ConfigEntity;
import com.prinoza.mobile.domain.entities.config.Version;
import com.prinoza.mobile.domain.executors.JobExecutor;
import com.prinoza.mobile.domain.interactors.config.FetchConfigUseCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The config job: FetchConfigUseCase fetches brand/android.main.json with an HMAC token keyed by
 * the security key setting, and transforms it for the device.
 */
public class FetchConfigTest {

    /**
     * One body holding both store URLs and both ad site ids, so each device case picks its own
     * values from the same response.
     */
    private static final String CONFIG = "{\"brandName\":\"Brand\",\"minimumVersion\":\"7\","
            + "\"playstoreURL\":\"https://play.example/app\",\"amazonStoreURL\":\"https://amazon.example/app\","
            + "\"api\":{\"baseFeedURL\":\"https://feeds.example/api/v2/brand\",\"apiKey\":\"feed-key\"},"
            + "\"thirdParty\":{\"freewheel\":{\"fwAdProviderSSIDPhone\":\"phone_ssid\",\"fwAdProviderSSIDTab\":\"tab_ssid\"}}}";

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // Set before any provider reads it. The token test recomputes the HMAC with this same
        // value.
        System.setProperty(ConfigSecurityKeyProvider.KEY_SETTING, "test-secret");
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ConfigSecurityKeyProvider.KEY_SETTING);
        server.shutdown();
    }

    /**
     * amazonPhone drives both answers. true means an Amazon device that is a phone; false means
     * neither, which selects the tablet ad site.
     */
    private ConfigEntity fetch(final boolean amazonPhone) {
        // The base URL ends in /configs and the brand is "brand", which the path check expects as
        // /configs/brand/android.main.json.
        ConfigServiceApi api = new ConfigApiFactory(server.url("/configs").toString(), "brand",
                new OkHttpClient.Builder()).create();
        IDeviceTypeIdentifier device = new IDeviceTypeIdentifier() {
            @Override
            public boolean isAmazonDevice() {
                return amazonPhone;
            }

            @Override
            public boolean isPhone() {
                return amazonPhone;
            }
        };
        // The logger does nothing; only the key provider shapes the token.
        TokenGenerator tokenGenerator = new TokenGenerator(new ConfigSecurityKeyProvider(), new ILogger() {
            public void d(String msg, boolean includeDeviceInfo) { }
            public void e(String msg, boolean includeDeviceInfo) { }
            public void e(Throwable ex) { }
            public void i(String msg, boolean includeDeviceInfo) { }
        });
        FetchConfigUseCase useCase = new FetchConfigUseCase(new JobExecutor(), Schedulers::trampoline,
                new FetchConfigExecutor(api, new ConfigTransformer(device), tokenGenerator));
        // blockingFirst waits for the first emitted config, whichever thread the job runs on.
        return useCase.execute().blockingFirst();
    }

    @Test
    public void fetchesTheBrandConfigWithASignedTokenAndTransformsIt() throws Exception {
        server.enqueue(new MockResponse().setBody(CONFIG));

        ConfigEntity config = fetch(false);

        RecordedRequest request = server.takeRequest();
        assertEquals("/configs/brand/android.main.json", request.getRequestUrl().encodedPath());
        String token = request.getRequestUrl().queryParameter("token");
        // The token has the form expiry_signature: the expiry in epoch seconds, then the HMAC of
        // that text.
        String[] parts = token.split("_");
        long expiry = Long.parseLong(parts[0]);
        long now = System.currentTimeMillis() / 1000;
        // The expiry must be later than now and at most 121 s ahead. The extra second allows for
        // both clock reads being truncated to whole seconds.
        assertTrue(expiry > now && expiry <= now + 121);
        // createHmacSha1 needs neither a key provider nor a logger, so nulls are enough to
        // recompute the signature.
        TokenGenerator check = new TokenGenerator(null, null);
        assertEquals(check.createHmacSha1(parts[0], "test-secret"), parts[1]);

        assertEquals("Brand", config.getBrandName());
        assertEquals("https://feeds.example/api/v2/brand", config.getApiEntity().getBaseFeedUrl());
        assertEquals("feed-key", config.getApiEntity().getApiKey());
        // "7" in the JSON becomes Version(7), compared by equality.
        assertEquals(new Version(7), config.getMinimumVersion());
        // Not an Amazon device, so the Play store URL is chosen.
        assertEquals("https://play.example/app", config.getStoreURL());
        // Not a phone, so the tablet ad site id is chosen.
        assertEquals("tab_ssid", config.getFreeWheelConfigEntity().getFwAdProviderSSID());
    }

    @Test
    public void anAmazonPhoneGetsTheAmazonStoreAndThePhoneAdSite() {
        server.enqueue(new MockResponse().setBody(CONFIG));

        ConfigEntity config = fetch(true);

        // Amazon and phone together select the Amazon store URL and the phone ad site id.
        assertEquals("https://amazon.example/app", config.getStoreURL());
        assertEquals("phone_ssid", config.getFreeWheelConfigEntity().getFwAdProviderSSID());
    }
}
