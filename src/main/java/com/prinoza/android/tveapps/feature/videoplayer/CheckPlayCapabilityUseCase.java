/*
 * Maps each network state the monitor reports into a PlayCapability. No network blocks playback, a
 * mobile network blocks it when streaming over cellular is off in settings, and any other state
 * allows it. The monitor is registered on subscribe and unregistered on dispose, so it is
 * registered only while check() has a subscriber.
 */
package com.prinoza.android.tveapps.feature.videoplayer;

import com.prinoza.mobile.domain.boundaries.INetworkMonitor;
import com.prinoza.mobile.domain.boundaries.NetworkState;
import com.prinoza.mobile.domain.boundaries.settings.ISettingsRepository;

import io.reactivex.Observable;

public class CheckPlayCapabilityUseCase {

    private final INetworkMonitor networkMonitor;
    private final ISettingsRepository settingsRepository;

    public CheckPlayCapabilityUseCase(INetworkMonitor networkMonitor, ISettingsRepository settingsRepository) {
        this.networkMonitor = networkMonitor;
        this.settingsRepository = settingsRepository;
    }

    public Observable<PlayCapability> check() {
        return networkMonitor.networkStateObservable()
                .doOnSubscribe(networkMonitor::register)
                .doOnDispose(networkMonitor::unregister)
                .map(networkState -> {
                    if (networkState == NetworkState.NON_NETWORK) {
                        return PlayCapability.NO_NETWORK;
                    }

                    // The setting is read again for every emitted state, so changing it takes
                    // effect at the next state the monitor reports.
                    if (networkState == NetworkState.MOBILE_NETWORK && !settingsRepository.isStreamOverCellularEnable()) {
                        return PlayCapability.STREAM_OVER_CELLULAR_DISABLED;
                    }

                    return PlayCapability.ABLE;
                });
    }
}
