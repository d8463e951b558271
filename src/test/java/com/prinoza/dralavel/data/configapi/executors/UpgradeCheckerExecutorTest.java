/*
 * Builds a config with minimum version 10 and notification version 12, runs the upgrade check with
 * a given app version and reads the first state. The four versions probe each boundary: 9 is below
 * the minimum, 10 and 11 lie from the minimum up to just below the notification version, and 12
 * reaches it.
 */
package com.prinoza.dralavel.data.configapi.executors;

import static org.junit.Assert.assertEquals;

import com.prinoza.mobile.domain.boundaries.upgrade.UpgradeState;
import com.prinoza.mobile.domain.entities.config.ConfigEntity;
import com.prinoza.mobile.domain.entities.config.Version;
import com.prinoza.mobile.domain.executors.JobExecutor;
import com.prinoza.mobile.domain.interactors.upgrade.CheckNewVersionAvailableUseCase;

import org.junit.Test;

import io.reactivex.schedulers.Schedulers;

/**
 * The update check at start: below the minimum version forces an upgrade, below the notification
 * version offers one, otherwise nothing is asked.
 */
public class UpgradeCheckerExecutorTest {

    private UpgradeState check(int appVersion) {
        ConfigEntity config = new ConfigEntity();
        config.setMinimumVersion(new Version(10));
        config.setNotificationVersion(new Version(12));
        // The lambda supplies the installed app version.
        return new CheckNewVersionAvailableUseCase(new JobExecutor(), Schedulers::trampoline,
                new UpgradeCheckerExecutor(config), () -> new Version(appVersion)).execute().blockingFirst();
    }

    @Test
    public void theAppVersionIsComparedWithTheConfigVersions() {
        assertEquals(UpgradeState.FORCE_UPGRADE, check(9));
        // Equal to the minimum is not forced: the minimum itself is still allowed.
        assertEquals(UpgradeState.UPGRADE_AVAILABLE, check(10));
        assertEquals(UpgradeState.UPGRADE_AVAILABLE, check(11));
        assertEquals(UpgradeState.UPDATED, check(12));
    }
}
