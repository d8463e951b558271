/*
 * Declares the subscribe endpoint, a form-encoded POST to newsletters/subscribe where each map
 * entry becomes one form field.
 */
package com.prinoza.dralavel.data.subscriptionapi

import com.prinoza.dralavel.data.subscriptionapi.entities.Subscription

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

import io.reactivex.Observable as p_2

internal interface SubscriptionServiceApi {
    @FormUrlEncoded
    @POST("newsletters/subscribe")
    fun subscribe(@FieldMap parameters: Map<String, String>): p_2<Subscription>
}
