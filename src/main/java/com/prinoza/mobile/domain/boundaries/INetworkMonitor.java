/*
 * Reports network connectivity, both by connection kind and as a stream of NetworkState changes;
 * OfflineCacheInterceptor calls isOnline once per outgoing request.
 */
package com.prinoza.mobile.domain.boundaries;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public interface INetworkMonitor {

    /**
     * Check whether the device has a network connection
     */
    boolean isOnline();

    boolean isMobileConnected();

    boolean isWiFiConnected();

    Observable<NetworkState> networkStateObservable();

    void register(Disposable disposable);

    void unregister();
}
