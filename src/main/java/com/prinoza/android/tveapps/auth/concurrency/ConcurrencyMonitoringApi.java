/*
 * Retrofit endpoints for the session lifecycle. createNewSession opens a session for an idp and
 * subject, keepSessionAlive renews it by session id, and stopSession ends it. Each call returns an
 * Observable of Session.
 */
package com.prinoza.android.tveapps.auth.concurrency;

import io.reactivex.Observable;

import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ConcurrencyMonitoringApi {

    /**
     * Every path starts with '/', so Retrofit resolves it against the host root and drops any path
     * in the base URL. hba_status is sent as a form field, which is why only this call is
     * form-encoded.
     */
    @POST("/v2/sessions/{idp}/{subject}")
    @FormUrlEncoded
    Observable<Session> createNewSession(@Path(value="idp") String idp, @Path(value="subject") String subject, @Field("hba_status") boolean hbaStatus);

    @POST("/v2/sessions/{idp}/{subject}/{session}")
    Observable<Session> keepSessionAlive(@Path(value="idp") String idp, @Path(value="subject") String subject, @Path(value="session") String sessionId);

    @DELETE("/v2/sessions/{idp}/{subject}/{session}")
    Observable<Session> stopSession(@Path(value="idp") String idp, @Path(value="subject") String subject, @Path(value="session") String sessionId);
}
