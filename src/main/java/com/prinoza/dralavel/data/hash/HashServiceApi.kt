/*
 * Declares one Retrofit GET; encoded = true stops Retrofit from URL-encoding the email, so callers
 * pass it pre-encoded.
 */
package com.prinoza.dralavel.data.hash

import retrofit2.http.GET
import retrofit2.http.Query

import io.reactivex.Observable

interface HashServiceApi {
    @GET("newsletters/userid")
    fun hashEmail(@Query(encoded = true, value = "email") email: String): Observable<Hash>
}
