/*
 * Creates SsoChecker objects for Dagger from an ISsoStatus provider and an SsoService provider;
 * get() resolves both, status first, and passes them to newInstance, which calls the SsoChecker
 * constructor.
 */
package com.prinoza.android.tveapps.interactor.videoplayer;

import javax.inject.Provider;

import com.prinoza.mobile.domain.boundaries.sso.ISsoStatus;

import auth.app.shared.core.sso.SsoService;

import dagger.internal.Factory;

public final class SsoChecker_Factory implements Factory<SsoChecker> {
    private final Provider<ISsoStatus> ssoStatusProvider;

    private final Provider<SsoService> ssoServiceProvider;

    /**
     * Keeps providers, not values, so each get() looks the dependencies up again.
     */
    public SsoChecker_Factory(Provider<ISsoStatus> ssoStatusProvider, Provider<SsoService> ssoServiceProvider) {
        this.ssoStatusProvider = ssoStatusProvider;
        this.ssoServiceProvider = ssoServiceProvider;
    }

    public static SsoChecker_Factory create(Provider<ISsoStatus> ssoStatusProvider, Provider<SsoService> ssoServiceProvider) {
        return new SsoChecker_Factory(ssoStatusProvider, ssoServiceProvider);
    }

    /**
     * Builds a checker directly when both dependencies are already at hand.
     */
    public static SsoChecker newInstance(ISsoStatus ssoStatus, SsoService ssoService) {
        return new SsoChecker(ssoStatus, ssoService);
    }

    @Override
    public SsoChecker get() {
        return newInstance(ssoStatusProvider.get(), ssoServiceProvider.get());
    }
}
