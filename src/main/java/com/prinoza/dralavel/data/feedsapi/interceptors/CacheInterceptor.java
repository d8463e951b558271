package com.prinoza.dralavel.data.feedsapi.interceptors;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor: marks each response from the network as cacheable for a short time, so the
 * OkHttp cache can answer repeated calls and OfflineCacheInterceptor can serve it while offline.
 */
public class CacheInterceptor implements Interceptor {
    private final static int MAX_AGE_MINUTES = 2;
    private final String CACHE_CONTROL = "Cache-Control";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        CacheControl cacheControl = new CacheControl.Builder()
                .maxAge(MAX_AGE_MINUTES, TimeUnit.MINUTES)
                .build();
        return response.newBuilder()
                .removeHeader("Pragma")
                .header(CACHE_CONTROL, cacheControl.toString())
                .build();
    }
}
