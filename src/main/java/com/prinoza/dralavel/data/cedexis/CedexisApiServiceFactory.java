/*
 * Builds the ICedexisApiService with Gson conversion and RxJava2 call adaptation, after making
 * sure the base URL path ends in "/", which Retrofit requires of a base URL.
 */
package com.prinoza.dralavel.data.cedexis;

import java.util.List;

import okhttp3.HttpUrl;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class CedexisApiServiceFactory {

    public static ICedexisApiService create(String url) {
        return new Retrofit.Builder()
                .baseUrl(getUrl(url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ICedexisApiService.class);
    }

    //enforces '/' at the end of the url
    private static HttpUrl getUrl(String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        List<String> pathSegments = httpUrl.pathSegments();
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            return httpUrl.newBuilder()
                    .addPathSegment("")
                    .build();
        } else {
            return httpUrl;
        }
    }
}
