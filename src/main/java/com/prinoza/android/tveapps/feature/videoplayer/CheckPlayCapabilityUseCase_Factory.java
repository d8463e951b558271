/*
 * Creates CheckPlayCapabilityUseCase instances for dagger. create wraps the two providers, and
 * get() asks both providers for a value on each call and passes them to newInstance. newInstance
 * builds the use case straight from dependencies that are already at hand.
 */
package com.prinoza.android.tveapps.feature.videoplayer;

import com.prinoza.mobile.domain.boundaries.INetworkMonitor;
import com.prinoza.mobile.domain.boundaries.settings.ISettingsRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CheckPlayCapabilityUseCase_Factory implements Factory<CheckPlayCapabilityUseCase> {
    private final Provider<INetworkMonitor> networkMonitorProvider;
    private final Provider<ISettingsRepository> settingsRepositoryProvider;

    public CheckPlayCapabilityUseCase_Factory(Provider<INetworkMonitor> networkMonitorProvider, Provider<ISettingsRepository> settingsRepositoryProvider) {
        this.networkMonitorProvider = networkMonitorProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
    }

    public static CheckPlayCapabilityUseCase_Factory create(Provider<INetworkMonitor> networkMonitorProvider, Provider<ISettingsRepository> settingsRepositoryProvider) {
        return new CheckPlayCapabilityUseCase_Factory(networkMonitorProvider, settingsRepositoryProvider);
    }

    public static CheckPlayCapabilityUseCase newInstance(INetworkMonitor networkMonitor, ISettingsRepository settingsRepository) {
        return new CheckPlayCapabilityUseCase(networkMonitor, settingsRepository);
    }

    @Override
    public CheckPlayCapabilityUseCase get() {
        // Each call makes a new use case; whether its monitor and repository are shared with
        // earlier calls depends on what the providers return.
        return newInstance(networkMonitorProvider.get(), settingsRepositoryProvider.get());
    }
}
