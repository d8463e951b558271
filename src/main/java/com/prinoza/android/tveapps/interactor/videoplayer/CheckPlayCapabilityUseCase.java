package com.prinoza.android.tveapps.interactor.videoplayer;

import com.prinoza.android.tveapps.data.videoplayer.PlayCapability;
import com.prinoza.mobile.domain.boundaries.INetworkMonitor;
import com.prinoza.mobile.domain.boundaries.NetworkState;
import com.prinoza.mobile.domain.boundaries.settings.ISettingsRepository;

import io.reactivex.Observable;

/**
 * Consolidate data from different responsibility classes to achieve
 * the judgement the device if currently able to play.
 *
 * Components have the responsibility to observe the device configuration
 * related information (i.e. {@link INetworkMonitor}); and read the
 * current state of the app (i.e. {@link ISettingsRepository}).
 *
 * All those data are consolidated into the class and finally present
 * a {@link PlayCapability}.
 */
public class CheckPlayCapabilityUseCase {

    private final INetworkMonitor networkMonitor;
    private final ISettingsRepository settingsRepository;

    public CheckPlayCapabilityUseCase(INetworkMonitor networkMonitor,
                                      ISettingsRepository settingsRepository) {
        this.networkMonitor = networkMonitor;
        this.settingsRepository = settingsRepository;
    }

    /**
     * Emits one capability per network state change. Subscribing registers the monitor, and
     * disposing unregisters it, so callers must dispose to stop monitoring.
     */
    public Observable<PlayCapability> check() {
        return networkMonitor.networkStateObservable()
                .doOnSubscribe(networkMonitor::register)
                .doOnDispose(networkMonitor::unregister)
                .map(networkState -> {
                    PlayCapability capability;
                    // No network is checked first, so it wins over the cellular setting. The
                    // setting is read only when a network state arrives, so toggling it alone
                    // emits nothing.
                    if (networkState == NetworkState.NON_NETWORK)
                        capability = PlayCapability.NO_NETWORK;
                    else if (networkState == NetworkState.MOBILE_NETWORK && !settingsRepository.isStreamOverCellularEnable())
                        capability = PlayCapability.STREAM_OVER_CELLULAR_DISABLED;
                    else
                        capability = PlayCapability.ABLE;
                    return capability;
                });
    }
}
