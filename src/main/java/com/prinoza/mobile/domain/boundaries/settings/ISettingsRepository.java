/*
 * Declares two boolean user settings, push notifications and streaming over cellular, each with an
 * enable setter and a getter.
 */
package com.prinoza.mobile.domain.boundaries.settings;

public interface ISettingsRepository {
    void enablePushNotifications(boolean enable);

    void enableStreamOverCellular(boolean enable);

    boolean isPushNotificationsEnable();

    boolean isStreamOverCellularEnable();
}
