/*
 * Declares a Retrofit service for a session resource addressed by idp and subject path segments,
 * with each call returning an AsyncResult of Session. createNewSession sends a form-encoded POST
 * carrying the hba flag as the hba_status field. keepSessionAlive (POST) and stopSession (DELETE)
 * also need a session path segment naming an existing session.
 */
package com.prinoza.android.tveapps.api.concurrency

import com.prinoza.android.tveapps.data.concurrency.Session

import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

import reactive.core.AsyncResult

interface ConcurrencyMonitoringApi {
    @FormUrlEncoded
    @POST("/v2/sessions/{idp}/{subject}")
    fun createNewSession(
        @Path("idp") idp: String,
        @Path("subject") subject: String,
        @Field(value = "hba_status") hba: Boolean
    ): AsyncResult<Session>

    @POST("/v2/sessions/{idp}/{subject}/{session}")
    fun keepSessionAlive(
        @Path("idp") idp: String,
        @Path("subject") subject: String,
        @Path("session") session: String
    ): AsyncResult<Session>

    @DELETE("/v2/sessions/{idp}/{subject}/{session}")
    fun stopSession(
        @Path("idp") idp: String,
        @Path("subject") subject: String,
        @Path("session") session: String
    ): AsyncResult<Session>
}
