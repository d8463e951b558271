/*
 * Configures the ApiFactory base for FaqServiceApi. The constructor derives the inherited baseUrl
 * by cutting the feed URL at its last "/". The overrides add an offline cache interceptor, a
 * network cache interceptor and the shared Cache to the client. They also supply a Gson that
 * parses FaqData through FaqDataDeserializer.
 */
package com.prinoza.dralavel.data.faqapi;

import com.prinoza.dralavel.data.ApiFactory;
import com.prinoza.dralavel.data.faqapi.deserializers.FaqDataDeserializer;
import com.prinoza.dralavel.data.faqapi.models.FaqData;
import com.prinoza.dralavel.data.feedsapi.interceptors.CacheInterceptor;
import com.prinoza.dralavel.data.feedsapi.interceptors.OfflineCacheInterceptor;
import com.prinoza.mobile.domain.boundaries.INetworkMonitor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class FaqApiFactory extends ApiFactory<FaqServiceApi> {

    private final Cache cache;
    private final INetworkMonitor networkMonitor;

    public FaqApiFactory(Cache cache, INetworkMonitor networkMonitor,
        String baseFeedUrl, OkHttpClient.Builder builder) {
        super(FaqServiceApi.class, builder);
        this.cache = cache;
        this.networkMonitor = networkMonitor;
        // baseUrl is assigned before checkValue so that the check sees the derived value, not the
        // raw feed URL.
        this.baseUrl = getBaseUrl(baseFeedUrl);
        checkValue(baseUrl, "base url cannot be null or empty");
    }

    private String getBaseUrl(String url) {
        return removeBrandSuffix(url);
    }

    private String removeBrandSuffix(String url) {
        if (url == null) {
            return null;
        }
        int index = url.lastIndexOf("/");
        return index > 0 ? url.substring(0, index) : null;
    }

    @Override
    protected OkHttpClient.Builder addClientOptions(OkHttpClient.Builder httpClientBuilder) {
        // Starting from the superclass options keeps its client settings, and the caching options
        // are layered on top.
        final OkHttpClient.Builder clientBuilder = super.addClientOptions(httpClientBuilder);
        clientBuilder.addInterceptor(new OfflineCacheInterceptor(networkMonitor));
        // OkHttp runs network interceptors only for requests that reach the network, not for
        // responses served from the cache.
        clientBuilder.addNetworkInterceptor(new CacheInterceptor());
        clientBuilder.cache(cache);

        return clientBuilder;
    }

    @Override
    public Gson createGson() {
        GsonBuilder gb = new GsonBuilder();
        // With this adapter registered, every FaqData parsed by this Gson goes through
        // FaqDataDeserializer.
        gb.registerTypeAdapter(FaqData.class, new FaqDataDeserializer());
        return gb.create();
    }
}
