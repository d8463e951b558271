/*
 * Exposes the settings repository to data binding: the @Bindable getters read the current value
 * from the repository on each call, and the setters write straight through to it.
 */
package com.prinoza.android.tveapps.repository.settings;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.prinoza.mobile.domain.boundaries.settings.ISettingsRepository;

public class SettingsRepositoryObservable extends BaseObservable {

  private final ISettingsRepository settingsRepository;

  public SettingsRepositoryObservable(
      ISettingsRepository settingsRepository) {
    this.settingsRepository = settingsRepository;
  }

  @Bindable
  public boolean isPushNotificationsEnable() {
    return settingsRepository.isPushNotificationsEnable();
  }

  @Bindable
  public boolean isStreamOverCellularEnable() {
    return settingsRepository.isStreamOverCellularEnable();
  }

  /**
   * This class keeps no copy of the value, so the next call to the matching getter returns what
   * the repository now holds.
   */
  public void setPushNotificationsEnable(boolean enabled) {
    settingsRepository.enablePushNotifications(enabled);
  }

  public void setStreamOverCellularEnable(boolean enabled) {
    settingsRepository.enableStreamOverCellular(enabled);
  }
}
