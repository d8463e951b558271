/*
 * Starts WatchApplication under Robolectric with a WatchBackend whose main config sets the SSO
 * prompt limit to 2, then waits until the app reports it has initialised. The tests change SSO
 * state through SsoPrefUtils and read the decisions of SsoDialogDisplayCheck. Robolectric sets up
 * a fresh application for each test, so the prompt count and flags start over in each one.
 */
package com.prinoza.sso;

import static com.prinoza.watch.app.WatchBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prinoza.libs.core.AEConfigManager;
import com.prinoza.watch.app.WatchApplication;
import com.prinoza.watch.app.WatchBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * The start-up SSO prompt rules of the old app, started on a local server, with the prompt limit read from the config
 * that it loads there (main config, then the MVPD config it names).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WatchApplication.class)
@LazyApplication(LazyLoad.ON)
public class SsoDialogDisplayCheckTest {

    private WatchBackend backend;

    @Before
    public void setUp() throws Exception {
        // The config fragment sets maxPromptCount to 2, and the handler returns null for every
        // path.
        backend = new WatchBackend("\"fwAdProviderNetworkID\":\"1\",\"singleSignOn\":{\"maxPromptCount\":2,\"promptCopy\":[\"Save your progress\"]}",
                "[]", (path, base) -> null);
        // The config must be loaded before the limit is read, so the test waits for the
        // APP_INITED=true event.
        idleUntil(() -> backend.events.contains("APP_INITED=true"));
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
    }

    @Test
    public void promptsAtStartAfterAVideoUntilDismissedTheConfiguredNumberOfTimes() {
        SsoDialogDisplayCheck check = new SsoDialogDisplayCheck();
        // Confirms the limit came from the served config before counts are compared against it.
        assertEquals(2, AEConfigManager.getSingleSignOnConfig().maxPromptCount);
        assertFalse(check.showSsoDialogOnAppStart());

        SsoPrefUtils.setSsoAtLeastOneVideoCompleted();
        // After a completed video the count goes 0, 1, 2. The check says yes at 0 and 1, both
        // below the limit of 2, and no at 2; resume also says no.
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

        // Nothing changes between the two start checks, so the first check itself must use up the
        // first-run prompt.
        assertTrue(check.showSsoDialogOnAppStart());
        assertFalse(check.showSsoDialogOnAppStart());
        assertFalse(check.showSsoDialogOnAppResume());
    }
}
