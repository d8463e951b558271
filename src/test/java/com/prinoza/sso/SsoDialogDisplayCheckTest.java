package com.prinoza.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.prinoza.libs.core.AEConfigManager;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start-up SSO prompt rules, with the prompt limit read from the app config that
 * AEConfigManager loads (main config, then the MVPD config it names) from a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class SsoDialogDisplayCheckTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/config.json")) {
                    return new MockResponse().setBody("{\"mvpdConfig\":\"" + server.url("/mvpd.json")
                            + "\",\"singleSignOn\":{\"maxPromptCount\":2,\"promptCopy\":[\"Save your progress\"]}}");
                }
                if (request.getPath().equals("/mvpd.json")) {
                    return new MockResponse().setBody("{\"mvpdWhitelist\":[]}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        Context context = ApplicationProvider.getApplicationContext();
        AtomicReference<Boolean> loaded = new AtomicReference<>();
        AEConfigManager.loadConfig(context, loaded::set, server.url("/config.json").toString());
        for (int i = 0; i < 500 && loaded.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Boolean.TRUE, loaded.get());
        SsoPrefUtils.initializeSharedPrefs(context);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void promptsAtStartAfterAVideoUntilDismissedTheConfiguredNumberOfTimes() {
        SsoDialogDisplayCheck check = new SsoDialogDisplayCheck();
        assertEquals(2, AEConfigManager.getSingleSignOnConfig().maxPromptCount);
        assertFalse(check.showSsoDialogOnAppStart());

        SsoPrefUtils.setSsoAtLeastOneVideoCompleted();
        assertTrue(check.showSsoDialogOnAppStart());
        SsoPrefUtils.incrementSsoPromptCount();
        assertTrue(check.showSsoDialogOnAppStart());
        SsoPrefUtils.incrementSsoPromptCount();
        assertFalse(check.showSsoDialogOnAppStart());
        assertFalse(check.showSsoDialogOnAppResume());
    }

    @Test
    public void anUpgradedUserIsPromptedOnceAtStartAndNotAgainOnResume() {
        SsoDialogDisplayCheck check = new SsoDialogDisplayCheck();
        SsoPrefUtils.setSsoAtLeastOneVideoCompleted();
        SsoPrefUtils.setSsoHasLoggedIn();
        SsoPrefUtils.setSsoShowDialogOnFirstRun(true);

        assertTrue(check.showSsoDialogOnAppStart());
        assertFalse(check.showSsoDialogOnAppStart());
        assertFalse(check.showSsoDialogOnAppResume());
    }
}
