/*
 * Builds SsoChecker objects for injection. get() reads one ISsoStatus and one b from the two
 * stored a fields and passes them to newInstance.
 */
package com.prinoza.android.tveapps.feature.videoplayer;

import com.prinoza.mobile.domain.boundaries.sso.ISsoStatus;

import h0.a.a;

import y.b.b;

public final class SsoChecker_Factory implements b<SsoChecker> {

    private final a<ISsoStatus> ssoStatusProvider;
    private final a<z.a.a.a.h.b> ssoServiceProvider;

    public SsoChecker_Factory(a<ISsoStatus> ssoStatusProvider, a<z.a.a.a.h.b> ssoServiceProvider) {
        this.ssoStatusProvider = ssoStatusProvider;
        this.ssoServiceProvider = ssoServiceProvider;
    }

    public static SsoChecker_Factory create(a<ISsoStatus> ssoStatusProvider, a<z.a.a.a.h.b> ssoServiceProvider) {
        return new SsoChecker_Factory(ssoStatusProvider, ssoServiceProvider);
    }

    /**
     * Lets callers that already hold both dependencies build a checker without providers.
     */
    public static SsoChecker newInstance(ISsoStatus ssoStatus, z.a.a.a.h.b ssoService) {
        return new SsoChecker(ssoStatus, ssoService);
    }

    @Override
    public SsoChecker get() {
        // Builds a new checker on every call and caches nothing here.
        return newInstance(ssoStatusProvider.get(), ssoServiceProvider.get());
    }
}
