/*
 * Builds a ConcurrencyMonitoringApi from an app ID, a tracking use case and a base URL. Each call
 * to create builds a new Gson, OkHttpClient and Retrofit and keeps none of them. Requests pass
 * through four interceptors in this order: authentication, header-to-body conversion, logging and
 * error tracking. Responses are then parsed by Gson with a fixed date pattern.
 */
package com.prinoza.android.tveapps.auth.concurrency;

import com.prinoza.mobile.domain.interactors.analytics.MVPDTrackingUseCase;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ConcurrencyMonitoringApiFactory {

    private final String appID;
    private final MVPDTrackingUseCase mvpdTrackingUseCase;
    private final String baseUrl;

    public ConcurrencyMonitoringApiFactory(String appID, MVPDTrackingUseCase mvpdTrackingUseCase, String baseUrl) {
        Intrinsics.checkParameterIsNotNull(appID, "appID");
        Intrinsics.checkParameterIsNotNull(mvpdTrackingUseCase, "mvpdTrackingUseCase");
        Intrinsics.checkParameterIsNotNull(baseUrl, "baseUrl");
        this.appID = appID;
        this.mvpdTrackingUseCase = mvpdTrackingUseCase;
        this.baseUrl = baseUrl;
    }

    private Gson buildGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Any Date field in a parsed response must match this pattern, or Gson fails to parse that
        // response.
        gsonBuilder.setDateFormat("EEE, d MMM yyyy HH:mm:ss Z");
        Gson gson = gsonBuilder.create();
        Intrinsics.checkExpressionValueIsNotNull(gson, "GsonBuilder()\n          \u2026                .create()");
        return gson;
    }

    private OkHttpClient buildOkHttpClient() {
        // OkHttp runs application interceptors in the order they are added. On the way out, the
        // Authorization header is added first. On the way back, ConcurrencyTrackingInterceptor
        // sees the raw status before SessionHeadersInterceptor rewrites the body.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(new SessionAuthenticationInterceptor(appID))
                .addInterceptor(new SessionHeadersInterceptor())
                .addInterceptor(getHttpLogger())
                .addInterceptor(new ConcurrencyTrackingInterceptor(mvpdTrackingUseCase))
                .build();
        Intrinsics.checkExpressionValueIsNotNull(httpClient, "OkHttpClient.Builder()\n \u2026\n                .build()");
        return httpClient;
    }

    private Retrofit buildRetrofitClient(String baseUrl, OkHttpClient httpClient, Gson gson) {
        Retrofit retrofitClient = new Retrofit.Builder().baseUrl(baseUrl)
                .client(httpClient).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        Intrinsics.checkExpressionValueIsNotNull(retrofitClient, "Retrofit.Builder()\n     \u2026\n                .build()");
        return retrofitClient;
    }

    private Retrofit createRetrofitClient() {
        // An empty baseUrl falls back to a fixed default host. Any other value is used as given,
        // and Retrofit throws if it is malformed.
        String url = baseUrl.length() == 0 ? "https://streams.adobeprimetime.com" : baseUrl;
        return buildRetrofitClient(url,buildOkHttpClient(), buildGson());
    }

    private HttpLoggingInterceptor getHttpLogger() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // At level NONE this interceptor records nothing about requests or responses.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        return logging;
    }

    public ConcurrencyMonitoringApi create() {
        ConcurrencyMonitoringApi api = createRetrofitClient().create(ConcurrencyMonitoringApi.class);
        Intrinsics.checkExpressionValueIsNotNull(api, "createRetrofitClient().c\u2026onitoringApi::class.java)");
        return api;
    }
}
