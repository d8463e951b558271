/*
 * Builds the feeds service client: the superclass receives FeedsServiceApi and a client builder,
 * and this subclass adds an offline-cache interceptor, a network cache interceptor and a response
 * cache to that builder, and supplies a plain Gson. The constructor stores the base URL and brand
 * name in inherited fields before checking them.
 */
package com.prinoza.dralavel.data.feedsapi;

import com.prinoza.dralavel.data.ApiFactory;
import com.prinoza.dralavel.data.feedsapi.interceptors.CacheInterceptor;
import com.prinoza.dralavel.data.feedsapi.interceptors.OfflineCacheInterceptor;
import com.prinoza.mobile.domain.boundaries.INetworkMonitor;
import com.prinoza.mobile.domain.entities.config.ApiEntity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class FeedsApiFactory extends ApiFactory<FeedsServiceApi> {

    private final Cache cache;
    private final INetworkMonitor networkMonitor;
    private final ApiEntity apiEntity;

    public FeedsApiFactory(String baseUrl, String brandName, Cache cache, INetworkMonitor networkMonitor,
                           OkHttpClient.Builder clientBuilder, ApiEntity apiEntity) {
        super(FeedsServiceApi.class, clientBuilder);
        this.cache = cache;
        this.networkMonitor = networkMonitor;
        this.apiEntity = apiEntity;
        this.baseUrl = baseUrl;
        this.brandName = brandName;

        checkValue(baseUrl, "base url cannot be null or empty");
        checkValue(this.brandName, "brandName cannot be null or empty");
    }

    @Override
    protected OkHttpClient.Builder addClientOptions(OkHttpClient.Builder clientBuilder) {
        OkHttpClient.Builder builder = super.addClientOptions(clientBuilder);

        // Added as an application interceptor, so its max-stale rewrite happens before the cache
        // is consulted. The builder.cache call below is what lets that rewrite return stored
        // responses.
        builder.addInterceptor(new OfflineCacheInterceptor(networkMonitor));
        builder.addNetworkInterceptor(new CacheInterceptor());

        builder.cache(cache);
        return builder;
    }

    @Override
    public Gson createGson() {
        return new GsonBuilder().create();
    }


}
