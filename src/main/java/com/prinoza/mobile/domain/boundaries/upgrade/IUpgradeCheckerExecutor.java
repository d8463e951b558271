package com.prinoza.mobile.domain.boundaries.upgrade;

import com.prinoza.mobile.domain.entities.config.Version;

/**
 * Application upgrade checker executor
 */

public interface IUpgradeCheckerExecutor {
    /**
     * Checks the current version with backend defined version and decide whether app should be upgraded, updated
     * or there is no need to any action
     *
     * @param currentVersion current application version
     * @return upgrade state {@link UpgradeState}
     */
    UpgradeState check (Version currentVersion);
}
