/*
 * Builds CheckPlayCapabilityUseCase instances for Dagger: the factory holds a network-monitor
 * provider and a settings provider, and get() pulls one value from each and passes them to the
 * constructor through newInstance.
 */
package com.prinoza.android.tveapps.interactor.videoplayer;

import javax.inject.Provider;

import com.prinoza.mobile.domain.boundaries.INetworkMonitor;
import com.prinoza.mobile.domain.boundaries.settings.ISettingsRepository;

import dagger.internal.Factory;

public final class CheckPlayCapabilityUseCase_Factory implements Factory<CheckPlayCapabilityUseCase> {
    /**
     * Supplies the monitor that check() registers on subscribe and unregisters on dispose.
     */
    private final Provider<INetworkMonitor> networkMonitorProvider;

    private final Provider<ISettingsRepository> settingsRepositoryProvider;

    public CheckPlayCapabilityUseCase_Factory(Provider<INetworkMonitor> networkMonitorProvider, Provider<ISettingsRepository> settingsRepositoryProvider) {
        this.networkMonitorProvider = networkMonitorProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
    }

    public static CheckPlayCapabilityUseCase_Factory create(Provider<INetworkMonitor> networkMonitorProvider, Provider<ISettingsRepository> settingsRepositoryProvider) {
        return new CheckPlayCapabilityUseCase_Factory(networkMonitorProvider, settingsRepositoryProvider);
    }

    /**
     * Direct construction without providers, used by get().
     */
    public static CheckPlayCapabilityUseCase newInstance(INetworkMonitor networkMonitor, ISettingsRepository settingsRepository) {
        return new CheckPlayCapabilityUseCase(networkMonitor, settingsRepository);
    }

    /**
     * Each call asks both providers again, so instance sharing depends on how they are bound.
     */
    @Override
    public CheckPlayCapabilityUseCase get() {
        return newInstance(networkMonitorProvider.get(), settingsRepositoryProvider.get());
    }
}
