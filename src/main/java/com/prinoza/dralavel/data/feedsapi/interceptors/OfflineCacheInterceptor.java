/*
 * While the network monitor reports no connection, rewrites each request with a max-stale of seven
 * days, so the OkHttp cache may answer with a stored response up to a week past its freshness.
 * Online requests pass through unchanged.
 */
package com.prinoza.dralavel.data.feedsapi.interceptors;

import com.prinoza.mobile.domain.boundaries.INetworkMonitor;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class OfflineCacheInterceptor implements Interceptor {
    private final static int DEFAULT_SLATE = 7; //days default value to keep cache offline
    private final String CACHE_CONTROL = "Cache-Control";
    private INetworkMonitor networkMonitor;

    public OfflineCacheInterceptor(INetworkMonitor networkMonitor) {
        this.networkMonitor = networkMonitor;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!networkMonitor.isOnline()) {
            // max-stale alone does not forbid the network, so with no usable cached copy the call
            // still goes out and fails as usual.
            CacheControl cacheControl = new CacheControl.Builder()
                    .maxStale(DEFAULT_SLATE, TimeUnit.DAYS)
                    .build();

            request = request.newBuilder()
                    .cacheControl(cacheControl)
                    .build();

        }
        return chain.proceed(request);
    }
}
