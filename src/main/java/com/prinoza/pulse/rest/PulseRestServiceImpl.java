/*
 * Builds the Retrofit client for Pulse calls. configure assembles an OkHttp client with 30-second
 * read, write and connect timeouts and a pass-through network interceptor. It then points Retrofit
 * at the environment's base URL with Gson and RxJava adapters and stores the generated
 * PulseServiceAPI. getService returns null until configure has run, and each configure call
 * replaces the previous service.
 */
package com.prinoza.pulse.rest;

import com.prinoza.pulse.boundaries.PulseRestService;
import com.prinoza.pulse.boundaries.PulseServiceAPI;
import com.prinoza.pulse.entities.PulseConfig;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class PulseRestServiceImpl implements PulseRestService {

    public static final int TIMEOUT_SECS = 30;
    private PulseServiceAPI pulseService;

    @Override
    public PulseServiceAPI getService() {
        return pulseService;
    }

    @Override
    public void configure(PulseConfig pulseConfig) {
        configureInternal(pulseConfig);
    }

    private void configureInternal(PulseConfig pulseConfig) {

        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(TIMEOUT_SECS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECS, TimeUnit.SECONDS)
                .addNetworkInterceptor(new PulseInterceptor())
                .connectTimeout(TIMEOUT_SECS, TimeUnit.SECONDS)
                .build();


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(pulseConfig.getEnv().getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        pulseService = retrofit.create(PulseServiceAPI.class);
    }

    /**
     * Network interceptor that reads the request URL and forwards the request unchanged. OkHttp
     * runs it once per network request, including each redirect hop.
     */
    private class PulseInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            chain.request().url();
            return chain.proceed(chain.request());

        }
    }
}
