package com.prinoza.dralavel.data.cedexis;

import retrofit2.http.GET;

import z.b.p_2;

public interface ICedexisApiService {

    /**
     * "." resolves to the base url itself, which always ends in '/'.
     */
    @GET(".")
    p_2<ProvidersList> getProviders();

}
