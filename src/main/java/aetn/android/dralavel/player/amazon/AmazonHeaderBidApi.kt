/*
 * Retrofit interface that posts a BidRequest to the base URL and returns its BidResponse as a
 * Single.
 */
package aetn.android.dralavel.player.amazon

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

internal interface AmazonHeaderBidApi {
    @POST(".")
    fun sendBidRequest(@Body imv: BidRequest): Single<BidResponse>
}
