/*
 * OkHttp interceptor that adds the configured API key as an API_KEY header to each outgoing
 * request, and passes the request through untouched when no key is set.
 */
package com.prinoza.dralavel.data.feedsapi.interceptors;

import com.prinoza.mobile.domain.entities.config.ApiEntity;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ApiKeyInterceptor implements Interceptor {

    private static final String API_KEY = "API_KEY";

    private final ApiEntity apiEntity;

    public ApiKeyInterceptor(ApiEntity apiEntity){
        this.apiEntity = apiEntity;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        Request request;

        if (apiEntity.getApiKey() == null || apiEntity.getApiKey().isEmpty()) {
            return chain.proceed(original);
        }

        // header() replaces any API_KEY value already on the request instead of adding a second
        // one.
        Request.Builder builder = original.newBuilder()
                .header(API_KEY, apiEntity.getApiKey());
        request = builder.method(original.method(), original.body())
                .build();

        return chain.proceed(request);
    }
}
