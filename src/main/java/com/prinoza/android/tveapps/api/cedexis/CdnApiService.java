/*
 * Retrofit interface whose one call fetches the provider list from the base URL itself.
 */
package com.prinoza.android.tveapps.api.cedexis;

import com.prinoza.android.tveapps.data.cedexis.ProvidersList;

import retrofit2.http.GET;

import io.reactivex.Observable;

public interface CdnApiService {

    @GET(".")
    Observable<ProvidersList> getProviders(
    );
}
