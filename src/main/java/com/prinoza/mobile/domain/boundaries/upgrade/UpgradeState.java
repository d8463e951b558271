package com.prinoza.mobile.domain.boundaries.upgrade;

/**
 * State of an app based on required action due to checking the version of current app against the defined
 * version on the server.
 */

public enum UpgradeState {
    /**
     *  Current state force that current version should be upgraded to latest version.
     */
    FORCE_UPGRADE,
    /**
     *  Current state that there is an upgrade available but it is not compulsory to upgrade
     */
    UPGRADE_AVAILABLE,
    /**
     *  Current state that application is upgraded, no need to take any kind of action.
     */
    UPDATED
}
