/*
 * Creates the factory for MvpdServiceApi: the constructor validates the base URL and brand name
 * and stores them in the inherited fields, and createGson returns a plain Gson with no custom
 * adapters.
 */
package com.prinoza.dralavel.data.mvpdapi;

import com.prinoza.dralavel.data.ApiFactory;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;

public class MvpdConfigApiFactory extends ApiFactory<MvpdServiceApi> {

    private static final String MVPD_BASE_URL_PATTERN = "http://cdn.provider-config.example/qa/brands/";

    public MvpdConfigApiFactory(String baseUrl,
                                String brandName,
                                OkHttpClient.Builder clientBuilder
                                ){

        super(MvpdServiceApi.class, clientBuilder);

        // These checks run on the parameters before they are assigned.
        checkValue(baseUrl, "no illegals");
        checkValue(brandName, "no illegals");

        this.brandName = brandName;
        this.baseUrl = baseUrl;
    }

    @Override public Gson createGson() {

        return new Gson();
    }
}
