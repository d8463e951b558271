/*
 * Configures the shared ApiFactory base for ConfigServiceApi with a base URL and a brand name,
 * runs checkValue on both, and supplies the Gson instance.
 */
package com.prinoza.dralavel.data.configapi;

import com.prinoza.dralavel.data.ApiFactory;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;

public class ConfigApiFactory extends ApiFactory<ConfigServiceApi> {
    public ConfigApiFactory(String baseUrl, String brandName, OkHttpClient.Builder okClientBuilder) {
        super(ConfigServiceApi.class, okClientBuilder);
        this.baseUrl = baseUrl;
        this.brandName = brandName;
        // Both checks run only after the fields are assigned.
        checkValue(baseUrl, "base url cannot be null or empty");
        checkValue(brandName, "brandName cannot be null or empty");
    }

    @Override
    public Gson createGson() {
        return new Gson();
    }
}
