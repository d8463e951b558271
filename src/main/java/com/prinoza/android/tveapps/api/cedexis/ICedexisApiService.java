/*
 * Retrofit service whose single GET targets the base URL itself and emits the parsed providers
 * list as an Observable.
 */
package com.prinoza.android.tveapps.api.cedexis;

import com.prinoza.android.tveapps.data.cedexis.ProvidersList;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface ICedexisApiService {

    @GET(".")
    Observable<ProvidersList> getProviders();

}
