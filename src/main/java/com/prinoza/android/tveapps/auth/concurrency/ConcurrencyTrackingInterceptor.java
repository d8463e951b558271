/*
 * Passes each session request through unchanged. When the response status appears in
 * ConcurrencyResponseCode, it reports that constant's label through trackMVPDError with the first
 * argument set to true.
 */
package com.prinoza.android.tveapps.auth.concurrency;

import com.prinoza.mobile.domain.interactors.analytics.MVPDTrackingUseCase;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ConcurrencyTrackingInterceptor implements Interceptor {
    private final MVPDTrackingUseCase mvpdTrackingUseCase;

    public ConcurrencyTrackingInterceptor(MVPDTrackingUseCase mvpdTrackingUseCase) {
        Intrinsics.checkParameterIsNotNull(mvpdTrackingUseCase, "mvpdTrackingUseCase");
        this.mvpdTrackingUseCase = mvpdTrackingUseCase;
    }

    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain != null ? chain.request() : null;
        Response response = chain != null ? chain.proceed(request) : null;
        if (response != null) {
            // Every listed code is matched, including 203 and 204. For example, a 503 reports
            // "serviceUnavailable = 503", while a 200 is not reported.
            ConcurrencyResponseCode responseCode = ConcurrencyResponseCode.Companion.fromCode(response.code());
            if (responseCode != null) {
                this.mvpdTrackingUseCase.trackMVPDError(true, responseCode.getMessage());
            }
        }
        // A null chain produces no response, so this throws rather than returning null.
        if (response == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return response;
    }
}
