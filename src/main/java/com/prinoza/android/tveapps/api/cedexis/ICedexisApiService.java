package com.prinoza.android.tveapps.api.cedexis;

import com.prinoza.android.tveapps.data.cedexis.ProvidersList;

import k0.b.p;

import retrofit2.http.GET;

public interface ICedexisApiService {

    @GET(".")
    p<ProvidersList> getProviders();

}
