/*
 * Stores two boolean user settings, push notifications and streaming over cellular, in
 * SharedPreferences under fixed keys. All reads and writes go through two private helpers, and a
 * setting never saved reads as true.
 */
package com.prinoza.android.tveapps.repository.settings;

import android.content.SharedPreferences;

import com.prinoza.mobile.domain.boundaries.settings.ISettingsRepository;

public class SettingsRepository implements ISettingsRepository {

  public static final String KEY_SETTINGS_PUSH_NOTIFICATIONS = "pushNotifications";
  public static final String KEY_SETTINGS_STREAM_OVER_CELLULAR = "streamOverCellular";

  private final SharedPreferences prefs;

  public SettingsRepository(SharedPreferences sharedPreferences) {
    this.prefs = sharedPreferences;
  }

  private boolean getValue(String key) {
    // Default true, so both features count as on until the user turns them off.
    return prefs.getBoolean(key, true);
  }

  private void saveValue(String key, boolean value) {
    // apply writes to disk asynchronously, while getValue sees the new value at once.
    prefs
        .edit()
        .putBoolean(key, value)
        .apply();
  }

  @Override
  public void enablePushNotifications(boolean enabled) {
    saveValue(KEY_SETTINGS_PUSH_NOTIFICATIONS, enabled);
  }

  @Override
  public void enableStreamOverCellular(boolean enabled) {
    saveValue(KEY_SETTINGS_STREAM_OVER_CELLULAR, enabled);
  }

  @Override
  public boolean isPushNotificationsEnable() {
    return getValue(KEY_SETTINGS_PUSH_NOTIFICATIONS);
  }

  @Override
  public boolean isStreamOverCellularEnable() {
    return getValue(KEY_SETTINGS_STREAM_OVER_CELLULAR);
  }
}
