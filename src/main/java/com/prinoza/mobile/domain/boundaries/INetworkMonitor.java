package com.prinoza.mobile.domain.boundaries;

import io.reactivex.Observable;
import z.b.e0.b;

/**
 * OfflineCacheInterceptor calls isOnline on every request, so it should return quickly.
 */
public interface INetworkMonitor {

    /**
     * Check whether the device has a network connection
     */
    boolean isOnline();

    boolean isMobileConnected();

    boolean isWiFiConnected();

    Observable<NetworkState> networkStateObservable();

    void register(b disposable);

    void unregister();
}
