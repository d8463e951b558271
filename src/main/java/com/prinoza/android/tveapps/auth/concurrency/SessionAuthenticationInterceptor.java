/*
 * Adds an HTTP Basic Authorization header, built by Credentials.basic from the user given at
 * construction, to every session request before passing the request on.
 */
package com.prinoza.android.tveapps.auth.concurrency;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class SessionAuthenticationInterceptor implements Interceptor {
    private final String user;

    public SessionAuthenticationInterceptor(String user) {
        Intrinsics.checkParameterIsNotNull(user, "user");
        this.user = user;
    }

    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain != null ? chain.request() : null;
        Request.Builder newBuilder = request != null ? request.newBuilder() : null;
        // addHeader appends rather than replaces, so an Authorization header already on the
        // request stays alongside this one.
        Request.Builder authBuilder = newBuilder != null ? newBuilder.addHeader("Authorization", Credentials.basic(this.user, "")) : null;
        Request authRequest = authBuilder != null ? authBuilder.build() : null;
        // A null chain gives no request and no response, which makes the check below throw.
        Response response = chain != null ? chain.proceed(authRequest) : null;
        if (response == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return response;
    }
}
