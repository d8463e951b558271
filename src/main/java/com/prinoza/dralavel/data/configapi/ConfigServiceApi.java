package com.prinoza.dralavel.data.configapi;

import com.prinoza.dralavel.data.configapi.models.Config;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Declares a Retrofit GET of the main config path, relative to the base URL, with the token sent
 * as the token query parameter.
 */
public interface ConfigServiceApi {

    @GET(ConfigService.URL.MAIN_CONFIG)
    Observable<Config> getConfig(@Query(ConfigService.TOKEN) String token);
}
