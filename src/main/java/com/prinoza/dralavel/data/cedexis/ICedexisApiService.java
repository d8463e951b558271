/*
 * Declares one GET whose relative path "." resolves to the base URL itself.
 */
package com.prinoza.dralavel.data.cedexis;

import retrofit2.http.GET;

import io.reactivex.Observable;

public interface ICedexisApiService {

    @GET(".")
    Observable<ProvidersList> getProviders();

}
