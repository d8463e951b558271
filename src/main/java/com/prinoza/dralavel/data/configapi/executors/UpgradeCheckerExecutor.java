package com.prinoza.dralavel.data.configapi.executors;

import com.prinoza.mobile.domain.boundaries.upgrade.IUpgradeCheckerExecutor;
import com.prinoza.mobile.domain.boundaries.upgrade.UpgradeState;
import com.prinoza.mobile.domain.entities.config.ConfigEntity;
import com.prinoza.mobile.domain.entities.config.Version;

/**
 * Decides from the fetched config: a version below the config's minimum version must upgrade, one
 * below its notification version is told that an upgrade is available.
 */
public class UpgradeCheckerExecutor implements IUpgradeCheckerExecutor {

    private final ConfigEntity configEntity;

    public UpgradeCheckerExecutor(ConfigEntity configEntity) {
        this.configEntity = configEntity;
    }

    @Override
    public UpgradeState check(Version currentVersion) {
        if (currentVersion.compareTo(configEntity.getMinimumVersion()) < 0) {
            return UpgradeState.FORCE_UPGRADE;
        }
        if (currentVersion.compareTo(configEntity.getNotificationVersion()) < 0) {
            return UpgradeState.UPGRADE_AVAILABLE;
        }
        return UpgradeState.UPDATED;
    }
}
